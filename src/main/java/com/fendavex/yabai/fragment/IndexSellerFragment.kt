/*
 * Shows a seller's appointment orders for today as cards, with paging, calling the customer,
 * opening an order, scanning a code and assigning a cleaning doctor to an order. Every load goes
 * through loadData, which sends a request to the presenter with a filter chosen from the user's
 * role_id; the answer comes back in onDataResult, which fills the shared list and moves the page
 * counter p forward. To assign a doctor, tapping the card button stores the order and asks for the
 * rota doctors. onDoctorResult then fills a wheel in a bottom dialog, and its confirm button calls
 * chooseRotaDoctors. onChooseDoctorResult then reloads from page 1.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.view.WheelView
import com.eightbitlab.rxbus.Bus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.ChargeOffOrderActivity
import com.fendavex.yabai.activity.QRCodeScanActivity
import com.fendavex.yabai.common.contactPhone
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getBanciStartTime
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.injection.component.DaggerIndexComponent
import com.fendavex.yabai.injection.module.IndexModule
import com.fendavex.yabai.presenter.IndexSellerFragmentPresenter
import com.fendavex.yabai.presenter.view.IndexSellerView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView

import kotlinx.android.synthetic.main.fragment_yabai_index_seller.*

import org.jetbrains.anko.startActivity

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

/**
 * 描述：index
 */
