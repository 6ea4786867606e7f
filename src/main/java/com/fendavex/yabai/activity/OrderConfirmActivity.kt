/*
 * Lets the user confirm and pay for an order built from the cart groups passed in the intent.
 * onCreate copies those groups into list, totals goods, delivery, points and chosen coupons in
 * reloadPrice, then asks the presenter for addresses and coupon offers, whose answers come back
 * through onResult and onPreOrderCoupon. After the presenter reports the created orders in
 * onOrderCreate, their ids are kept in order_id and the pay sheet offers WeChat, Alipay or balance
 * paid with a six-digit password. Payment results come back through onBalanceResult, onWxResult,
 * onAliResult or a WxPayResultEvent on the bus, which is observed from onCreate until onDestroy.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.widgets.CodeView.VerificationCodeView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getBanciTimeHour
import com.fendavex.yabai.common.getBanciTimeMin
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.Address
import com.fendavex.yabai.data.entity.CouponInfo
import com.fendavex.yabai.data.entity.OrderData
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodData
import com.fendavex.yabai.data.entity.PreOrderCoupons
import com.fendavex.yabai.data.entity.ShoppingCart
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.event.OrderCommit
import com.fendavex.yabai.event.WxPayResultEvent
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderConfirmPresenter
import com.fendavex.yabai.presenter.view.OrderConfirmView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_order_confirm.*
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class OrderConfirmActivity : BaseMvpActivity<OrderConfirmPresenter>(), OrderConfirmView{

    /**
     * Builds the Dagger order component, injects this activity, and sets the presenter's view to
     * this activity so that presenter callbacks reach the methods below.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule()).build().inject(this)
        mPresenter.mView = this
    }
    /**
     * Set in initView with a CartAdapter over list.
     */
    private lateinit var adapter : BaseQuickAdapter<ShoppingCart, BaseViewHolder>

    /**
     * Taken from the "type" extra; 0 when the extra is absent.
     */
    var is_cart = 0

    /**
     * Only ever set to true, by reloadPrice; it switches the price texts to points and changes how
     * onOrderCreate starts payment.
     */
    private var isPointOrder = false

    internal var isVirtualOrder: Boolean = false

    /**
     * Must be assigned before the coupon row is clicked, because that click calls
     * notifyDataSetChanged on it.
     */
    internal lateinit var adapterCoupon : BaseQuickAdapter<CouponInfo,BaseViewHolder>

    /**
     * Built on first show, so init fills the sheet's price text from the totals at that moment,
     * and later price changes do not reach an already built sheet.
     */
    private val chosePayWay by lazy {
        val view = layoutInflater.inflate(R.layout.layout_chose_pay_way,null)
        val bottomSheetDialog  = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(view)
        init(view)
        bottomSheetDialog
    }

    private val yabiDialog by lazy {
        YabiDialogFactory(this)()
    }

    /**
     * Pay-password layout inflated in initDialogView; alertDialog reads it lazily, so
     * initDialogView must run before the dialog is first shown.
     */
    internal lateinit var view : View

    private val alertDialog: AlertDialog by lazy {
        AlertDialog.Builder(this).setView(view).setCancelable(false).create()
    }

    /**
     * date, shift and contact describe the booking of a virtual order; date has the form
     * year-month-day with no zero padding.
     */
    var date : String ?= null

    var shift : String ?= null
    var contact : String ?= null

    /**
     * The order of steps matters: list must be filled before reloadPrice, which reads list[0], and
     * initDialogView must run before any path can show alertDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirm)
        is_cart = intent.getIntExtra("type",0)
        // The "data" extra must be a non-empty list of ShoppingCart; if it is missing, the cast to
        // a non-null type throws.
        val list = intent.getSerializableExtra("data") as MutableList<ShoppingCart>
        share_user_id = intent.getIntExtra("share_user_id", 0)
        this.list.addAll(list)
        reloadPrice()
        initView()
        // seller type 2 marks a virtual order without shipping address
        if(list.filter { it.seller.type == 2 }.isNotEmpty()){
            isVirtualOrder = true
            // Only the first group's booking is read, and only when year, month, day and shift are
            // all nonzero.
            if(this.list[0].year != 0 && this.list[0].month != 0 && this.list[0].day != 0 && this.list[0].shift != 0){
                date = "${this.list[0].year}-${this.list[0].month}-${this.list[0].day}"
                shift = this.list[0].shift.toString()
                contact = this.list[0].contact
            }
        }
        mChoseAddress.setVisible(!isVirtualOrder)
        tvView2.setVisible(!isVirtualOrder)
        tvDeliveryPrice.setVisible(!isVirtualOrder)
        initDialogView()
        initObserve()
        mPresenter.getAddress()
        mPresenter.getCouponsOffer(convertOrderData(this.list))

        lytChooseYabi.onClick { yabiDialog.show() }
        // Each click rebuilds listCoupon from the available coupons, marks every one as available,
        // and selects those that selfChecked contains, which are matched by CouponInfo equality.
        // The click is ignored until onPreOrderCoupon has stored an offer.
        lytChooseCoupon.onClick {
            if(preOrderCoupons == null) return@onClick
            couponDialog.show()
            listCoupon.clear()
            if(preOrderCoupons!!.available != null && preOrderCoupons!!.available!!.isNotEmpty()) {
                listCoupon.addAll(preOrderCoupons!!.available!!)
                if(listCoupon.isNotEmpty()){
                    listCoupon.forEach {
                        it.available = true
                    }
                }
            }
            if(listCoupon.isNotEmpty() && selfChecked.isNotEmpty()){
                listCoupon.forEach {
                    if(selfChecked.contains(it)){
                        it.isSelect = true
                    }
                }
            }

            adapterCoupon.notifyDataSetChanged()
        }

        // The confirm click is handled by a LoginCheckAction built with this activity.
        mTvConfirm.onClick(LoginCheckAction(this))
    }

    /**
     * Overwritten by reloadPrice with the first group's seller type, and passed on to
     * PayResultActivity.
     */
    internal var orderType = Constants.SELLER_TYPE_GOOD

    var share_user_id = 0

    /**
     * For a points order there are three cases. With no points the sheet shows money only. With
     * money at 0, for example 500 points, it shows "500积分" and checks the balance button, then
     * disables the group so balance is the only choice. Otherwise it shows both money and points.
     * For any other order the sheet shows totalMoney minus userCoin.
     */
    private fun init(view : View) {
        var stringPrice = view.findViewById<TextView>(R.id.mTvPayPrice)
        if(isPointOrder){
            stringPrice.text = when {
                totalPoint == 0 -> "¥${totalMoney.convertMoney()}"
                totalMoney == 0 -> {
                    val radioBalance =  view.findViewById<RadioButton>(R.id.mRbBalance)
                    radioBalance.isChecked = true
                    disableRadioGroup(view)
                    "$totalPoint" + "积分"
                }
                else -> "¥${totalMoney.convertMoney()} $totalPoint" + "积分"
            }
        }else{
            stringPrice.text = "¥${totalMoney.minus(userCoin).convertMoney()}"
        }

        // Acts on whichever pay-way button is checked; with none checked the click does nothing.
        view.findViewById<View>(R.id.mTvPay).onClick{
            val type = view.findViewById<RadioGroup>(R.id.mRgPayWay)
            when(type.checkedRadioButtonId){
                R.id.mRbWx ->{
                    chosePayWay.dismiss()
                    mPresenter.getWxPayConfig(convertOrderId(order_id))
                }
                R.id.mRbAli ->{
                    chosePayWay.dismiss()
                    mPresenter.getAliPayConfig(convertOrderId(order_id))
                }
                R.id.mRbBalance ->{
                    // Balance needs a pay password. Without one the user is sent to set it, and
                    // the sheet stays open. Nothing happens while the user info is not loaded.
                    val baseInfo = GlobalBaseInfo.baseInfo ?: return@onClick
                    if(baseInfo.is_pay_password_set == 1){
                        chosePayWay.dismiss()
                        alertDialog.show()
                    }else {
                        startActivity<PayPasswordActivity>()
                    }
                }
            }
        }

        // Closing the sheet leaves the created orders unpaid and goes to the order list filtered
        // to the to-pay status.
        val ivClose = view.findViewById<View>(R.id.mIvClose)
        ivClose.onClick {
            chosePayWay.dismiss()
            startActivity<OrderActivity>(Pair("type",Constants.ORDER_STATUS_TOPAY))
            finish()
        }

    }

    /**
     * Disables every child of the pay-way group so the checked choice cannot be changed; the local
     * view shadows the parameter.
     */
    private fun disableRadioGroup(view: View) {
        val view = view.findViewById<ViewGroup>(R.id.mRgPayWay)
        for (i in 0..(view.childCount - 1)) {
            view.getChildAt(i).isEnabled = false
        }
    }

    /**
     * Ids of the orders created for this confirmation, replaced on each onOrderCreate.
     */
    private var order_id = mutableListOf<String>()

    /**
     * Joins the ids with commas and then drops the trailing comma; for example "12","34" becomes
     * "12,34", and an empty list gives an empty string.
     */
    private fun convertOrderId(orderId : List<String>) : String{
        var orderIds = ""
        orderId.forEach {
            orderIds = orderIds.plus(it).plus(",")
        }
        if(orderIds.isNotEmpty()) {
            orderIds = orderIds.substring(0, orderIds.length - 1)
        }
        return orderIds
    }

    private fun initDialogView() {
        view = layoutInflater.inflate(R.layout.layout_set_pay_password,null)
        val ivClose = view.findViewById<View>(R.id.mIvClose)
        ivClose.onClick {
            alertDialog.dismiss()
        }


        // Balance payment starts only once exactly six characters have been entered; the outcome
        // comes back in onBalanceResult.
        view.findViewById<VerificationCodeView>(R.id.mVerifyCode).setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                val verifyCodeView = view.findViewById<VerificationCodeView>(R.id.mVerifyCode)
                val inputContent = verifyCodeView.inputContent
                if (inputContent.length == 6) {
                    mPresenter.balancePay(convertOrderId(order_id),inputContent)
                }
            }

            override fun deleteContent() {
            }
        })
    }


    /**
     * Cart groups from the intent; list[0] supplies orderType, firstShoppingCart and the booking
     * fields, so the list must not be empty.
     */
    internal var list = mutableListOf<ShoppingCart>()

    /**
     * Coupons currently chosen. They are first filled from the offer's checked list in
     * updateOrderCoupons, and reloadPrice subtracts their values.
     */
    internal var selfChecked = mutableListOf<CouponInfo>()

    /**
     * Joins the chosen coupon ids with commas in the same way as convertOrderId.
     */
    internal fun convertCouponIds() : String{
        var couponIds = ""
        if(selfChecked.isNotEmpty()) {
            selfChecked.forEach {
                couponIds = couponIds.plus(it.id).plus(",")
            }
        }
        if(couponIds.isNotEmpty()) {
            couponIds = couponIds.substring(0, couponIds.length - 1)
        }
        return couponIds
    }

    /**
     * Builds one JSON entry per group with the seller id, the note and its goods; sku_id is set
     * from ids only when the good has a sku.
     */
    internal fun convertOrderData(list : List<ShoppingCart>) : String{
        val retList = mutableListOf<OrderData>()
        for (item in list) {
            val orderData = OrderData()
            orderData.seller_id = item.seller.id
            orderData.note = item.note
            val goods = mutableListOf<OrderGoodData>()
            for (bean in item.goods_list) {
                val goodData = OrderGoodData()
                goodData.id = bean.good.id
                goodData.num = bean.goods_num
                if(bean.sku != null) {
                    goodData.sku_id = bean.ids
                }
                goods.add(goodData)
            }
            orderData.goods = goods
            retList.add(orderData)
        }
        return JsonTools.bean2Json(retList)
    }

    private fun initView() {

        adapter = CartAdapter(this,R.layout.layout_shopping_cart_item,list)

        // A child click on any row opens JieyaSelectActivity for the first group and its first
        // good, pre-filled with its booking. The result returns in onActivityResult with result
        // code 1002.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            startActivityForResult<JieyaSelectActivity>(1002, Pair("seller", list[0].seller), Pair("good", list[0].goods_list[0].good), Pair("year",list[0].year), Pair("month",list[0].month), Pair("day",list[0].day), Pair("hour",list[0].shift.getBanciTimeHour()), Pair("min",list[0].shift.getBanciTimeMin()), Pair("appoint", true), Pair("contact",list[0].contact), Pair("note",list[0].note), Pair("num",list[0].goods_list[0].goods_num))
        }
        mRecycler.adapter = adapter
        mChoseAddress.onClick {
            startActivityForResult<ChoseAddressActivity>(1001)
        }
    }

    /**
     * Branches on resultCode rather than requestCode. 1001 carries an Address from
     * ChoseAddressActivity, and 1002 carries a ShoppingCart from JieyaSelectActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == 1001 && data != null) {
            val getJsonStr = data.getSerializableExtra("data") as Address
            address = getJsonStr
            mTvAddressHint.setVisible(false)
            mLytPersonAddress.setVisible(true)

            mTvName.text = getJsonStr.consignee.toString()

            mTvTel.text = getJsonStr.mobile.toString()

            mTvAddress.text = getJsonStr.province.plus(getJsonStr.city).plus(getJsonStr.district).plus(getJsonStr.address)
        }
        if(resultCode == 1002 && data != null){
            val shoppingCart = data.getSerializableExtra("data") as ShoppingCart
            // After the first group is updated, the totals and the booking fields are rebuilt from
            // it.
            list[0].update(shoppingCart)
            reloadPrice()
            date = "${list[0].year}-${list[0].month}-${list[0].day}"
            shift = list[0].shift.toString()
            contact = list[0].contact
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Null until onPreOrderCoupon; loadCoupon dereferences it with !! when no coupon is chosen.
     */
    internal var preOrderCoupons: PreOrderCoupons ?= null

    /**
     * Amount to pay, equal to goods plus delivery minus coupon values, never below 0; recomputed
     * by reloadPrice.
     */
    internal var totalMoney = 0
    /**
     * Subtracted only in the pay sheet's price text; it is 0 unless set elsewhere.
     */
    internal var userCoin = 0

    internal var listCoupon = mutableListOf<CouponInfo>()

    private val couponDialog by lazy {

        createCouponDialog(this)
    }

    override fun onPreOrderCoupon(result: PreOrderCoupons) {
        preOrderCoupons = result
        updateOrderCoupons()
    }

    /**
     * With no available coupons the row shows "无可用" in grey. Otherwise the offer's checked coupons
     * are appended to selfChecked and shown by loadCoupon.
     */
    private fun updateOrderCoupons(){
        if(preOrderCoupons == null){
            lytChooseCoupon.isEnabled = false
            return
        }
        if (preOrderCoupons!!.available == null || preOrderCoupons!!.available!!.isEmpty()) {
            tvView31.setVisible(false)
            tvDiscount.text = "无可用"
            tvDiscount.isEnabled = false
            ivCouponMore.isEnabled = false
            tvDiscount.setTextColor(resources.getColor(R.color.base_999999))
            tvDiscount.textSize = 12f
        }else{
            selfChecked.addAll(preOrderCoupons!!.checked)
            loadCoupon()
        }
    }

    /**
     * first suppresses the "已选N张" count text on the initial load. The discount shown is the sum of
     * the chosen rule values; for example, coupons of 500 and 300 show "- ¥" followed by 800 in
     * converted form. reloadPrice then applies the same sum to the total.
     */
    internal fun loadCoupon(first : Boolean = true){
        if(selfChecked.size == 0){
            tvView31.setVisible(false)
            if (preOrderCoupons!!.available == null || preOrderCoupons!!.available!!.isEmpty()) {
                tvDiscount.text = "无可用"
                tvDiscount.isEnabled = false
                ivCouponMore.isEnabled = false
            }else{
                tvDiscount.text = "${preOrderCoupons!!.available!!.size}张可用"
            }
            tvDiscount.setTextColor(resources.getColor(R.color.base_999999))
            tvDiscount.textSize = 12f
        }else if(selfChecked.size > 0){
            tvView31.setVisible(true)
            if(!first){
                tvView31.text = "已选${selfChecked.size}张"
            }
            var totalCoupon = 0
            if (selfChecked.isNotEmpty()) {
                selfChecked.forEach {
                    totalCoupon = totalCoupon.plus(it.rule.value)
                }
            }
            tvDiscount.text = "- ¥${totalCoupon.convertMoney()}"
            tvDiscount.setTextColor(resources.getColor(R.color.base_FF3300))
            tvDiscount.textSize = 14f
        }
        reloadPrice()
    }

    /**
     * Set by reloadPrice to list[0], and handed to PayResultActivity after payment.
     */
    lateinit var firstShoppingCart : ShoppingCart

    private var totalGoodMoney = 0

    private var totalCount = 0

    private var totalDeliveryMoney = 0

    private var totalPoint = 0

    /**
     * Resets every total, then for each group sums price times count, points times count, and the
     * count itself. Goods of type 1 can raise the group's delivery cost, and the results are
     * written back to the group. Each group needs a non-null dilivery, because the !! throws
     * otherwise. For example, 2 goods at 1500 with delivery 500 and an 800 coupon give totalMoney
     * 2700.
     */
    private fun reloadPrice() {
        totalCount = 0
        totalGoodMoney = 0
        totalDeliveryMoney = 0
        totalPoint = 0
        totalMoney = 0
        firstShoppingCart = list[0]
        orderType = list[0].seller.type

        list.forEach {
            var dilivery = it.dilivery
            // These locals shadow the fields of the same names; the fields are reached through
            // this.
            var totalMoney = 0
            var totalPoint = 0
            var goodCount = 0
            it.goods_list.forEach {
                totalMoney += it.good.price * it.goods_num
                totalPoint += it.good.points * (it.goods_num)
                goodCount += it.goods_num
                // goods of type 1 bring their own delivery; the highest cost is charged
                if (it.good.type == 1 && dilivery != null && it.good.delivery != null) {
                    if ((it.good.delivery!!.cost) > (dilivery!!.cost)) {
                        dilivery = it.good.delivery
                    }
                }
            }
            it.totalMoney = totalMoney
            it.totalPoint = totalPoint
            it.totalCount = goodCount
            it.dilivery = dilivery
            totalCount += goodCount
            totalGoodMoney += totalMoney
            totalDeliveryMoney += dilivery!!.cost;
            this.totalPoint += totalPoint
            // Checked with running totals after each group; for example, a first group with money
            // 0 and 200 points makes the whole order a points exchange.
            if(totalGoodMoney == 0 && this.totalPoint > 0){
                mTvConfirm.text = "去兑换"
                isPointOrder = true
            }
        }
        totalMoney = totalGoodMoney + totalDeliveryMoney

        if(selfChecked.isNotEmpty()){
            selfChecked.forEach {
                totalMoney -= it.rule.value
            }
        }

        if(totalMoney < 0){
            totalMoney = 0
        }
        tvDeliveryPrice.text = "¥${totalDeliveryMoney.convertMoney()}"
        if(isPointOrder){
            mTvConfirm.text = "去兑换"
            tvTotalPrice.text = "$totalPoint" + "积分"

            // With no delivery cost only the points are shown; otherwise the delivery money is
            // shown next to the points.
            if(totalDeliveryMoney == 0) {
                mTvTotal.setVisible(false)
                mTvTotalPoint.setVisible(true)
                mTvTotalPoint.text = "$totalPoint"
                tvMoneyTip.setVisible(false)
            }else {
                mTvTotal.text = totalDeliveryMoney.convertMoney().toString()
                mTvTotalPoint.setVisible(true)
                mTvTotalPoint.text = "$totalPoint"
            }
            tvYabi.text = "本订单不可使用牙币"
            ivYabiMore.setVisible(false)
            lytChooseYabi.isEnabled = false
        }else{
            tvTotalPrice.text = "¥${totalGoodMoney.convertMoney()}"
            mTvTotal.text = totalMoney.convertMoney().toString()

            val baseInfo = GlobalBaseInfo.baseInfo
            if(baseInfo != null) {
                // Coins can be chosen only from 1000 up; the row stays disabled if the user info
                // is not loaded.
                if(baseInfo.coins >= 1000) {
                    tvView4.text = "牙币(共"+baseInfo.coins + "个)"
                    tvYabi.text = "去选择"
                    lytChooseYabi.isEnabled = true
                }else{
                    tvYabi.text = "共"+baseInfo.coins + "个，满1000可用"
                    ivYabiMore.setVisible(false)
                    lytChooseYabi.isEnabled = false
                }
            }else{
                lytChooseYabi.isEnabled = false
            }
        }
    }
    internal var address : Address ?= null

    /**
     * Closes the password dialog and opens the result page with the order type and first cart,
     * then finishes.
     */
    override fun onBalanceResult() {
        alertDialog.dismiss()
        startActivity<PayResultActivity>(Pair("type",orderType),Pair("data",firstShoppingCart))
        finish()
    }

    /**
     * Posts OrderCommit on the bus and replaces the stored order ids. A points order whose first
     * order has real_total of 0 skips the sheet and goes straight to password entry, or to
     * password setup; this branch needs GlobalBaseInfo.baseInfo to be loaded, because !! throws
     * otherwise.
     */
    override fun onOrderCreate(result: List<OrderDetail>) {
        Bus.send(OrderCommit())
        order_id.clear()
        result.forEach {  order_id.add(it.id) }
        if(isPointOrder){
            if(result[0].real_total  > 0){
                chosePayWay.show()
            }else{
                if(GlobalBaseInfo.baseInfo!!.is_pay_password_set == 1){
                    alertDialog.show()
                }else {
                    startActivity<PayPasswordActivity>()
                }
            }
        }else {
            chosePayWay.show()
        }
    }

    /**
     * Fills the address card from the first default address; with none, the hint stays visible and
     * address stays null.
     */
    override fun onResult(result: List<Address>) {
        if (result.firstOrNull { it.is_default == 1 } != null) {
            address = result.firstOrNull { it.is_default == 1 }
            mTvAddressHint.setVisible(false)

            mTvAddressHint.setVisible(false)
            mLytPersonAddress.setVisible(true)
            mTvName.text = address!!.consignee.toString()

            mTvTel.text = address!!.mobile.toString()

            mTvAddress.text = address!!.province.plus(address!!.city).plus(address!!.district).plus(address!!.address)
        }
    }

    /**
     * Copies the server's pay config into a PayReq and sends it through a WeChat API created with
     * a null app id. The payment outcome arrives later as a WxPayResultEvent.
     */
    override fun onWxResult(result: WxPayConfig) {
        val api = WXAPIFactory.createWXAPI(this, null)
        val req = PayReq()
        req.appId = result.appid
        req.nonceStr = result.noncestr
        req.packageValue = result.pack
        req.partnerId = result.partnerid
        req.prepayId = result.prepayid
        req.sign = result.sign
        req.timeStamp = result.timestamp
        api.sendReq(req)
    }

    /**
     * Runs AliPayAsyncTask with the server string through doAsync, off the main thread.
     */
    override fun onAliResult(result: String) {
        val task: AnkoAsyncContext<OrderConfirmActivity>.() -> Unit = AliPayAsyncTask(this, result)
        doAsync(task = task)
    }

    /**
     * A WeChat result of type 1 opens the result page; any other type opens the to-pay order list.
     * The activity finishes in both cases, and the subscription is tied to this activity until
     * onDestroy unregisters it.
     */
    fun initObserve() {
        Bus.observe<WxPayResultEvent>().subscribe { event ->
            if(event.type == 1) {
                startActivity<PayResultActivity>(Pair("type", orderType), Pair("data", firstShoppingCart))

            }else{
                startActivity<OrderActivity>(Pair("type", Constants.ORDER_STATUS_TOPAY))
            }
            finish()
        }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

}
