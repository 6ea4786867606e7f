/*
 * Lets a user pick a date, a half-hour slot and a head count for one good at one seller. The
 * choice is then handed back to the caller, used to reschedule an existing appointment, or carried
 * on to order confirmation. The date starts from intent extras and changes through the
 * previous/next-day buttons or a month-day-hour-minute wheel dialog. Each accepted date change
 * asks the presenter for that day's slots, and onBanciResult fills the horizontal slot list.
 * yearSel, monthSel, daySel, hourSel, minSel and shift are shared state written by the intent, the
 * wheels, the day buttons and slot clicks, and read at commit.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getBanciStartTime
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.BanciData
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.ShoppingCart
import com.fendavex.yabai.data.entity.ShoppingCartChild
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.event.OrderCommit
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.JieyaSelectPresenter
import com.fendavex.yabai.presenter.view.JieyaSelectView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.AmountView
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_good_select.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class JieyaSelectActivity : BaseMvpActivity<JieyaSelectPresenter>(), JieyaSelectView, View.OnClickListener {
    /**
     * Both are read from the "good" and "seller" extras in onCreate; a missing extra makes the
     * non-null cast there throw.
     */
    lateinit var goodDetail: GoodInfo
    lateinit var seller: SellerInfo
    /**
     * Selected date. The month is 1-based (1..12) while java.util.Calendar months are 0-based, so
     * code that hands it to Calendar subtracts one.
     */
    var yearSel: Int = 0
    var monthSel: Int = 0
    var daySel: Int = 0
    /**
     * Chosen slot number, 0 meaning none; every commit path refuses 0. Slots count half hours from
     * 06:00, starting at 1 (see onCreate).
     */
    var shift: Int = 0
    /**
     * Minute of the chosen time as text, "00" or "30" as the minute wheel offers them.
     */
    var minSel: String = ""
    /**
     * appoint makes commit return the cart to the caller; modify makes commit reschedule
     * appointment appointId.
     */
    var appoint = false
    var modify = false
    var appointId = 0
    var hourSel: Int = 0
    /** Puts back the selection that the title shows; the date dialog's close runs it, 确定 drops it. */
    private var restoreDate: (() -> Unit)? = null
    private lateinit var adapterGood: BaseQuickAdapter<BanciData, BaseViewHolder>
    private lateinit var listGood: MutableList<BanciData>
    /**
     * Day, hour and minute wheel adapters; each wheel listener rebuilds the adapter over the
     * matching mOptionsItems list after refilling it.
     */
    lateinit var adapter2: ArrayWheelAdapter<Int>
    lateinit var adapter3: ArrayWheelAdapter<Int>
    lateinit var adapter4: ArrayWheelAdapter<String>
    /**
     * Backing lists for the day, hour and minute wheels; they are cleared and refilled in place by
     * the wheel listeners.
     */
    val mOptionsItems2 = mutableListOf<Int>()
    val mOptionsItems3 = mutableListOf<Int>()
    val mOptionsItems4 = mutableListOf<String>()

    override fun injectComponent() {
        DaggerShoppingComponent.builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        // Presenter results come back through mView, so it has to be set before any presenter call
        // such as loadBanciData.
        mPresenter.mView = this
    }

    override fun onFilterResult(result: FilterData) {
        // The explicit super type picks the JieyaSelectView default implementation.
        super<JieyaSelectView>.onFilterResult(result)
    }

    override fun onSellerResult(result: List<StoreResult>) {
        super<JieyaSelectView>.onSellerResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view properties used below come from the synthetic import of activity_good_select,
        // so setContentView has to run before any of them is touched.
        setContentView(R.layout.activity_good_select)
        // Each date part falls back to the current date when the extra is absent or 0; the day
        // falls back to today's day of month plus one, for example 17 on the 16th.
        yearSel = intent.getIntExtra("year", Calendar.getInstance().get(Calendar.YEAR))
        if (yearSel == 0) {
            yearSel = Calendar.getInstance().get(Calendar.YEAR)
        }

        monthSel = intent.getIntExtra("month", Calendar.getInstance().get(Calendar.MONTH) + 1)
        if (monthSel == 0) {
            monthSel = Calendar.getInstance().get(Calendar.MONTH) + 1
        }

        daySel = intent.getIntExtra("day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1)
        if (daySel == 0) {
            daySel = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1
        }

        hourSel = intent.getIntExtra("hour", 0)
        minSel = intent.getStringExtra("min")
        appoint = intent.getBooleanExtra("appoint", false)
        modify = intent.getBooleanExtra("modify", false)
        appointId = intent.getIntExtra("appointId", 0)
        if (appoint) {
            mTvCommit.text = "确定"
        }
        if (modify) {
            mTvCommit.text = "确定"
            lytExtraInfo.setVisible(false)
        }
        // Turns the passed time into a slot number, two per hour from 06:00. 06:00 is 1, 06:30 is
        // 2, 09:30 is (9-6)*2+1+1 = 8 and 22:30 is 34. Hours outside 6..22 leave shift at 0, and
        // any minute other than "00" counts as the half hour.
        if (hourSel in 6..22) {
            shift = (hourSel - 6) * 2 + 1
            if (minSel != "00") {
                shift++
            }
        }
        goodDetail = intent.getSerializableExtra("good") as GoodInfo
        seller = intent.getSerializableExtra("seller") as SellerInfo
        val contact = intent.getStringExtra("contact")
        val note = intent.getStringExtra("note")
        // The head count defaults to 1 when no "num" extra is given.
        val number = intent.getIntExtra("num", 1)

        mTvStoreName.text = seller.name
        mTvTitle.text = goodDetail.name
        mTvPrice.text = goodDetail.price.convertMoney()

        val cover = goodDetail.cover
        if (!cover.isNullOrEmpty()) {
            mIvProduct.loadImage(cover)
        }
        // A passed contact wins; otherwise the phone field is prefilled from the stored base info
        // mobile, when base info exists.
        if (contact.isNullOrBlank()) {
            if (GlobalBaseInfo.baseInfo != null) {
                etPhone.setText(GlobalBaseInfo.baseInfo!!.mobile)
            }
        } else {
            etPhone.setText(contact)
        }
        if (!note.isNullOrBlank()) {
            mEtNote.setText(note)
        }
        mAmount.amount = number

        // initView must run before loadBanciData, because onBanciResult and the amount listener
        // use listGood and adapterGood, which initView creates.
        initView()
        initListener()
        loadBanciData()
    }


    private fun initListener() {
        tvLastDay.onClick(this)
        tvNextDay.onClick(this)
        tvSelDate.onClick(this)
        mTvCommit.onClick(this)
        mRefresh.setOnRefreshListener { loadBanciData() }
        // Closes this screen once an order is committed elsewhere; the subscription is tied to
        // this activity and dropped in onDestroy.
        Bus.observe<OrderCommit>().subscribe {
            finish()
        }.registerInBus(this)
        mAmount.setOnAmountChangeListener(object : AmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View, amount: Int) {
                // Rolls back a head count the selected slot cannot hold. With count 4, limit 5 and
                // a new amount of 2, 4+2 > 5, so a toast shows and the amount goes back to 1.
                if (listGood.isEmpty()) return
                listGood.forEach {
                    if (it.selected) {
                        if (it.count + amount > it.limit) {
                            toast("预约人数超过剩余可约人数")
                            mAmount.amount = amount - 1
                            return@forEach
                        }
                        it.selected = true
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The previous and next-day buttons reload slots only when updateLastDay accepted the
            // move.
            R.id.tvLastDay -> {
                if (updateLastDay(false)) {
                    loadBanciData()
                }
            }
            R.id.tvNextDay -> {
                if (updateLastDay(true)) {
                    loadBanciData()
                }
            }
            R.id.tvSelDate -> {
                // The first access builds the dialog, and building it overwrites monthSel, daySel,
                // hourSel and minSel with the first entry of each wheel, and yearSel with its year;
                // the wheels write them too. Closing the dialog other than by 确定 puts back the
                // selection kept here, and only 确定 fetches for the new date.
                val year = yearSel; val month = monthSel; val day = daySel; val hour = hourSel; val min = minSel
                restoreDate = { yearSel = year; monthSel = month; daySel = day; hourSel = hour; minSel = min }
                yuyueTimeDialog.show()
            }
            R.id.mTvCommit -> {
                // Committing needs a login; the alert offers startLogin and this click stops here
                // either way.
                if (!LoginUtils.getLoginStatus()) {
                    alert(R.string.no_login_msg) {
                        positiveButton(android.R.string.yes) { startLogin() }
                        negativeButton(android.R.string.no) { }
                    }.show()
                    return
                }
                if (modify) {
                    // A modification sends only the id, the date and the shift. Phone is not
                    // checked on this path.
                    if (shift == 0) {
                        toast("请选择洁牙预约时间")
                        return
                    }
                    mPresenter.modifyAppointment(appointId, "$yearSel-$monthSel-$daySel", shift)
                } else {
                    val phone = etPhone.text.toString()
                    if (phone.isEmpty()) {
                        toast("请输入联系人联系方式")
                        return
                    }
                    if (shift == 0) {
                        toast("请选择洁牙预约时间")
                        return
                    }
                    // The appoint path returns the cart with result code 1002 and never calls the
                    // presenter.
                    if (appoint) {
                        val intent = Intent()
                        val buy = mAmount.amount
                        val note = mEtNote.text.toString()
                        val cart = ShoppingCart(seller, mutableListOf(ShoppingCartChild(goodDetail, buy)), yearSel, monthSel, daySel, shift, phone, note)
                        setResult(1002, intent.putExtra("data", cart))
                        finish()
                    } else {
                        // The normal path asks the presenter about the good's coupon first; the
                        // order page opens from onCouponResult.
                        mPresenter.goodCoupon(goodDetail.id)
                    }
                }
            }
        }
    }

    override fun onBanciResult(result: List<BanciData>) {
        // Refills the slot list for the fetched date and re-applies the current shift to it.
        mRefresh.finishRefresh()

        // listGood is the list adapterGood was built over in initView, and it is refilled in place
        // rather than replaced.
        listGood.clear()
        if (result.isNotEmpty()) {
            listGood.addAll(result)
        }

        if (listGood.isNotEmpty()) {
            // A slot matching shift is selected and scrolled to if it still has room; a full one
            // clears shift, so commit will ask for a new time.
            listGood.forEachIndexed { index, banciData ->
                if (banciData.shift == shift) {
                    if (banciData.count < banciData.limit) {
                        banciData.selected = true
                        rvGoods.scrollToPosition(index)
                    } else {
                        shift = 0
                        toast("该时段已约满，请更换时段预约")
                    }
                }
            }
        }
        // A slot that this date does not have is not kept.
        if (listGood.none { it.shift == shift }) shift = 0

        adapterGood.notifyDataSetChanged()
    }


    override fun onModifyResult(result: BaseData) {
        super<JieyaSelectView>.onModifyResult(result)
        // RESULT_OK tells the caller that the reschedule went through.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCouponResult(result: BaseData) {
        // Builds the same cart as the appoint path, wraps it in a list and opens order
        // confirmation with type 0. This activity does not finish here; the OrderCommit
        // subscription closes it.
        val buy = mAmount.amount
        val note = mEtNote.text.toString()
        val phone = etPhone.text.toString()
        val cart = ShoppingCart(seller, mutableListOf(ShoppingCartChild(goodDetail, buy)), yearSel, monthSel, daySel, shift, phone, note)
        startActivity<OrderConfirmActivity>("type" to 0, "data" to mutableListOf(cart))
    }

    //============================================功能代码===================================


    private val yuyueTimeDialog by lazy {
        // The wheels cascade: the month listener fills days, the day listener fills hours and the
        // hour listener fills minutes, each clearing and refilling the next list.
        val view = layoutInflater.inflate(R.layout.layout_yuyue_time_select, null)
        val monthWheel = view.findViewById<WheelView>(R.id.wheelview1)
        val dayWheel = view.findViewById<WheelView>(R.id.wheelview2)
        val hourWheel = view.findViewById<WheelView>(R.id.wheelview3)
        val minWheel = view.findViewById<WheelView>(R.id.wheelview4)

        // Each current field comes from its own Calendar.getInstance() call.
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        val curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val curDay = Calendar.getInstance().get(Calendar.DATE)
        val curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val curMin = Calendar.getInstance().get(Calendar.MINUTE)

        //----------------月--------------Start
        monthWheel.isCyclic = false
        monthWheel.setLabel("月")
        monthWheel.setTextColorCenter(Color.parseColor("#10141C"))

        // On the last day of the month the current month is only offered before 22:30
        val list = mutableListOf<Int>()
        if (curDay == TimeUtil.getDayCount(curMonth)) {
            if (curHour < 22 ) {
                list.add(curMonth)
            }else if(curHour == 22 && curMin < 30){
                list.add(curMonth)
            }
        } else {
            list.add(curMonth)
        }
        // The next month is always offered, with 12 wrapping to 1 through curMonth % 12 + 1.
        list.add(curMonth % 12 + 1)

        monthWheel.adapter = ArrayWheelAdapter(list)
        monthSel = list[0]
        // The first entry becomes the selection. A month below the current one can only be the
        // wrapped 1 after 12, so it belongs to next year.
        yearSel = if (monthSel < curMonth) curYear + 1 else curYear
        val monthListener = object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                monthSel = list[index]
                Log.e("TimeSelect", "monthSel = $monthSel")
                mOptionsItems2.clear()
                // In the current month, today is offered only before 22:30, followed by the later
                // days up to TimeUtil.getDayCount(curMonth). On the 28th at 23:00, with that count
                // at 30, the days are 29 and 30.
                if (monthSel == curMonth) {
                    if (curHour < 22 || (curHour == 22 && curMin < 30)){
                        mOptionsItems2.add(curDay)
                    }
                    for (i in curDay + 1..TimeUtil.getDayCount(curMonth)) {

                        mOptionsItems2.add(i)
                    }
                } else {
                    // In the next month, days run from 1 up to today's day number, capped by
                    // TimeUtil.getDayCount(monthSel); on the 20th the next month offers 1..20.
                    for (i in 1..minOf(curDay, TimeUtil.getDayCount(monthSel))) {

                        mOptionsItems2.add(i)
                    }
                }
                // Moving past December into January sets next year; moving back sets this year.
                if (monthSel < curMonth && curMonth == 12) {
                    yearSel = curYear + 1
                } else {
                    yearSel = curYear
                }
                adapter2 = ArrayWheelAdapter(mOptionsItems2)
                dayWheel.adapter = adapter2
                // The day wheel goes back to its first entry because the old index may not exist
                // in the new list.
                dayWheel.currentItem = 0
            }
        }
        //----------------月--------------End
        //----------------日--------------Start
        dayWheel.isCyclic = false
        dayWheel.setLabel("日")
        dayWheel.setTextColorCenter(Color.parseColor("#10141C"))

        // Same day rule as monthListener, applied to the initially selected month.
        if (monthSel == curMonth) {
            if (curHour < 22 || (curHour == 22 && curMin < 30)) {
                mOptionsItems2.add(curDay)
            }
            for (i in curDay + 1..TimeUtil.getDayCount(curMonth)) {
                mOptionsItems2.add(i)
            }
        } else {
            for (i in 1..minOf(curDay, TimeUtil.getDayCount(monthSel))) {
                mOptionsItems2.add(i)
            }
        }
        daySel = mOptionsItems2[0]
        adapter2 = ArrayWheelAdapter(mOptionsItems2)
        dayWheel.adapter = adapter2
        val dayListener = object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                daySel = mOptionsItems2[index]
                Log.e("TimeSelect", "daySel = $daySel")
                mOptionsItems3.clear()
                // Hours are limited only for today. Before 06:00 and from 22:30 on, all of 6..22
                // is offered; otherwise the current hour is offered while minutes are under 30,
                // followed by the later hours up to 22. At 14:10 that is 14..22, at 14:40 it is
                // 15..22, and other days get 6..22.
                if (monthSel == curMonth && daySel == curDay) {
                    if (curHour < 6) {
                        for (i in 6..22) {
                            mOptionsItems3.add(i)
                        }
                    } else {
                        if (((curHour >= 22) && (curMin >= 30)) || curHour > 22) {
                            for (i in 6..22) {
                                mOptionsItems3.add(i)
                            }
                        } else {
                            if (curMin < 30) {
                                mOptionsItems3.add(curHour)
                            }
                            for (i in curHour + 1..22) {
                                mOptionsItems3.add(i)
                            }
                        }
                    }
                } else {
                    for (i in 6..22) {
                        mOptionsItems3.add(i)
                    }
                }

                adapter3 = ArrayWheelAdapter(mOptionsItems3)
                hourWheel.adapter = adapter3
            }
        }
        //----------------日--------------End
        //----------------时--------------Start
        hourWheel.isCyclic = false
        hourWheel.setLabel("时")
        hourWheel.setTextColorCenter(Color.parseColor("#10141C"))

        // The starting hour list applies the same time rule to the current time.
        if (curHour < 6) {
            for (i in 6..22) {
                mOptionsItems3.add(i)
            }
        } else {
            if (((curHour >= 22) && (curMin >= 30)) || curHour > 22) {
                for (i in 6..22) {
                    mOptionsItems3.add(i)
                }
            } else {


                if (curMin < 30) {
                    mOptionsItems3.add(curHour)
                }
                for (i in curHour + 1..22) {
                    mOptionsItems3.add(i)
                }
            }
        }


        hourSel = mOptionsItems3[0]
        adapter3 = ArrayWheelAdapter(mOptionsItems3)
        hourWheel.adapter = adapter3
        val hourListener = object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                hourSel = mOptionsItems3[index]
                Log.e("TimeSelect", "hourSel = $hourSel")

                mOptionsItems4.clear()
                // Within the current hour of today only the half hour remains, and only while it
                // is still ahead; any other hour offers 00 and 30.
                if (monthSel == curMonth && daySel == curDay && hourSel == curHour) {

                    if (curMin < 30) {
                        mOptionsItems4.add("30")
                    }

                } else {
                    mOptionsItems4.add("00")
                    mOptionsItems4.add("30")
                }
                adapter4 = ArrayWheelAdapter(mOptionsItems4)
                minWheel.adapter = adapter4
                minWheel.currentItem = 0
                minSel = mOptionsItems4[0]
            }
        }
        hourWheel.setOnItemSelectedListener(hourListener)
        chainTimeWheels(monthWheel, dayWheel, hourWheel, monthListener, dayListener, hourListener)
        //----------------时--------------End
        //----------------分--------------Start
        minWheel.isCyclic = false
        minWheel.setLabel("分")
        minWheel.setTextColorCenter(Color.parseColor("#10141C"))

        // Starting minutes match the first hour. At 14:10 the first hour is 14 and only 30 is
        // offered; at 14:40 the first hour is 15 and both 00 and 30 are offered.
        if (curHour > 22) {
            mOptionsItems4.add("00")
            mOptionsItems4.add("30")
        } else {
            if (curMin < 30) {
                mOptionsItems4.add("30")
            } else {

                mOptionsItems4.add("00")
                mOptionsItems4.add("30")
            }
        }
        minSel = mOptionsItems4[0]
        adapter4 = ArrayWheelAdapter(mOptionsItems4)
        minWheel.adapter = adapter4
        minWheel.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                minSel = mOptionsItems4[index]

                Log.e("TimeSelect", "minSel = $minSel")


            }
        })
        //----------------分--------------End


        val selTimeDialog =
                AnyLayer.dialog()
                        .contentView(view)
                        .backgroundColorRes(R.color.clarity_40)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)

        // Cancel only dismisses, so the dismiss listener below puts back the earlier selection.
        view.findViewById<View>(R.id.tvCancle).onClick {
            selTimeDialog.dismiss()
        }
        // Any other close (cancel, outside touch, back) puts back the selection that the title shows.
        selTimeDialog.onDismissListener(object : Layer.OnDismissListener {
            override fun onDismissed(layer: Layer) {
                // restoreDate is cleared after use so a later dismiss cannot replay it.
                restoreDate?.invoke()
                restoreDate = null
            }
        })
        // Confirm refreshes the title and reloads the slots for the chosen date.
        view.findViewById<View>(R.id.tvConfirm).onClick {
            // restoreDate is cleared before dismissing, so the dismiss listener keeps the wheel
            // values instead of rolling them back.
            restoreDate = null
            selTimeDialog.dismiss()
            updateTitleView()
            loadBanciData()

        }

        selTimeDialog
    }


    private fun updateLastDay(isNext: Boolean): Boolean {
        // Checks a one-day move against now and a 30-day window using the selected hour and
        // minute, and writes back only the date part. Any minute other than "30" counts as 0.
        val minNum = if ("30" == minSel) 30 else 0
        val calendar = Calendar.getInstance()
        // Seconds and milliseconds stay at the current time's values, because set only replaces
        // the fields it is given.
        calendar.set(yearSel, monthSel - 1, daySel, hourSel, minNum)
        if (isNext) {
            // add rolls over months and years: day 31 of month 1 plus one day gives day 1 of month
            // 2, and day 1 of month 1 minus one gives day 31 of month 12 of the previous year.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, -1)

        }

        // Refuses a day whose selected time has already passed. At 10:00 today with 09:00
        // selected, moving back to today fails.
        if (calendar.timeInMillis < (System.currentTimeMillis())) {

            toast("请选择当前时间之后的日期")
            return false
        }
        // 30 days in milliseconds is 2,592,000,000; a selected time beyond now plus that is
        // refused.
        if (calendar.timeInMillis > (System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)) {
            toast("请选择一个月之内的日期")
            return false
        }
        yearSel = calendar.get(Calendar.YEAR)
        monthSel = calendar.get(Calendar.MONTH) + 1
        daySel = calendar.get(Calendar.DAY_OF_MONTH)
        updateTitleView()
        return true
    }

    /**
     * 刷新标题时间
     */
    fun updateTitleView() {
        // Shown as month.day without padding, such as 6.5.
        tvSelDate.text = "$monthSel.$daySel"

    }

    fun loadBanciData() {
        // The date is sent unpadded as year-month-day; month 6 and day 5 end in "-6-5".
        mPresenter.getBanciData("$yearSel-$monthSel-$daySel", goodDetail.id)
    }

    private fun initView() {
        updateTitleView()
        listGood = mutableListOf()
        // adapterGood shows listGood directly; onBanciResult and the click handler change that
        // list and then call notifyDataSetChanged.
        adapterGood = object : BaseQuickAdapter<BanciData, BaseViewHolder>(R.layout.item_jieya_banci, listGood) {
            override fun convert(helper: BaseViewHolder, item: BanciData) {
                helper.setText(R.id.tvGoodsTime, item.shift.getBanciStartTime())
                        .setText(R.id.tvGoodsCount, "已约${item.count}人/${item.limit}人")
                // Selected slots use the highlight color. Unselected slots are dark while count is
                // below limit, and grey with 已约满 once full.
                if (item.selected) {
                    helper.getView<View>(R.id.rootView).isSelected = true
                    helper.getView<TextView>(R.id.tvGoodsName).setTextColor(ContextCompat.getColor(this@JieyaSelectActivity, R.color.base_EE5A00))
                    helper.getView<TextView>(R.id.tvGoodsTime).setTextColor(ContextCompat.getColor(this@JieyaSelectActivity, R.color.base_EE5A00))
                    helper.getView<TextView>(R.id.tvGoodsCount).isSelected = true
                } else {
                    helper.getView<View>(R.id.rootView).isSelected = false
                    if (item.count < item.limit) {
                        helper.getView<TextView>(R.id.tvGoodsName).setTextColor(ContextCompat.getColor(this@JieyaSelectActivity, R.color.base_10141C))
                        helper.getView<TextView>(R.id.tvGoodsTime).setTextColor(ContextCompat.getColor(this@JieyaSelectActivity, R.color.base_10141C))
                        helper.getView<TextView>(R.id.tvGoodsCount).isSelected = false
                    } else {
                        helper.getView<TextView>(R.id.tvGoodsName).setTextColor(ContextCompat.getColor(this@JieyaSelectActivity, R.color.base_999999))
                        helper.getView<TextView>(R.id.tvGoodsTime).setTextColor(ContextCompat.getColor(this@JieyaSelectActivity, R.color.base_999999))
                        helper.getView<TextView>(R.id.tvGoodsCount).isSelected = false
                        helper.setText(R.id.tvGoodsCount, "已约满")
                    }
                }
            }
        }
        adapterGood.setEmptyView(getEmptyView(this, "暂时没有${monthSel}月${daySel}日的排班，请选择其他日期").apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this@JieyaSelectActivity, 110f))
        })
        rvGoods.adapter = adapterGood
        // Slots scroll horizontally.
        rvGoods.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        adapterGood.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Selection is single: every other slot is deselected, and the clicked one is
                // taken only if it has room for the whole head count. With count 3 and limit 5, an
                // amount of 2 gives 5 and is accepted, while 3 gives 6 and clears shift.
                listGood.indices.forEach { index ->
                    if (index == position) {
                        val buy = mAmount.amount
                        if (listGood[index].count < listGood[index].limit) {
                            if (listGood[index].count + buy <= listGood[index].limit) {
                                listGood[index].selected = true
                                shift = listGood[index].shift

                            } else {
                                shift = 0
                                toast("预约人数超过剩余可约人数")
                            }
                        } else {
                            shift = 0
                            toast("该时段已约满，请更换时段预约")
                        }

                    } else {
                        listGood[index].selected = false
                    }
                }
                adapterGood.notifyDataSetChanged()
            }

        }


    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the OrderCommit subscription registered in initListener.
        Bus.unregister(this)
    }
}
