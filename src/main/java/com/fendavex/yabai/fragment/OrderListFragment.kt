/*
 * Shows a paged list of orders for one status and lets the user act on each order, including
 * paying through one of three payment methods. loadData asks the presenter for page pageNum, and
 * onDataResult appends the result to list, which is the adapter's backing list. A tap on a row's
 * button stores the row in index, and the payment sheet and password dialog later read list[index]
 * to pick the order to pay. Bus events, a successful balance or Alipay payment, and
 * pull-to-refresh all reset pageNum to 1 and reload. onViewCreated must run initView before the
 * other steps, because they use list, adapter and emptyView.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.widgets.CodeView.VerificationCodeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.OrderDetailActivity
import com.fendavex.yabai.activity.OrderEvaluateActivity
import com.fendavex.yabai.activity.OrderEvaluateListActivity
import com.fendavex.yabai.activity.PayPasswordActivity
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getBanciStartTime
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.event.LoginDataRefresh
import com.fendavex.yabai.event.OrderEvaluateRefresh
import com.fendavex.yabai.event.OrderRefresh
import com.fendavex.yabai.event.WxPayResultEvent
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderListPresenter
import com.fendavex.yabai.presenter.view.OrderListView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.TimeUtil

import com.alipay.sdk.app.PayTask

import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.noButton
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.uiThread
import org.jetbrains.anko.yesButton

/**订单列表
 *
 */
