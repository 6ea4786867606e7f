/*
 * Shows one order, fetched by the id passed in the "data" extra, and offers the action that fits
 * its state. onCreate asks OrderDetailPresenter for the detail, then builds the product list, the
 * appointment pager, the pay-password dialog, the event subscriptions and the click handlers. Each
 * result comes back through onDataResult, which stores orderDetail and redraws the screen in
 * updateView. Goods orders show delivery, address and a courier trace from KdApiSearch, while
 * service orders show the seller card and a snapping pager of appointment QR codes. Payment starts
 * from a bottom sheet, and RxBus events from other screens patch or reload the order until
 * onDestroy unregisters them.
 */
package com.fendavex.yabai.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.widgets.CodeView.VerificationCodeView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getBanciStartTime
import com.fendavex.yabai.common.contactPhone
import com.fendavex.yabai.common.startChatActivity
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.LocationModel
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.event.LoginDataRefresh
import com.fendavex.yabai.event.OrderEvaluateRefresh
import com.fendavex.yabai.event.OrderRefresh
import com.fendavex.yabai.event.WxPayResultEvent
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.kdapi.KdApiBean
import com.fendavex.yabai.kdapi.KdApiSearch
import com.fendavex.yabai.kdapi.TraceBean
import com.fendavex.yabai.presenter.OrderDetailPresenter
import com.fendavex.yabai.presenter.view.OrderDetailView
import com.fendavex.yabai.scan.QRCodeEncoder
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.MapOpenHelper
import com.fendavex.yabai.util.TimeUtil

import kotlinx.android.synthetic.main.activity_yabai_order_real_detail.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject

class OrderDetailActivity : BaseMvpActivity<OrderDetailPresenter>(), OrderDetailView {
    /**
     * Product rows; backed by list, which updateView refills from orderDetail.items.
     */
    private lateinit var adapter: BaseQuickAdapter<OrderGoodItem, BaseViewHolder>
    /**
     * Last order the presenter delivered; null until the first onDataResult, and many handlers
     * read it with !!.
     */
    var orderDetail: OrderDetail? = null
    private lateinit var orderDetailId: String
    private lateinit var list: MutableList<OrderGoodItem>
    /**
     * Inflated in initDialogView and holding the six-digit VerificationCodeView; the balance
     * branch of the payment sheet clears it before showing alertDialog.
     */
    lateinit var alertView: View
    private lateinit var appointmentAdapter: BaseQuickAdapter<AppointmentBean, BaseViewHolder>
    lateinit var appointmentList: MutableList<AppointmentBean>
    /**
     * Built on first use from AlertDialogFactory(this)(); shown for balance payment and dismissed
     * by the close icon or by onBalanceResult.
     */
    private val alertDialog by lazy { AlertDialogFactory(this)() }
    /**
     * Payment-method bottom sheet, inflated and wired through init only on its first show. That
     * first show comes from tvAction on a to-pay order, after onCreate has run initDialogView, so
     * alertView is already set when the sheet's handlers use it.
     */
    private val chosePayWay by lazy {
        val view = layoutInflater.inflate(R.layout.layout_chose_pay_way, null)
        BottomSheetDialog(this).apply {
            setContentView(view)
            init(view)
        }
    }


