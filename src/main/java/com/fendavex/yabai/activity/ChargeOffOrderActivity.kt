/*
 * Shows one appointment's order so staff can assign a doctor to it and then write it off. onCreate
 * reads the appointment id and asks the presenter for the detail, and onAppintDataResult stores
 * the result in appointmentBean and redraws the screen through updateView. Tapping tvFenpei
 * fetches the doctors on duty, onDoctorResult fills a bottom wheel dialog, and confirming sends
 * chooseRotaDoctors, whose result reloads the detail. tvAction calls checkoutRota only after a
 * doctor is set, and any OrderRefresh event on the bus also reloads the detail until onDestroy
 * unregisters it.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.common.contactPhone
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.startChatActivity
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.event.OrderRefresh
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderDetailPresenter
import com.fendavex.yabai.presenter.view.OrderDetailView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import kotlinx.android.synthetic.main.activity_yabai_order_off_detail.*
import per.goweii.anylayer.AnyLayer

class ChargeOffOrderActivity : BaseMvpActivity<OrderDetailPresenter>(), OrderDetailView {
    /**
     * Setting mView after inject is what routes the presenter's result callbacks back to this
     * activity.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule()).build()
            .inject(this)
        mPresenter.mView = this
    }

    /**
     * Falls back to 0 when the intent has no "data" extra.
     */
    private var appointMentId: Int = 0
    /**
     * Null until the first detail arrives, so every click handler that reads it does nothing
     * before then.
     */
    var appointmentBean: AppointmentBean? = null
    /**
     * The adapter is built over list itself, so updateView refills that same list in place and
     * then notifies the adapter.
     */
    private lateinit var adapter: BaseQuickAdapter<OrderGoodItem, BaseViewHolder>
    private lateinit var list: MutableList<OrderGoodItem>

    /**
     * Copied from the bean on each updateView, and tvAction refuses checkout while it is null.
     */
    private var doctor: DoctorInfo? = null

    /**
     * Preset to the first doctor each time the picker opens and replaced when the wheel scrolls;
     * the confirm button reads it.
     */
    var selectDoctor: DoctorInfo? = null
    /**
     * Lazy, so the dialog is inflated once and reused, which is why onDoctorResult sets up its
     * wheel again on every call.
     */
    private val doctorSelectDialog by lazy {
        val dailog = AnyLayer.dialog()
        val contentView = layoutInflater.inflate(R.layout.layout_doctor_select, null)
        dailog.contentView(contentView).backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM).cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
        val tvCancle = contentView.findViewById<View>(R.id.tvCancle)
        tvCancle.onClick {
            dailog.dismiss()
        }
        val tvConfirm = contentView.findViewById<View>(R.id.tvConfirm)
        tvConfirm.onClick {
            dailog.dismiss()
            // Sends a request only when a doctor is picked and the detail is loaded, and it uses
            // the bean's own id rather than appointMentId.
            selectDoctor?.let {
                appointmentBean?.let {
                    mPresenter.chooseRotaDoctors(it.id, selectDoctor!!.id)
                }
            }
        }
        dailog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_yabai_order_off_detail)

        appointMentId = intent.getIntExtra("data", 0)

        Log.e("appt", "appointment id = ${appointMentId}")

        mPresenter.getAppointmentDetail(appointMentId)

        initView()
        initObserve()
        initListener()
    }

    private fun initView() {
        list = mutableListOf()

        adapter = object : BaseQuickAdapter<OrderGoodItem, BaseViewHolder>(
            R.layout.item_order_detail_card,
            list
        ) {
            // Every row gets the same fixed tag text, colour and background, whatever the item.
            override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {
                helper.setText(R.id.mTvTag, "服务")
                helper.getView<TextView>(R.id.mTvTag).setTextColor(
                    ContextCompat.getColor(
                        this@ChargeOffOrderActivity,
                        R.color.base_02CB8E
                    )
                )
                helper.getView<TextView>(R.id.mTvTag).background =
                    getDrawable(R.drawable.sp_edfff9_4)
                helper.setText(R.id.mTvOrderDetailProduct, item.goods_name)
                    .setText(R.id.mTvOrderDetailProDesc, getSpecName(item))
                    .setText(R.id.mTvOrderDetailProPrice, "X${item.goods_number}")
                    .setText(R.id.mTvOrderDetailProRealPrice, "${convertMoney(item.sale_price)}")
                // Loads the cover image into the row through the app's loadImage helper.
                loadImage(
                    helper.getView<SimpleDraweeView>(R.id.mIvProduct),
                    item.goods_cover
                )
            }

        }
        mRecyclerProduct.adapter = adapter
    }

    /**
     * Joins each attribute as "name:value " with a trailing space, so [(color,white),(size,L)]
     * gives "color:white size:L ". Null or empty attrs give "".
     */
    private fun getSpecName(item: OrderGoodItem): String {
        var specName = ""
        item.attrs?.let {
            if (!it.isNullOrEmpty()) {
                item.attrs?.let {
                    it.forEach {
                        specName += (it.name + ":" + it.value + " ")
                    }
                }
            }
        }
        return specName

    }

    /**
     * Does nothing while appointmentBean is null, and fills the whole screen from the bean in one
     * pass.
     */
    private fun updateView() {
        appointmentBean?.let {
            doctor = it.doctor
            // With no doctor the doctor block is hidden. Otherwise the block is shown and the
            // assign button's label changes to the change-doctor text.
            if (doctor == null) {
                lytDoctorInfo.visibility = View.GONE
            } else {
                lytDoctorInfo.visibility = View.VISIBLE
                loadImage(ivDoctorHead, doctor!!.avatar)
                tvDoctorName.text = doctor!!.realname
                tvFenpei.text = "更换洁牙师"
            }

            loadImage(ivHead, it.order.customer.avatar)
            tvName.text = it.order.customer.nickname
            tvMobile.text = it.order.customer.mobile

            tvOrderResult1.text = it.order.id
            // Timestamps are taken as seconds and multiplied by 1000 into milliseconds, e.g.
            // 1700000000 becomes 1700000000000.
            tvOrderResult2.text =
                TimeUtil.getFormatTimeFromTimestamp(it.order.created_at * 1000, "yyyy-MM-dd HH:mm:ss")

            // A blank paid_by hides both the labels and the values for payment method and payment
            // time. The else branch only sets their text.
            if (it.order.paid_by.isNullOrBlank()) {
                tvOrderView3.setVisible(false)
                tvOrderView4.setVisible(false)
                tvOrderResult3.setVisible(false)
                tvOrderResult4.setVisible(false)
            } else {
                tvOrderResult3.text = it.order.paid_by
                tvOrderResult4.text =
                    TimeUtil.getFormatTimeFromTimestamp(it.order.paid_at * 1000, "yyyy-MM-dd HH:mm:ss")

            }

            // The discount and coin amounts are shown as deductions with a leading minus before
            // the currency sign.
            tvTotalPrice.text = "¥" + convertMoney(it.order.total)
            tvDiscount.text = "- ¥" + convertMoney(it.order.discount)
            tvYabi.text = "- ¥" + convertMoney(it.order.coins)
            tvRealPrice.text = "¥" + convertMoney(it.order.real_total)

            // Clearing before addAll stops a reload from adding the items a second time.
            list.clear()
            list.addAll(it.order.items)
            adapter.notifyDataSetChanged()

            // The note view is shown only when the note has text.
            if (it.order.note.isNullOrBlank()) {
                tvNote.setVisible(false)
            } else {
                tvNote.setVisible(true)
                tvNote.text = it.order.note
            }
        }

    }

    private fun initListener() {
        // Checkout needs an assigned doctor. Otherwise a toast asks for one and no request is
        // sent.
        findViewById<TextView>(R.id.tvAction).setOnClickListener {
            if (doctor == null) {
                Toast.makeText(this, "请先安排洁牙师", Toast.LENGTH_SHORT).show()
            } else {
                mPresenter.checkoutRota(appointMentId)
            }
        }
        findViewById<TextView>(R.id.tvFenpei).setOnClickListener {
            // Asks for doctors by seller id, the appointment date formatted as yyyy/MM/dd from its
            // seconds timestamp, and the shift.
            appointmentBean?.let { bean ->
                mPresenter.getRotaDoctors(
                    bean.order.seller_id,
                    TimeUtil.getFormatTimeFromTimestamp(bean.appointment_at * 1000, "yyyy/MM/dd"),
                    bean.shift
                )
            }
        }

        findViewById<TextView>(R.id.tvMobile).setOnClickListener {
            // Uses the customer's mobile number from the loaded order.
            appointmentBean?.let { bean -> contactPhone(this, bean.order.customer.mobile) }
        }

        findViewById<ImageView>(R.id.ivMsg).setOnClickListener {
            // Opens a chat with the customer, passing the nickname and customer id.
            appointmentBean?.let { bean ->
                startChatActivity(this, bean.order.customer.nickname, bean.order.customer.id)
            }
        }
    }

    override fun onCheckoutResult(result: BaseData) {
        super.onCheckoutResult(result)

        // After a successful write-off it shows a toast and closes the screen.
        Toast.makeText(this, "核销成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onChooseDoctorResult(result: BaseData) {
        super.onChooseDoctorResult(result)
        // Fetches the detail again so that updateView shows the newly assigned doctor.
        mPresenter.getAppointmentDetail(appointMentId)
    }

    override fun onDoctorResult(result: List<DoctorInfo>) {
        super.onDoctorResult(result)
        // An empty roster shows a toast and never opens the dialog.
        if (result.size == 0) {
            Toast.makeText(this, "请先添加洁牙师", Toast.LENGTH_SHORT).show()
        } else {
            selectDoctor = result[0]
            // The dialog is shown before its wheel is filled, because contentView is read after
            // show.
            doctorSelectDialog.show()

            // Wheel indexes map onto this list, so the listener turns an index back into a
            // DoctorInfo.
            var optionsItems = mutableListOf<DoctorInfo>()
            optionsItems.addAll(result)
            val doctorAdapter = ArrayWheelAdapter(optionsItems)
            var mOptionsPicker = doctorSelectDialog.contentView!!.findViewById<WheelView>(R.id.options1)
            mOptionsPicker.setCyclic(false)
            mOptionsPicker.setAdapter(doctorAdapter)
            // The wheel keeps its position across adapters; it shows the preset first entry.
            mOptionsPicker.setCurrentItem(0)
            mOptionsPicker.setOnItemSelectedListener(OnItemSelectedListener {
                selectDoctor = optionsItems[it]
            })
        }
    }

    override fun onAppintDataResult(result: AppointmentBean) {
        appointmentBean = result

        updateView()
    }

    /**
     * This and the other callbacks below only pass through to super and have no work on this
     * screen.
     */
    override fun onDataResult(result: OrderDetail) {
        super.onDataResult(result)

    }

    override fun onConfirmResult(result: BaseData, order_goods_id: String) {
        super.onConfirmResult(result, order_goods_id)

    }

    override fun onBalanceResult() = super.onBalanceResult()

    override fun onAliResult(result: String) {
        super.onAliResult(result)
    }

    override fun onWxResult(result: WxPayConfig) {
        super.onWxResult(result)
    }

    override fun onRefundResult(result: String) {
        super.onRefundResult(result)
    }

    fun initObserve() {
        // Each OrderRefresh event reloads the current appointment. registerInBus ties the
        // subscription to this activity.
        Bus.observe<OrderRefresh>().subscribe {
            mPresenter.getAppointmentDetail(appointMentId)
        }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscription registered in initObserve so that later events don't reach a
        // destroyed activity.
        Bus.unregister(this)
    }
}