class OrderListFragment() :BaseMvpFragment<OrderListPresenter>(),
    OrderListView {

    /** The order status is kept in the arguments, so a page that the system recreates keeps it. */
    constructor(orderType: Int) : this() {
        arguments = Bundle().apply { putInt("orderType", orderType) }
    }

    /**
     * The `!!` throws if the fragment has no arguments at all. If the arguments exist but lack the
     * key, getInt returns 0.
     */
    val orderType: Int get() = arguments!!.getInt("orderType")

    /**
     * Holds the next page to request. A value of 1 means a fresh load, which clears list in both
     * loadData and onDataResult.
     */
    private var pageNum=1

    private lateinit var adapter: BaseQuickAdapter<OrderDetail, BaseViewHolder>
    private lateinit var emptyView: View
    /**
     * This same list object is passed to the adapter, so it is changed in place and then announced
     * with notify calls. It is never replaced.
     */
    private lateinit var list:MutableList<OrderDetail>
    /**
     * Set by initDialogView. The alertDialog lazy reads it, so the dialog must not be touched
     * before initDialogView has run.
     */
    private lateinit var contentView:View
    /**
     * Built the first time it is used. The dismiss listener empties the code input, so the next
     * opening starts blank whether the dialog closed by the close icon or after a payment.
     */
    private val alertDialog by lazy {

        val builder = AlertDialog.Builder(activity as Activity)

        builder.setView(contentView)
        builder.setCancelable(false)
        builder.setOnDismissListener {
            contentView.findViewById<VerificationCodeView>(R.id.mCodeView).clearInputContent()
        }
        return@lazy builder.create()
    }

    /**
     * The adapter position of the last row whose button was tapped. Both balance payment and the
     * Wx/Ali config requests read list[index].
     */
    var index=0

    private fun initDialogView(){
        contentView =  layoutInflater.inflate(R.layout.layout_set_pay_password, null)

        contentView.findViewById<ImageView>(R.id.mIvClose).onClick {
            alertDialog.dismiss()
        }

        contentView.findViewById<VerificationCodeView>(R.id.mCodeView).setInputCompleteListener(object : VerificationCodeView.InputCompleteListener{

            override fun inputComplete() {
                val input = contentView.findViewById<VerificationCodeView>(R.id.mCodeView).inputContent
                // The callback can fire without a full code, so only a 6-character input is sent.
                // The presenter answers through onBalanceResult.
                if(input.length==6){
                    mPresenter.balancePay(list[index].id,input)
                }
            }

            override fun deleteContent() {
            }

        })
    }

    /**
     * Created on the first tap of a pay button and reused afterwards. Its click handlers refer
     * back to chosePayWay, which is fine because they run only after the lazy value exists.
     */
    private val chosePayWay by lazy{
        val dialogView = this.layoutInflater.inflate(R.layout.layout_chose_pay_way, null)
        val dialog = BottomSheetDialog(activity as Activity)
        dialog.setContentView(dialogView)
        init(dialogView)
        return@lazy dialog
    }

    private fun init(dialogView: View){
        dialogView.findViewById<TextView>(R.id.mTvTotal).text=""
        dialogView.findViewById<View>(R.id.mTvPay).onClick {
            // If no radio button is checked, the id matches no branch and the tap does nothing.
            when (dialogView.findViewById<RadioGroup>(R.id.mRgPayWay).checkedRadioButtonId) {
                R.id.mRbWx -> {
                    chosePayWay.dismiss()
                    // The presenter answers with onWxResult, and Ali requests answer with
                    // onAliResult. Both pay list[index].
                    mPresenter.getWxPayConfig(list[index].id)
                }
                R.id.mRbAli -> {
                    chosePayWay.dismiss()
                    mPresenter.getAliPayConfig(list[index].id)
                }
                R.id.mRbBalance -> {
                    // Nothing happens while the user info is not loaded. A flag of 1 means a pay
                    // password exists. Otherwise the user is sent to set one, and the sheet stays
                    // open.
                    val baseInfo = GlobalBaseInfo.baseInfo ?: return@onClick
                    if (baseInfo.is_pay_password_set == 1) {
                        contentView.findViewById<VerificationCodeView>(R.id.mCodeView).clearInputContent()
                        chosePayWay.dismiss()
                        alertDialog.show()
                    } else {
                        startActivity<PayPasswordActivity>()
                    }
                }
            }
        }
        dialogView.findViewById<ImageView>(R.id.mIvClose).onClick {
            chosePayWay.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the base class is discarded, and the order list layout is inflated
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)


        return inflater.inflate(R.layout.fragment_order_list, container, false)
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent)
            .orderModule(OrderModule()).build().inject(this)
        // Links the injected presenter back to this fragment so its results arrive in the
        // OrderListView callbacks below.
        mPresenter.mView = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initDialogView must come before any payment dialog is used, and loadData needs emptyView
        // from initView.
        initDialogView()
        initObserve()
        loadData()
    }

    private fun initView() {

        list= mutableListOf()
        adapter = object :BaseQuickAdapter<OrderDetail, BaseViewHolder>(R.layout.item_order_card,list) {
            override fun convert(helper: BaseViewHolder, item: OrderDetail) {
                // Captured at bind time so the nested product list's click can find its parent
                // order.
                val curPosition = helper.adapterPosition
                // Rows are recycled, so the status icon is cleared first. The three refund states
                // set no icon and therefore show none.
                helper.getView<ImageView>(R.id.ivStatus).setImageDrawable(null)
                when(item.state){
                    // Unpaid: only the image button is shown, labelled as pay. It opens the
                    // payment sheet in the child-click handler.
                    Constants.ORDER_STATUS_TOPAY->{
                        helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.icon_order_topay)
                        helper.setText(R.id.mActionImBtn,"付款").setVisible(R.id.mActionImBtn,true)
                            .setGone(R.id.mActionBtn,false)
                    }
                    Constants.ORDER_STATUS_DELIVERY,Constants.ORDER_STATUS_TOUSE->{
                        helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.icon_order_touser)
                        helper.setGone(R.id.mActionImBtn,false).setVisible(R.id.mActionBtn,true)
                        // The service type is checked before the state. For example, a service
                        // order in delivery state is labelled for use, not for confirming receipt.
                        if(item.type==Constants.SELLER_TYPE_SERVICE){
                            helper.setText(R.id.mActionBtn,"立即使用")
                        }else if(item.state==Constants.ORDER_STATUS_DELIVERY){
                            helper.setText(R.id.mActionBtn,"确认收货")
                        }else{
                            helper.setText(R.id.mActionBtn,"查看订单")
                        }
                    }
                    Constants.ORDER_STATUS_COMPLETE->{
                        helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.icon_order_complete)
                        helper.setText(R.id.mActionImBtn,"再次购买").setVisible(R.id.mActionImBtn,true)
                        // Once evaluated (flag 1), the evaluate button is hidden and only the
                        // buy-again button remains.
                        if(item.is_evaluated==1){
                            helper.setGone(R.id.mActionBtn,false)
                        }else{
                            helper.setText(R.id.mActionBtn,"评价").setVisible(R.id.mActionBtn,true)
                        }
                    }
                    // The three refund states all show the same view-order text button and hide
                    // the image button.
                    Constants.ORDER_STATUS_REFUNDING->{
                        helper.setGone(R.id.mActionImBtn,false).setVisible(R.id.mActionBtn,true).setText(R.id.mActionBtn,"查看订单")
                    }
                    Constants.ORDER_STATUS_REFUNDED->{
                        helper.setGone(R.id.mActionImBtn,false).setVisible(R.id.mActionBtn,true).setText(R.id.mActionBtn,"查看订单")
                    }
                    Constants.ORDER_STATUS_REJECT_REFUND->{
                        helper.setGone(R.id.mActionImBtn,false).setVisible(R.id.mActionBtn,true).setText(R.id.mActionBtn,"查看订单")
                    }
                }
                when {
                    item.real_total==0 ->helper.setText(R.id.mTvTotal,"${item.total_point}积分")
                    item.total_point==0 ->helper.setText(R.id.mTvTotal,"¥${convertMoney(item.real_total)}")
                    else ->helper.setText(R.id.mTvTotal,"¥${convertMoney(item.real_total)} ${item.total_point}积分")
                }
                // The name is reset to empty when there is no seller, so a recycled row does not
                // keep an old name.
                if (item.seller!=null){
                    helper.setText(R.id.mTvseller,item.seller.name)
                }else{
                    helper.setText(R.id.mTvseller,"")
                }
                // Registering these ids routes taps on the two buttons to
                // setOnItemChildClickListener, not to the row click.
                helper.addOnClickListener(R.id.mActionBtn)
                    .addOnClickListener(R.id.mActionImBtn)

                // A new inner adapter is built on every bind over this order's items. The inner
                // convert's helper and item shadow the outer ones.
                val goodAdapter=object :
                    BaseQuickAdapter<OrderGoodItem, BaseViewHolder>(R.layout.item_order_good_card,item.items){
                    override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {
                        if(item.type==Constants.SELLER_TYPE_GOOD){
                            helper.setText(R.id.mTvTag,"商品")
                            (helper.getView<TextView>(R.id.mTvTag)).setTextColor(ContextCompat.getColor(activity as Activity,R.color.base_FF6000))
                            (helper.getView<TextView>(R.id.mTvTag)).background=(activity as Activity).getDrawable(R.drawable.sp_fff3e3_4)
                            // Goods show their attribute text, built by getSpecName, in the time
                            // slot.
                            helper.setText(R.id.mTvTime,getSpecName(item)).setVisible(R.id.mTvTime,true)
                        }else{
                            helper.setText(R.id.mTvTag,"服务")
                            (helper.getView<TextView>(R.id.mTvTag)).setTextColor(ContextCompat.getColor(activity as Activity,R.color.base_02CB8E))
                            (helper.getView<TextView>(R.id.mTvTag)).background=(activity as Activity).getDrawable(R.drawable.sp_edfff9_4)

                            if(item.goods_category_id==1){
                                // Category 1 services show the first appointment's date and shift.
                                // appointment_at is multiplied by 1000, so it is treated as
                                // seconds. There must be at least one appointment.
                                helper.setVisible(R.id.mTvTime,true).setText(R.id.mTvTime,"预约时间:${TimeUtil.getFormatTimeFromTimestamp(item.appointments[0].appointment_at*1000,"yyyy/MM/dd")} ${getBanciStartTime(item.appointments[0].shift)}")
                            }else{
                                helper.setVisible(R.id.mTvTime,false)
                            }
                        }
                        helper.setText(R.id.mTvTitle,item.goods_name)
                            .setText(R.id.mTvCount,"X${item.goods_number}")
                            .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(item.goods_cover)
                    }

                }
                // Tapping a product opens the parent order's detail, looked up through curPosition
                // and not through the product index i.
                goodAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        i: Int
                    ) {
                        startActivity<OrderDetailActivity>("data" to list[curPosition].id)
                    }
                })

                helper.getView<RecyclerView>(R.id.mRecyclerProduct).adapter=goodAdapter
            }
        }
        view!!.findViewById<RecyclerView>(R.id.mRecycler).adapter=adapter
        // The same emptyView has its tip text rewritten in loadData whenever page 1 loads.
        emptyView = getEmptyView(activity as Activity,R.mipmap.empty_order)
        adapter.emptyView = emptyView
        adapter.setOnItemClickListener { adapter1, view, position ->
            startActivity<OrderDetailActivity>("data" to list[position].id)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            index=position
            when(view.id){
                R.id.mActionBtn->{
                    val state = list[position].state
                    // Service orders always go to detail. Goods in delivery state ask for
                    // confirmation, and goods awaiting use open the detail page.
                    if(state==Constants.ORDER_STATUS_TOUSE||state==Constants.ORDER_STATUS_DELIVERY){
                        if(list[position].type==Constants.SELLER_TYPE_SERVICE){
                            startActivity<OrderDetailActivity>("data" to list[position].id)
                        }else{
                            if(state==Constants.ORDER_STATUS_TOUSE){
                                startActivity<OrderDetailActivity>("data" to list[position].id)
                            }else if(state==Constants.ORDER_STATUS_DELIVERY){
                                activity!!.alert("是否要确认收货", null) {
                                    yesButton {
                                        // The presenter answers through onConfirmResult, which
                                        // updates the row in place without a reload.
                                        mPresenter.confirmReceived(list[position].id)
                                    }
                                    noButton {}
                                }.show()
                            }
                        }
                    }else if(state==Constants.ORDER_STATUS_COMPLETE){
                        // A completed order with one item opens the evaluation screen for that
                        // item, which carries its order. Several items open the screen that lists
                        // them. This button is visible only while is_evaluated is not 1.
                        if(list[position].items.size==1){
                            val item = list[position].items[0]
                            item.order=list[position]
                            startActivity<OrderEvaluateActivity>("data" to item)
                        }else{
                            startActivity<OrderEvaluateListActivity>("data" to list[position])
                        }
                    }else{
                        startActivity<OrderDetailActivity>("data" to list[position].id)
                    }

                }
                R.id.mActionImBtn->{
                    val state = list[position].state
                    if(state==Constants.ORDER_STATUS_TOPAY){
                        chosePayWay.show()
                    }else if(state==Constants.ORDER_STATUS_COMPLETE){
                        // Buy-again always opens the first item's product, even when the order has
                        // several items.
                        startActivity<ProductDetailActivity>("id" to list[position].items[0].goods_id)
                    }
                }
            }
        }

        // A pull-down restarts from page 1. A load-more keeps pageNum, which onDataResult has
        // already moved past the last page received.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefresh).refresh({
            pageNum=1
            loadData()
        },{
            loadData()
        })
    }

    /**
     * Joins each attribute as "name:value " with a trailing space. For example, Size/L and
     * Color/Red give "Size:L Color:Red ". A null or empty attrs gives "".
     */
    public fun getSpecName(item: OrderGoodItem):String{
        var name=""
        if(item.attrs?.isNotEmpty()==true){
            item.attrs.forEach {
                name +=  "${it.name}:${it.value} "
            }
        }
        return name
    }

    override fun onDataResult(result: List<OrderDetail>) {
        // Both indicators are stopped because this callback answers both refresh and load-more.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMore()
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefresh).finishRefresh()
        // This check runs again here because a page-1 request can come from a bus event or a
        // payment while older rows are still shown.
        if(pageNum==1){
            list.clear()
        }
        if(result.isNotEmpty()){
            // The page only moves forward when data arrives. If page 1 returns 10 orders, pageNum
            // becomes 2. If page 2 then returns nothing, pageNum stays 2 and the next load-more
            // asks for page 2 again.
            pageNum++
            val data=result
            list.addAll(data)
        }
        adapter.notifyDataSetChanged()
    }
    private fun initObserve(){
        //刷新订单列表
        Bus.observe<OrderRefresh>().subscribe {
            pageNum=1
            loadData()
        }.registerInBus(this)

        //刷新订单列表
        Bus.observe<OrderEvaluateRefresh>().subscribe {
            // An evaluation change reloads only the list of all orders. Lists filtered by status
            // ignore it.
            if(orderType==Constants.ORDER_STATUS_ALL) {
                pageNum = 1
                loadData()
            }
        }.registerInBus(this)


        //刷新订单列表
        Bus.observe<WxPayResultEvent>().subscribe {
            // Reloads from page 1 on any Wx pay result event, whether or not the payment
            // succeeded.
            pageNum = 1
            loadData()
        }.registerInBus(this)
    }
    fun loadData(){
        // On a fresh load, the empty-state tip is chosen by orderType and the old rows are cleared
        // at once. Later pages only add to the list.
        if(pageNum==1){
            emptyView.findViewById<TextView>(R.id.mTips).text = when (orderType) {
                Constants.ORDER_STATUS_ALL -> {
                    "亲，您没有相关信息哟~"
                }
                Constants.ORDER_STATUS_TOPAY -> {
                    "亲，您暂时还没有未支付的订单哟~"
                }
                Constants.ORDER_STATUS_TOUSE -> {
                    "亲，您暂时还没有待使用的订单哟~"
                }
                else -> {
                    "亲，您没有相关信息哟~"
                }
            }
            list.clear()
            adapter.notifyDataSetChanged()
        }
        mPresenter.getOrders(pageNum,orderType)
    }

    override fun onBalanceResult() {
        // After a balance payment, the password dialog closes and the list reloads so the paid
        // order leaves the unpaid state.
        alertDialog.dismiss()
        pageNum=1
        loadData()
    }

    override fun onWxResult(result: WxPayConfig) {
        // Fills a PayReq from the server's config fields and hands it to the Wx app. No reload
        // happens here; the list reloads when a WxPayResultEvent arrives.
        val wxApi = WXAPIFactory.createWXAPI(activity as Activity, null)
        val request = PayReq()
        request.appId=result.appid
        request.partnerId=result.partnerid
        request.prepayId=result.prepayid
        request.nonceStr=result.noncestr
        request.timeStamp=result.timestamp
        request.packageValue=result.pack
        request.sign=result.sign
        wxApi.sendReq(request) //调起微信支付

    }

    override fun onAliResult(result: String) {

        // payV2 blocks until the Alipay flow ends, so it runs in the background. Only the result
        // handling returns to the UI thread.
        doAsync {
            val map = PayTask(activity as Activity).payV2(result, true)
            uiThread {
                // A resultStatus of "9000" is treated as success and reloads from page 1. Any
                // other status shows a failure toast.
                if(map["resultStatus"].equals("9000")){
                    pageNum=1
                    loadData()
                }else{
                    Toast.makeText(activity!!,"支付失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onConfirmResult(result: BaseData, order_goods_id: String) {
        // On an empty list this returns early, so LoginDataRefresh is not sent either.
        if(list.isEmpty())return
        for (i in 0 until list.size){
            // Every order whose id matches order_goods_id is marked complete locally, and only
            // that row is rebound.
            if(list[i].id.equals(order_goods_id)){
                list[i].state=Constants.ORDER_STATUS_COMPLETE
                adapter.notifyItemChanged(i)
            }
        }
        Bus.send(LoginDataRefresh())
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the three subscriptions made in initObserve.
        Bus.unregister(this)

    }
}