    /**
     * Wires the payment sheet: the confirm button dispatches on the checked radio button, and the
     * close icon only dismisses. The when has no else, so if no radio button is checked, the tap
     * does nothing.
     */
    private fun init(view: View) {
        view.findViewById<TextView>(R.id.mTvTitle).text = ""
        view.findViewById<View>(R.id.mBtnAction).onClick {
            when (view.findViewById<RadioGroup>(R.id.mRgPayWay).checkedRadioButtonId) {
                R.id.mRbAli -> {
                    chosePayWay.dismiss()
                    // The sheet is dismissed before the request; the presenter answers through
                    // onAliResult.
                    mPresenter.getAliPayConfig(orderDetailId)
                }
                R.id.mRbBalance -> {
                    // Balance payment needs a pay password. When is_pay_password_set is not 1 the
                    // sheet stays open and PayPasswordActivity opens instead of the dialog.
                    // baseInfo must already be loaded, as it is read with !!.
                    if (GlobalBaseInfo.baseInfo!!.is_pay_password_set == 1) {
                        // Clearing first keeps digits from an earlier attempt out of the new
                        // entry.
                        alertView.findViewById<VerificationCodeView>(R.id.mVerificationCodeView).clearInputContent()
                        chosePayWay.dismiss()
                        alertDialog.show()
                    } else {
                        startActivity<PayPasswordActivity>()
                    }
                }
                R.id.mRbWx -> {
                    chosePayWay.dismiss()
                    // Answered through onWxResult.
                    mPresenter.getWxPayConfig(orderDetailId)
                }
            }

        }
        view.findViewById<View>(R.id.mIvClose).onClick { chosePayWay.dismiss() }

    }