class IndexSellerFragment : BaseMvpFragment<IndexSellerFragmentPresenter>(), IndexSellerView,
    View.OnClickListener {

    /**
     * selectDoctor and appointmentBean carry the assignment from the button tap, through the wheel
     * choice, to the confirm click; confirm sends nothing unless both are set.
     */
    var selectDoctor: DoctorInfo? = null
    var appointmentBean: AppointmentBean? = null
    /**
     * This same list instance backs the adapter, so it is changed in place (clear/addAll) and then
     * the adapter is notified.
     */
    private lateinit var list: MutableList<AppointmentBean>

    /**
     * Read from GlobalBaseInfo in onViewCreated; its role_id decides the load filter and whether
     * unassigned cards show the assign button.
     */
    var baseInfo: UserData? = null
    private lateinit var adapter: BaseQuickAdapter<AppointmentBean, BaseViewHolder>

    /**
     * The next page to request; 1 means the first page, and it goes up only after a page with rows
     * arrives.
     */
    private var p = 1;

    //医生信息
    private val doctorSelectDialog: DialogLayer by lazy {
        // Built once, on first access from onDoctorResult, and reused for every later assignment.
        val view = layoutInflater.inflate(R.layout.layout_doctor_select, null)
        val anyLayer = AnyLayer.dialog()
            .contentView(view).backgroundColorRes(R.color.clarity_40).gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true).cancelableOnClickKeyBack(true)
        view.findViewById<View>(R.id.tvCancle).onClick {
            anyLayer.dismiss()
        }
        view.findViewById<View>(R.id.tvConfirm).onClick {
            // If the wheel was never scrolled, selectDoctor still holds result[0], set in
            // onDoctorResult.
            anyLayer.dismiss()
            if (selectDoctor != null && appointmentBean != null) {
                mPresenter.chooseRotaDoctors(
                    appointmentBean!!.id,
                    selectDoctor!!.id
                )
            }
        }
        anyLayer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_yabai_index_seller, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because loadData (reached from onResume) uses the lateinit list
        // and adapter.
        initView()
        initListener()
        baseInfo = GlobalBaseInfo.baseInfo
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, it reloads from page 1, for example after returning from
        // ChargeOffOrderActivity or the scanner.
        p = 1
        loadData()
    }

    private fun initListener() {
        mIvScan.onClick(this)//扫码
    }

    private fun initView() {
        list = mutableListOf()
        adapter = object :
            BaseQuickAdapter<AppointmentBean, BaseViewHolder>(R.layout.item_order_card, list) {
            override fun convert(helper: BaseViewHolder, item: AppointmentBean) {
                helper.setText(R.id.tvOrderPrice, "¥" + convertMoney(item.order.real_total))
                // Status views and action images are hidden on every card, and the customer head,
                // name and phone are shown.
                helper.setGone(R.id.tvOrderStatus, false)
                    .setGone(R.id.mActionImBtn, false)
                    .setGone(R.id.mActionBtn, false)
                    .setGone(R.id.ivStatus, false)
                    .setVisible(R.id.ivHead, true)
                    .setVisible(R.id.tvCustomerNickName, true)
                    .setVisible(R.id.tvCustomerPhoneNum, true)
                helper.setText(R.id.tvCustomerNickName, item.order.customer.nickname)
                    .setText(R.id.tvCustomerPhoneNum, item.order.customer.mobile)
                    .setText(R.id.tvCustomerNickName, item.order.customer.nickname)
                    .getView<CircleImageView>(R.id.ivHead).loadImage(item.order.customer.avatar)
                // If a doctor is assigned, the card shows the name and hides the button. Otherwise
                // role 1 sees the assign button, role 2 sees no button, and a null baseInfo leaves
                // the button visible with its layout text.
                if (item.doctor != null) {
                    helper.setText(R.id.tvDoctor, "洁牙师:${item.doctor.realname}")
                        .setGone(R.id.mActionBtn, false)
                        .setVisible(R.id.tvDoctor, true)
                } else {
                    helper.setGone(R.id.mActionBtn, true)
                        .setVisible(R.id.tvDoctor, false)
                    baseInfo?.apply {
                        if (role_id == 2) {//不显示派单按钮
                            helper.setGone(R.id.mActionBtn, false)
                        } else if (role_id == 1) {
                            helper.setGone(R.id.mActionBtn, true)
                            helper.setText(R.id.mActionBtn, "派单")
                        }
                    }
                }
                // Taps on these child views go to the OnItemChildClickListener set below, which
                // gets the card position.
                helper.addOnClickListener(R.id.mActionBtn)
                    .addOnClickListener(R.id.tvCustomerPhoneNum)

                // A new nested adapter is made for the order's goods every time a card is bound.
                val childAdapter = object : BaseQuickAdapter<OrderGoodItem, BaseViewHolder>(
                    R.layout.item_order_good_card,
                    item.order.items
                ) {
                    override fun convert(helper: BaseViewHolder, good: OrderGoodItem) {
                        helper.setText(R.id.mTvTag, "服务")
                        helper.getView<TextView>(R.id.mTvTag)
                            .setTextColor(ContextCompat.getColor(activity as Activity, R.color.base_02CB8E))
                        helper.getView<TextView>(R.id.mTvTag).background = (activity as Activity).getDrawable(R.drawable.sp_edfff9_4)
                        // appointment_at is in seconds and is multiplied by 1000 for the
                        // millisecond formatter; 1700000000 becomes 1700000000000. Every goods row
                        // shows its parent appointment's date and shift start.
                        helper.setText(
                            R.id.tvOrderTimeSell,
                            "预约时间:" + TimeUtil.getFormatTimeFromTimestamp(
                                item.appointment_at * 1000,
                                "yyyy/MM/dd"
                            ) + " ${item.shift.getBanciStartTime()}"
                        )
                        helper.setText(R.id.tvServiceName, good.goods_name)
                            .setText(R.id.tvValue, "X${good.goods_number}")
                            .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(good.goods_cover)
                    }
                }
                val rvGoodDetail = helper.getView<RecyclerView>(R.id.mRecyclerProduct)
                rvGoodDetail.adapter = childAdapter
            }
        }
        rvOrders.adapter = adapter
        // The placeholder appears when the list is empty, for example right after loadData clears
        // page 1 and before the answer arrives.
        adapter.setEmptyView(getEmptyView(activity as Activity, R.mipmap.empty_order, "亲，您没有今日洁牙预约订单哟~"))
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                (activity as Context).startActivity<ChargeOffOrderActivity>("data" to list[i].id)
            }
        })
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, i: Int) {
                when (v.id) {
                    R.id.mActionBtn -> {//派单
                        // The tapped order is kept for the confirm click. The request uses the
                        // order's seller, its appointment date and its shift, and the answer comes
                        // to onDoctorResult.
                        appointmentBean = list[i]
                        mPresenter.getRotaDoctors(
                            list[i].order.seller_id,
                            TimeUtil.getFormatTimeFromTimestamp(
                                appointmentBean!!.appointment_at * 1000,
                                "yyyy/MM/dd"
                            ),
                            appointmentBean!!.shift
                        )
                    }

                    R.id.tvCustomerPhoneNum -> {
                        contactPhone(activity as Activity, list[i].order.customer.mobile)
                    }
                }
            }
        })


        // Pull-to-refresh goes back to page 1. Load-more keeps p, which onDataResult already moved
        // to the next page.
        mRefresh.refresh({
            p = 1
            loadData()
        }, {
            loadData()
        })

    }

    override fun onDoctorResult(result: List<DoctorInfo>) {
        super.onDoctorResult(result)
        // With no doctors, a toast is shown and no dialog opens.
        if (result.size == 0) {
            Toast.makeText(activity!!, "请先添加洁牙师", Toast.LENGTH_SHORT).show()
            return
        }
        // The first doctor is preselected to match the wheel's starting item.
        selectDoctor = result[0]
        doctorSelectDialog.show()
        // The listener uses a copy so that wheel indexes map onto exactly the list given to the
        // adapter.
        val items = mutableListOf<DoctorInfo>().apply {
            addAll(result)
        }
        val adapter = ArrayWheelAdapter<DoctorInfo>(items)
        doctorSelectDialog.contentView!!.findViewById<WheelView>(R.id.mWheelView).apply {
            setCyclic(false)
            setAdapter(adapter)
            // The wheel keeps its position across adapters; it shows the preset first doctor.
            setCurrentItem(0)
            setOnItemSelectedListener {
                selectDoctor = items[it]
            }

        }
    }

    private fun loadData() {
        if (p == 1) {
            // Clearing at once removes old rows from the screen before the first page arrives.
            list.clear()
            adapter.notifyDataSetChanged()
        }
        // A null baseInfo or role 1 asks with no filter, role 2 asks with "1", and any other
        // role_id sends no request.
        if (baseInfo == null) {
            mPresenter.getTodayOrders(null, p)
        } else if (baseInfo!!.role_id == 1) {
            mPresenter.getTodayOrders(null, p)
        } else if (baseInfo!!.role_id == 2) {
            mPresenter.getTodayOrders("1", p)
        }
    }

    override fun injectComponent() {
        DaggerIndexComponent.builder().activityComponent(mActivityComponent)
            .indexModule(IndexModule()).build().inject(this)
        // This gives the injected presenter its view, so its callbacks reach this fragment.
        mPresenter.mView = this
    }

    override fun onChooseDoctorResult(result: BaseData) {
        super.onChooseDoctorResult(result)
        // After an assignment, the list reloads from page 1 so the card shows its new doctor.
        p = 1
        loadData()
    }

    override fun onDataResult(result: List<AppointmentBean>) {
        // Both indicators are stopped, because either a refresh or a load-more could have started
        // this load.
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        if (p == 1) {
            this.list.clear()
        }
        if (result.isNotEmpty()) {
            // p moves only on a page with rows. From p=1, ten rows make p=2, and an empty answer
            // leaves p as it is, so load-more asks for that page again.
            p++
            this.list.addAll(result)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this fragment from the RxBus when it is destroyed.
        Bus.unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the QR scanner; this listener is attached to mIvScan in initListener.
            R.id.mIvScan -> {//扫码
                (activity as Context).startActivity<QRCodeScanActivity>()
            }
        }
    }
}