    /**
     * Builds the pay-password content used by alertDialog and sends the code to balancePay once it
     * is complete.
     */
    private fun initDialogView() {
        alertView = layoutInflater.inflate(R.layout.layout_set_pay_password, null)
        alertView.findViewById<View>(R.id.mIvClose).onClick {
            alertDialog.dismiss()
        }
        alertView.findViewById<VerificationCodeView>(R.id.mVerificationCodeView).apply {
            setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
                override fun inputComplete() {
                    val s = this@apply.inputContent
                    // Only a full six-character entry is submitted; any other length does nothing
                    // and leaves the dialog open.
                    if (s.length == 6) {
                        mPresenter.balancePay(orderDetailId, s)
                    }
                }

                override fun deleteContent() {

                }

            })
        }
    }

    /**
     * The order id comes from the "data" extra and is reused for every reload and payment call.
     * updateView, reached through onDataResult, relies on the lists and adapters that initView
     * creates and on the handlers set up here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yabai_order_real_detail)
        orderDetailId = intent.getStringExtra("data")
        Log.e("hqy", "order id = " + orderDetailId)
        mPresenter.getOrderDetail(orderDetailId)
        initView()
        initDialogView()
        initObserve()
        initListener()
    }


    /**
     * Courier trace entries shown by the trace dialog; loadDeliverInfo appends to it.
     */
    var listTrace: MutableList<TraceBean> = mutableListOf()
    lateinit var adapterTrace: BaseQuickAdapter<TraceBean, BaseViewHolder>
    /**
     * Creates the product adapter over list and the appointment pager. The adapter tags each row
     * by item type: SELLER_TYPE_GOOD gets the orange "商品" tag, and anything else gets the green
     * "服务" tag.
     */
    private fun initView() {
        listTrace = mutableListOf()
        list = mutableListOf()
        adapter = object :
            BaseQuickAdapter<OrderGoodItem, BaseViewHolder>(R.layout.item_order_detail_card, list) {
            override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {

                if (item.type == Constants.SELLER_TYPE_GOOD) {
                    helper.setText(R.id.mTvTag, "商品")
                    helper.getView<TextView>(R.id.mTvTag).setTextColor(
                        ContextCompat.getColor(
                            this@OrderDetailActivity,
                            R.color.base_FF6000
                        )
                    )

                    helper.getView<TextView>(R.id.mTvTag).background =
                        getDrawable(R.drawable.sp_fff3e3_4)
                } else {
                    helper.setText(R.id.mTvTag, "服务")
                    helper.getView<TextView>(R.id.mTvTag).setTextColor(
                        ContextCompat.getColor(
                            this@OrderDetailActivity,
                            R.color.base_02CB8E
                        )
                    )
                    helper.getView<TextView>(R.id.mTvTag).background =
                        getDrawable(R.drawable.sp_edfff9_4)
                }
                helper.setText(R.id.mTvTitle, item.goods_name)
                    .setText(R.id.mTvSpecName, getSpecName(item))
                    .setText(R.id.mTvNumber, "X${item.goods_number}")
                    .setText(R.id.mTvPrice, item.sale_price.convertMoney().toString())
                    .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(item.goods_cover)
            }
        }
        findViewById<RecyclerView>(R.id.mRecyclerProduct).adapter = adapter
        // The position indexes list, the same list the adapter displays, so the clicked row and
        // goods_id match.
        adapter.setOnItemClickListener { adapter, _, i ->
            startActivity<ProductDetailActivity>("id" to list[i].goods_id)
        }

        initViewPager()
    }



    /**
     * Sets up the horizontal appointment pager. Rows read orderDetail.items[0], which is safe
     * because appointmentList is only filled in updateView after orderDetail has been set.
     */
    private fun initViewPager() {
        appointmentList = mutableListOf()
        appointmentAdapter = object : BaseQuickAdapter<AppointmentBean, BaseViewHolder>(
            R.layout.item_service_order_item_appoint,
            appointmentList
        ) {
            override fun convert(helper: BaseViewHolder, item: AppointmentBean) {
                helper.setText(R.id.tvTitle, orderDetail!!.items[0].goods_name)
                    .setText(R.id.tvSecert, "券码:" + item.secret)


                // Appointment time and the modify icon appear only when the first item's
                // goods_category_id is 1; for other categories both stay hidden.
                if (orderDetail!!.items[0].goods_category_id == 1) {
                    helper.setVisible(R.id.tvApointTime, true)
                    // The modify icon is hidden once an appointment has been updated (is_updated
                    // true).
                    helper.setVisible(R.id.ivModify, !item.is_updated)
                    helper.setText(
                        R.id.tvApointTime,
                        "预约时间:" + TimeUtil.getFormatTimeFromTimestamp(
                            item.appointment_at * 1000, "yyyy/MM/dd"
                        ) + " " + getBanciStartTime(item.shift)
                    )
                } else {
                    helper.setVisible(R.id.tvApointTime, false)
                    helper.setVisible(R.id.ivModify, false)
                }
                // Only states 0, 1 and 2 set an icon; any other state leaves whatever icon the
                // recycled view last showed.
                when (item.state) {
                    0 -> {
                        helper.getView<ImageView>(R.id.ivStatus)
                            .setImageResource(R.mipmap.icon_order_touser)
                    }
                    1 -> {
                        helper.getView<ImageView>(R.id.ivStatus)
                            .setImageResource(R.mipmap.icon_order_complete)
                    }
                    2 -> {
                        helper.getView<ImageView>(R.id.ivStatus)
                            .setImageResource(R.mipmap.icon_order_topay)
                    }
                }
                // The QR payload is JSON with "type" 1000 and the appointment id. It is encoded at
                // 200 px in black with icon_logo in the centre, and this runs on every bind.
                val objMainService = JSONObject()
                try {
                    // 生成二维码 | 预约
                    objMainService.put("type", 1000)
                    objMainService.put("id", item.id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                helper.getView<ImageView>(R.id.mIvCode).setImageBitmap(
                    QRCodeEncoder.syncEncodeQRCode(
                        objMainService.toString(),
                        200, Color.BLACK,
                        BitmapFactory.decodeResource(resources, R.mipmap.icon_logo)
                    )
                )
                // Taps on ivModify go to the ModifyClickListener set below, not to an
                // item click.
                helper.addOnClickListener(R.id.ivModify)

            }
        }
        appointmentAdapter.setOnItemChildClickListener(ModifyClickListener(this))
        val helper = PagerSnapHelper()
        // A PagerSnapHelper on a horizontal LinearLayoutManager makes the RecyclerView settle on
        // one appointment card at a time.
        helper.attachToRecyclerView(viewPager)
        viewPager.adapter = appointmentAdapter
        viewPager.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }


    /**
     * Joins attrs as "name:value " pairs with a trailing space each, for example Color=Red and
     * Size=L give "Color:Red Size:L ". Null or empty attrs give "".
     */
    private fun getSpecName(item: OrderGoodItem): String {
        var str = ""
        if (item.attrs != null && item.attrs.isNotEmpty()) {
            item.attrs.forEach {
                str += it.name + ":" + it.value.toString() + " "
            }
        }
        return str
    }

    /**
     * Redraws the whole screen from orderDetail: the action button and refund visibility by state,
     * the goods or service layout by type, then the order info, prices, items and note. It is run
     * after every fetch.
     */
    private fun updateView() {
        when (orderDetail!!.state) {
            // To pay: the button reads "付款" and opens the payment sheet through tvAction's
            // listener.
            Constants.ORDER_STATUS_TOPAY -> {
                findViewById<TextView>(R.id.tvAction).text = "付款"
                mRefund.setInVisible(false)
            }
            // To use: there is no action button, only refund.
            Constants.ORDER_STATUS_TOUSE -> {
                tvAction.setInVisible(false)
                mRefund.setInVisible(true)
            }
            Constants.ORDER_STATUS_DELIVERY -> {
                tvAction.text = "确认收货"
                mRefund.setInVisible(false)
            }
            // Complete: an already evaluated order offers "再来一单" (reorder), otherwise "评价"
            // (evaluate). The tvAction listener branches on the same flag.
            Constants.ORDER_STATUS_COMPLETE -> {
                if (orderDetail!!.is_evaluated == 1) {
                    tvAction.text = "再来一单"
                } else {
                    tvAction.text = "评价"
                }
            }
        }

        // Goods orders show delivery and the recipient address and hide the appointment pager and
        // seller card. The trace lookup runs here, and loadDeliverInfo skips itself once a result
        // is held.
        if (orderDetail!!.type == Constants.SELLER_TYPE_GOOD) {
            loadDeliverInfo()
            tvDeliverySub.text = "发往: ${orderDetail!!.city}${orderDetail!!.district}"
            lytDelivery.setVisible(true)
            mLytPersonAddress.setVisible(true)
            viewPager.setVisible(false)
            tvView3.setVisible(false)
            lytSellerInfo.setVisible(false)

            mTvName.text = orderDetail!!.consignee
            mTvTel.text = orderDetail!!.mobile
            mTvAddress.text =
                "${orderDetail!!.province}${orderDetail!!.city}${orderDetail!!.district}${orderDetail!!.address}"
            tvView6.setVisible(true)
            tvDeliveryPrice.setVisible(true)
            tvDeliveryPrice.text = "+ ¥${orderDetail!!.delivery_fee.convertMoney()}"
        } else {
            lytDelivery.setVisible(false)
            mLytPersonAddress.setVisible(false)

            // A service order that is still unpaid has no usable appointments, so the pager stays
            // hidden and unfilled.
            if (orderDetail!!.state == Constants.ORDER_STATUS_TOPAY) {
                viewPager.setVisible(false)
            } else {
                viewPager.setVisible(true)

                // Clear then refill, so repeated reloads do not duplicate appointments.
                appointmentList.clear()
                appointmentList.addAll(orderDetail!!.items[0].appointments)
                appointmentAdapter.notifyDataSetChanged()
            }
            tvView3.setVisible(true)
            lytSellerInfo.setVisible(true)
            mTvTitle.text = orderDetail!!.seller.name
            if (orderDetail!!.seller.is_open == 1) {
                tvView1.text = "营业中"
            } else {
                tvView1.text = "休息中"
            }
            tvWorkTime.text = orderDetail!!.seller.business_time
            tvAddress.text =
                "${orderDetail!!.seller.province}${orderDetail!!.seller.city}${orderDetail!!.seller.district}${orderDetail!!.seller.address}"

            tvView6.setVisible(false)
            tvDeliveryPrice.setVisible(false)
        }
        mTvStoreName.text = orderDetail!!.seller.name
        tvOrderResult1.text = orderDetail!!.id
        tvOrderResult2.text =
            TimeUtil.getFormatTimeFromTimestamp(orderDetail!!.created_at * 1000, "yyyy-MM-dd HH:mm:ss")
        // The payment method and paid-time rows appear only when paid_by has text.
        if (orderDetail!!.paid_by.isNullOrBlank()) {
            tvOrderView3.setVisible(false)
            tvOrderView4.setVisible(false)
            tvOrderResult3.setVisible(false)
            tvOrderResult4.setVisible(false)
        } else {
            tvOrderView3.setVisible(true)
            tvOrderView4.setVisible(true)
            tvOrderResult3.setVisible(true)
            tvOrderResult4.setVisible(true)
            tvOrderResult3.text = orderDetail!!.paid_by
            tvOrderResult4.text =
                TimeUtil.getFormatTimeFromTimestamp(orderDetail!!.paid_at * 1000, "yyyy-MM-dd HH:mm:ss")
        }
        // The price shows money only, points only, or both. With total_point 0 only "¥" and the
        // money is shown; with total_point 50 and total 0 it shows "50积分"; with both non-zero,
        // money then points.
        if (orderDetail!!.total_point == 0) {
            tvTotalPrice.text = "¥" + orderDetail!!.total.convertMoney()
        } else {
            if (orderDetail!!.total == 0) {
                tvTotalPrice.text = orderDetail!!.total_point.toString() + "积分"
            } else {
                tvTotalPrice.text =
                    "¥" + orderDetail!!.total.convertMoney() + " " + orderDetail!!.total_point.toString() + "积分"
            }
        }
        tvDiscount.text = "- ¥" + orderDetail!!.discount.convertMoney()
        tvYabi.text = "- ¥" + orderDetail!!.coins.convertMoney()

        // Same three cases as the total, but the money part uses real_total.
        if (orderDetail!!.total_point == 0) {
            tvRealPrice.text = "¥" + orderDetail!!.real_total.convertMoney()
        } else {
            if (orderDetail!!.total == 0) {
                tvRealPrice.text = orderDetail!!.total_point.toString() + "积分"
            } else {
                tvRealPrice.text =
                    "¥" + orderDetail!!.real_total.convertMoney() + " " + orderDetail!!.total_point.toString() + "积分"

            }
        }

        // Refilling the adapter's own list in place keeps the item-click lookup in step with what
        // is displayed.
        list.clear()
        list.addAll(orderDetail!!.items)
        adapter.notifyDataSetChanged()

        if (orderDetail!!.note.isNullOrBlank()) {
            tvNote.setVisible(false)
        } else {
            tvNote.setVisible(true)
            tvNote.text = orderDetail!!.note
        }
    }


    /**
     * Reloads only when request 1002 returns RESULT_OK (-1); other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1 && requestCode == 1002) {
            mPresenter.getOrderDetail(orderDetailId)
        }
    }

    /**
     * Last courier lookup result. Once non-null it stops further lookups, so the trace is fetched
     * at most once per activity unless a lookup returns null.
     */
    private var kdApiBean: KdApiBean? = null
    /**
     * Fills the delivery card from KdApiSearch using delivery_name and delivery_sn. If either is
     * blank it shows "暂无物流信息" and disables the detail button without any lookup.
     */
    private fun loadDeliverInfo() {
        if (kdApiBean != null) {
            return
        }
        if (orderDetail == null) {
            return
        }
        if (orderDetail!!.delivery_name.isNullOrBlank() || orderDetail!!.delivery_sn.isNullOrBlank()) {
            tvDeliveryStatus.text = "暂无物流信息"
            tvDeliveryDesc.setVisible(false)
            tvDeliveryDetail.isEnabled = false
        } else {
            KdApiSearch.getInstance().getKdTrace(orderDetail!!.delivery_name, orderDetail!!.delivery_sn,
                object : KdApiSearch.Callback {
                    override fun callback(bean: KdApiBean?) {
                        // A failed lookup that still returns a bean is stored too, which blocks
                        // later retries.
                        kdApiBean = bean
                        if (bean != null && bean.Success) {
                            tvDeliveryDetail.isEnabled = true
                            // Maps StateEx to a status label; unknown codes leave the previous
                            // text untouched.
                            when (bean.StateEx) {
                                "1" -> {
                                    tvDeliveryStatus.text = "已揽收"
                                }
                                "2" -> {
                                    tvDeliveryStatus.text = "在途中"
                                }
                                "3" -> {
                                    tvDeliveryStatus.text = "已签收"
                                }
                                "4" -> {
                                    tvDeliveryStatus.text = "问题件"
                                }
                                "201" -> {
                                    tvDeliveryStatus.text = "到达派件城市"
                                }
                                "202" -> {
                                    tvDeliveryStatus.text = "派件中"
                                }
                                "211" -> {
                                    tvDeliveryStatus.text = "已放入快递柜或驿站"
                                }
                                "301" -> {
                                    tvDeliveryStatus.text = "已签收"
                                }
                                "311" -> {
                                    tvDeliveryStatus.text = "已取出快递柜或驿站"
                                }
                                "401" -> {
                                    tvDeliveryStatus.text = "发货无信息"
                                }
                                "402" -> {
                                    tvDeliveryStatus.text = "超时未签收"
                                }
                                "403" -> {
                                    tvDeliveryStatus.text = "超时未更新"
                                }
                                "404" -> {
                                    tvDeliveryStatus.text = "拒收（退件）"
                                }
                                "412" -> {
                                    tvDeliveryStatus.text = "快递柜或驿站超时未取"
                                }
                                else -> {
                                }
                            }

                            // Traces are appended to listTrace, which feeds adapterTrace. The trace
                            // dialog builds adapterTrace on its first show, over listTrace as it is then.
                            if (bean.Traces?.isNotEmpty() == true) {
                                // Called after the adapter exists (dialog already shown), so it is
                                // told to refresh; before that, the dialog builds it over the
                                // filled list.
                                listTrace.addAll(bean.Traces)
                                if (::adapterTrace.isInitialized) adapterTrace.notifyDataSetChanged()
                                // The description shows the last trace entry, formatted as
                                // "【Location】AcceptStation".
                                val last = bean.Traces[bean.Traces.size - 1]
                                tvDeliveryDesc.text = "【${last.Location}】${last.AcceptStation}"
                            } else {
                                tvDeliveryDesc.text = "暂无详细物流信息"
                            }
                        } else {
                            tvDeliveryStatus.text = "暂无物流信息"
                            tvDeliveryDesc.setVisible(false)
                            tvDeliveryDetail.isEnabled = false
                        }
                    }
                }
            )
        }
    }


    /**
     * Built on the first tap of tvDeliveryDetail, which loadDeliverInfo enables only after a
     * successful lookup.
     */
    private val traceDialog by lazy {
        TraceDialogFactory(this)()
    }

    /**
     * Opens a map only when the seller has both coordinates, with x used as longitude and y as
     * latitude. If either is blank, the tap does nothing.
     */
    private fun openMap(seller: SellerInfo) {
        if (!seller.x.isNullOrBlank() && !seller.y.isNullOrBlank()) {
            val dst = LocationModel().apply {
                lat = seller.y
                lng = seller.x
                localName = seller.province + seller.city + seller.district + seller.address
            }
            MapOpenHelper.openMap(this, dst)
        }
    }

    /**
     * Click handlers for the seller, delivery and action views. All of them read orderDetail with
     * !!, so they assume a detail has already loaded.
     */
    private fun initListener() {
        tvView2.setOnClickListener {
            openMap(orderDetail!!.seller)
        }
        tvDeliveryDetail.setOnClickListener {
            traceDialog.show()
        }
        mTel.setOnClickListener {
            // A blank seller phone makes the tap do nothing.
            if (orderDetail!!.seller.tel.isNullOrBlank()) return@setOnClickListener
            contactPhone(this, orderDetail!!.seller.tel)
        }
        mService.setOnClickListener {
            startChatActivity(this, orderDetail!!.seller.name, orderDetail!!.seller.id)
        }
        mRefund.setOnClickListener {
            startActivity<ApplyOrderRefundActivity>("data" to orderDetail)
        }
        // Mirrors the states in updateView. The to-use state has no branch because its button is
        // hidden.
        tvAction.setOnClickListener {
            when (orderDetail!!.state) {
                Constants.ORDER_STATUS_TOPAY -> {
                    chosePayWay.show()
                }
                Constants.ORDER_STATUS_DELIVERY -> {
                    mPresenter.confirmReceived(orderDetailId)
                }
                Constants.ORDER_STATUS_COMPLETE -> {
                    // Reorder opens the first item's product page, even for multi-item orders.
                    if (orderDetail!!.is_evaluated == 1) {
                        startActivity<ProductDetailActivity>(
                            "id" to orderDetail!!.items[0].goods_id
                        )
                    } else {
                        // 未评价
                        if (orderDetail!!.items.size == 1) {
                            // A single item goes straight to the evaluation screen, carrying its
                            // order in item.order; several items go to the evaluation list with
                            // the whole order.
                            val item = orderDetail!!.items[0]
                            item.order = orderDetail!!
                            startActivity<OrderEvaluateActivity>(
                                "data" to item
                            )
                        } else {
                            startActivity<OrderEvaluateListActivity>(
                                "data" to orderDetail
                            )
                        }
                    }
                }
            }
        }
        // A long press copies delivery_sn. Returning false leaves the long click unconsumed.
        tvDeliverySub.setOnLongClickListener {
            val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clip.text = orderDetail!!.delivery_sn
            Toast.makeText(this, "物流单号已复制", Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * Injects the presenter and points its view at this activity, so the OrderDetailView callbacks
     * below receive results.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent)
            .orderModule(OrderModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onDataResult(result: OrderDetail) {
        orderDetail = result
        updateView()
    }

    override fun onRefundResult(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
        Bus.send(OrderRefresh())
        finish()
    }

    /**
     * After a successful balance payment the dialog closes and the order is fetched again to show
     * its new state.
     */
    override fun onBalanceResult() {
        alertDialog.dismiss()
        mPresenter.getOrderDetail(orderDetailId)
    }

    /**
     * Marks the order complete locally and sets the button to "评价". OrderRefresh is also observed
     * in initObserve, so this screen reloads from the presenter as well.
     */
    override fun onConfirmResult(result: BaseData, order_goods_id: String) {
        orderDetail!!.state = Constants.ORDER_STATUS_COMPLETE
        tvAction.text = "评价"
        mRefund.setInVisible(true)
        Bus.send(OrderRefresh())
        Bus.send(LoginDataRefresh())
    }

    /**
     * Builds a WeChat PayReq from the server's WxPayConfig, with pack going into packageValue.
     * This screen reacts to the outcome through WxPayResultEvent in initObserve.
     */
    override fun onWxResult(result: WxPayConfig) {
        val wxApi = WXAPIFactory.createWXAPI(this, null)
        val req = PayReq().apply {
            appId = result.appid
            nonceStr = result.noncestr
            packageValue = result.pack
            partnerId = result.partnerid
            prepayId = result.prepayid
            sign = result.sign
            timeStamp = result.timestamp
        }
        wxApi.sendReq(req)
    }

    override fun onAliResult(result: String) {
        // Runs AliPayTask on a background thread, off the main thread.
        doAsync {
            // AliPayTask is built from the activity and the server's order string, then invoked
            // with the doAsync receiver.
            AliPayTask(this@OrderDetailActivity, result)(this)
        }
    }

    fun initObserve() {
        // A paid WxPayResultEvent moves the local state to "to use".
        Bus.observe<WxPayResultEvent>().subscribe {
            // Any other event type leaves the order unchanged.
            if (it.type != 1) return@subscribe
            orderDetail!!.state = Constants.ORDER_STATUS_TOUSE
            tvAction.setInVisible(false)
            mRefund.setInVisible(true)
        }
            .registerInBus(this)
        // After an evaluation elsewhere, the button switches to reorder without a reload.
        Bus.observe<OrderEvaluateRefresh>().subscribe {
            orderDetail!!.is_evaluated = 1
            tvAction.text = "再来一单"
        }
            .registerInBus(this)
        // Any OrderRefresh, including those this screen sends, fetches the detail again.
        Bus.observe<OrderRefresh>().subscribe {
            mPresenter.getOrderDetail(orderDetailId)
        }
            .registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription made with registerInBus(this) in initObserve.
        Bus.unregister(this)
    }
}
