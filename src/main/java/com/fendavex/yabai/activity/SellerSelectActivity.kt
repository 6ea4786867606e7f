/*
 * Shows a paged list of stores for a chosen booking day and half-hour slot, narrowed by top
 * drop-down filters for area or distance, sort order and store category, plus a price dialog.
 * Filter options come from the copy cached through LoginUtils or, when none is cached, from the
 * presenter, and initFilter turns them into the lists the dialogs display. Every filter pick,
 * pull-to-refresh and accepted day change resets page to 1 and calls loadMapSellerData, which
 * sends all filter fields to the presenter. onSellerResult replaces or extends the list and
 * advances page, so load-more asks for the next page. An OrderCommit event on the bus closes the
 * screen.
 */
package com.fendavex.yabai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.view.WheelView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.data.filter.FilterItem
import com.prinoza.baselibrary.data.filter.FilterItemData
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.event.OrderCommit
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.SellerSelectPresenter
import com.fendavex.yabai.presenter.view.SellerSelectView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_seller_select.*

import org.jetbrains.anko.startActivity

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class SellerSelectActivity : BaseMvpActivity<SellerSelectPresenter>(), SellerSelectView, View.OnClickListener {


    /**
     * Besides injecting the presenter, sets its mView to this activity so the presenter's results
     * arrive in onFilterResult and onSellerResult here.
     */
    override fun injectComponent() {
        DaggerShoppingComponent.builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    /**
     * monthSel is 1-based: updateLastDay subtracts 1 before handing it to Calendar and adds 1 when
     * reading it back.
     */
    var yearSel = 0
    var monthSel = 0
    var daySel = 0
    var hourSel = 0
    /**
     * Kept as text. updateLastDay reads only "30" as thirty minutes and anything else as zero,
     * while loadMapSellerData counts anything other than "00" as the second half of the hour.
     */
    var minSel = ""
    /** Puts back the selection that the title shows; the date dialog's close runs it, 确定 drops it. */
    var restoreDate: (() -> Unit)? = null
    /**
     * Sort option value sent with every load. When filter data arrives later through
     * onFilterResult, initFilter resets this to the first option's value, replacing the value from
     * the intent.
     */
    var sort: Int = 0
    //店铺分类id
    var category_id: String? = null
    /**
     * Next page to request. Each result raises it by one, and every new query sets it back to 1.
     */
    var page = 1

    val mOptionsItems2: MutableList<Int> = mutableListOf()
    val mOptionsItems3: MutableList<Int> = mutableListOf()
    val mOptionsItems4: MutableList<String> = mutableListOf()
    lateinit var adapter2: ArrayWheelAdapter<Int>
    lateinit var adapter3: ArrayWheelAdapter<Int>
    lateinit var adapter4: ArrayWheelAdapter<String>

    // Picks month, day, hour and minute of the booking from the four wheels
    private val yuyueTimeDialog: DialogLayer by lazy { YuyueTimeDialogBuilder(this)() }

    private val filterPriceDialog: DialogLayer by lazy { FilterPriceDialogFactory(this)() }

    /**
     * Built on first use. The options are read from filterData inside onInitialize, and an empty
     * list is used if filterData is still null then.
     */
    private val filterSortDialog: DialogLayer by lazy {
        AnyLayer.dialog(this).apply {
            contentView(R.layout.dialog_filter_list)
            gravity(Gravity.TOP)
            onInitialize { layer ->
                val options = filterData?.sort?.options ?: mutableListOf()
                val sortAdapter = object : BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.layout_filter_item, options) {
                    override fun convert(helper: BaseViewHolder, item: FilterItem) {
                        helper.setText(R.id.tvName, item.label)
                    }
                }
                layer.getView<RecyclerView>(R.id.dialogRvInfo)?.let {
                    it.layoutManager = LinearLayoutManager(this@SellerSelectActivity)
                    it.adapter = sortAdapter
                }
                // Single choice: clears every selected flag, then marks the tapped option, stores
                // its value as sort and shows its label on the tab before reloading from page 1.
                sortAdapter.setOnItemClickListener { _, _, position ->
                    options.forEach { it.selected = false }
                    options[position].selected = true
                    sort = options[position].value
                    tvFilter3.text = options[position].label
                    sortAdapter.notifyDataSetChanged()
                    page = 1
                    loadMapSellerData()
                    dismiss()
                }
            }
        }
    }

    /**
     * Filled by initFilter with a leading 全部 entry followed by the category options. The adapter
     * holds this same list instance, so filling it in place is enough for the dialog to show it.
     */
    var listFilterCategory: MutableList<FilterItem> = mutableListOf()
    lateinit var adapterFilterCategory: BaseQuickAdapter<FilterItem, BaseViewHolder>

    private val filterCategoryDialog: DialogLayer by lazy {
        AnyLayer.dialog(this).apply {
            contentView(R.layout.dialog_filter_list)
            gravity(Gravity.TOP)
            onInitialize { layer ->
                adapterFilterCategory = object : BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.layout_filter_item, listFilterCategory) {
                    override fun convert(helper: BaseViewHolder, item: FilterItem) {
                        helper.setText(R.id.tvName, item.label)
                    }
                }
                layer.getView<RecyclerView>(R.id.dialogRvInfo)?.let {
                    it.layoutManager = LinearLayoutManager(this@SellerSelectActivity)
                    it.adapter = adapterFilterCategory
                }
                adapterFilterCategory.setOnItemClickListener { _, _, position ->
                    val item = listFilterCategory[position]
                    listFilterCategory.forEach { it.selected = false }
                    item.selected = true
                    // The leading "全部" entry has value -1 and clears the category filter
                    category_id = if (item.value == -1) null else item.value.toString()
                    tvFilter4.text = item.label
                    adapterFilterCategory.notifyDataSetChanged()
                    page = 1
                    loadMapSellerData()
                    dismiss()
                }
            }
        }
    }

    /**
     * Groups for the left column, in order: the nearby group with 全城 appended, the recommended CBD
     * group, then each district with 全部 prepended. Groups with no options are left out.
     */
    var listNear: MutableList<FilterItemData> = mutableListOf()
    var listSubway: MutableList<FilterItemData> = mutableListOf()
    var listLeft: MutableList<FilterItemData> = mutableListOf()
    /**
     * Options of the left group last tapped. This is the same instance the right adapter holds, so
     * it is refilled in place and never reassigned.
     */
    var listRight: MutableList<FilterItem> = mutableListOf()
    var listLeftIndex = 0
    lateinit var adapterLeft: BaseQuickAdapter<FilterItemData, BaseViewHolder>
    lateinit var adapterRight: BaseQuickAdapter<FilterItem, BaseViewHolder>

    // Two-level list: groups on the left, their options on the right
    private val filterNearDialog: DialogLayer by lazy {
        AnyLayer.dialog(this).apply {
            contentView(R.layout.dialog_filter_near)
            gravity(Gravity.TOP)
            onInitialize { layer ->
                adapterLeft = object : BaseQuickAdapter<FilterItemData, BaseViewHolder>(R.layout.layout_filter_item, listLeft) {
                    override fun convert(helper: BaseViewHolder, item: FilterItemData) {
                        helper.setText(R.id.tvName, item.name)
                    }
                }
                adapterRight = object : BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.layout_filter_item, listRight) {
                    override fun convert(helper: BaseViewHolder, item: FilterItem) {
                        helper.setText(R.id.tvName, item.label)
                    }
                }
                layer.getView<RecyclerView>(R.id.dialogRvInfoLeft)?.let {
                    it.layoutManager = LinearLayoutManager(this@SellerSelectActivity)
                    it.adapter = adapterLeft
                }
                layer.getView<RecyclerView>(R.id.dialogRvInfoRight)?.let {
                    it.layoutManager = LinearLayoutManager(this@SellerSelectActivity)
                    it.adapter = adapterRight
                }
                // Tapping a group only swaps the right column; no filter changes until an option
                // on the right is picked.
                adapterLeft.setOnItemClickListener { _, _, position ->
                    listLeftIndex = position
                    listRight.clear()
                    listRight.addAll(listLeft[position].options)
                    adapterRight.notifyDataSetChanged()
                }
                // The group at index 0 feeds distance and any other group feeds cbd_id, with the
                // other field cleared so one area filter applies. A value of -1 (全城 or 全部) sends
                // null for both. For example, picking 全城 in the first group clears both filters.
                adapterRight.setOnItemClickListener { _, _, position ->
                    val item = listRight[position]
                    tabIndex = listLeftIndex
                    val value = if (item.value == -1) null else item.value.toString()
                    distance = null
                    cbd_id = null
                    if (tabIndex == 0)
                        distance = value
                    else
                        cbd_id = value
                    tvFilter2.text = item.label
                    page = 1
                    loadMapSellerData()
                    dismiss()
                }
            }
        }
    }

    /**
     * initFilter runs at once only when a cached copy exists. Otherwise it runs later from
     * onFilterResult. initView must run before any result can arrive, because it creates
     * listChoice, which onSellerResult fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_select)
        filterData = LoginUtils.getFilterData()
        if (filterData == null) {
            mPresenter.getFilterData()
        } else {
            initFilter()
        }
        sort = intent.getIntExtra("sort", 0)
        yearSel = intent.getIntExtra("year", 0)
        monthSel = intent.getIntExtra("month", 0)
        daySel = intent.getIntExtra("day", 0)
        hourSel = intent.getIntExtra("hour", 0)
        minSel = intent.getStringExtra("min")
        initView()
        initListener()
        loadMapSellerData()
    }

    /**
     * Refresh restarts at page 1, while load-more keeps the page that onSellerResult already
     * advanced. The OrderCommit subscription is registered under this activity and released in
     * onDestroy.
     */
    private fun initListener() {
        lytFilter1.onClick(this)
        lytFilter2.onClick(this)
        lytFilter3.onClick(this)
        lytFilter4.onClick(this)
        tvLastDay.onClick(this)
        tvNextDay.onClick(this)
        tvSelDate.onClick(this)
        mRefresh.setOnRefreshListener {
            page = 1
            loadMapSellerData()
        }
        mRefresh.setOnLoadMoreListener {
            loadMapSellerData()
        }
        Bus.observe<OrderCommit>()
                .subscribe {
                    finish()
                }
                .registerInBus(this)
    }

    /**
     * Each filter tab closes the other three drop-downs before showing its own, so at most one of
     * them is open. The day arrows reload only when updateLastDay accepts the move.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNextDay -> {
                if (updateLastDay(true))
                    loadMapSellerData()
            }
            R.id.tvLastDay -> {
                if (updateLastDay(false))
                    loadMapSellerData()
            }
            R.id.lytFilter1 -> {
                filterNearDialog.dismiss()
                filterCategoryDialog.dismiss()
                filterSortDialog.dismiss()
                filterPriceDialog.show()
            }
            R.id.lytFilter2 -> {
                filterCategoryDialog.dismiss()
                filterPriceDialog.dismiss()
                filterSortDialog.dismiss()
                filterNearDialog.show()
            }
            R.id.lytFilter3 -> {
                filterNearDialog.dismiss()
                filterCategoryDialog.dismiss()
                filterPriceDialog.dismiss()
                filterSortDialog.show()
            }
            R.id.lytFilter4 -> {
                filterNearDialog.dismiss()
                filterPriceDialog.dismiss()
                filterSortDialog.dismiss()
                filterCategoryDialog.show()
            }
            R.id.tvSelDate -> {
                // Building the dialog and turning its wheels write the selection at once; any close
                // other than 确定 puts back the one kept here.
                val year = yearSel; val month = monthSel; val day = daySel; val hour = hourSel; val min = minSel
                restoreDate = { yearSel = year; monthSel = month; daySel = day; hourSel = hour; minSel = min }
                yuyueTimeDialog.show()
            }
        }
    }

    /**
     * A true argument moves one day forward and false moves one day back. Calendar carries over
     * month and year ends, so the 31st of January plus one day becomes 1 February. A result
     * earlier than now, or more than 30 days (2,592,000,000 ms) after now, shows a toast and
     * changes nothing. An accepted result writes back only year, month and day, keeps the hour and
     * minute, and resets page. The caller then reloads.
     */
    private fun updateLastDay(last: Boolean): Boolean {
        val mCalendar = Calendar.getInstance()
        mCalendar.set(yearSel, monthSel - 1, daySel, hourSel, if (minSel == "30") 30 else 0)
        if (last)
            mCalendar.add(Calendar.DAY_OF_MONTH, 1)
        else
            mCalendar.add(Calendar.DAY_OF_MONTH, -1)
        if (mCalendar.getTimeInMillis() < System.currentTimeMillis()) {
            val toast: Toast = Toast.makeText(this, "请选择当前时间之后的日期", Toast.LENGTH_SHORT)
            toast.show()
            return false
        } else if (mCalendar.getTimeInMillis() > System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000) {
            val toast: Toast = Toast.makeText(this, "请选择一个月之内的日期", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        yearSel = mCalendar.get(Calendar.YEAR)
        monthSel = mCalendar.get(Calendar.MONTH) + 1
        daySel = mCalendar.get(Calendar.DAY_OF_MONTH)
        page = 1
        updateTitleView()
        return true
    }

    /**
     * listChoice is the list instance the adapter displays. onSellerResult changes it in place and
     * then notifies the adapter.
     */
    private lateinit var adapterChoice: BaseQuickAdapter<StoreResult, BaseViewHolder>
    private lateinit var listChoice: MutableList<StoreResult>

    /**
     * The empty view appears whenever listChoice is empty. Tapping a row opens StoreHomeActivity
     * with that store's id.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        updateTitleView()
        listChoice = mutableListOf()
        adapterChoice = SellerStoreAdapter(this, R.layout.layout_store_good, listChoice)
        adapterChoice.emptyView = getEmptyView(this, R.mipmap.icon_blossom_logo, "暂时没有您想要的预约")
        rvInfo.adapter = adapterChoice
        rvInfo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapterChoice.setOnItemClickListener { adapter, view, position ->
            //跳转详情
            startActivity<StoreHomeActivity>("id" to listChoice[position].id)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTitleView() {
        tvSelDate.text = "$monthSel.$daySel $hourSel:$minSel"
    }


    /**
     * Set from the LoginUtils cache in onCreate or from the presenter. initFilter saves it back to
     * the cache, so a later onCreate can skip the fetch.
     */
    var filterData: FilterData? = null

    override fun onFilterResult(result: FilterData) {
        super.onFilterResult(result)
        filterData = result
        initFilter()
    }

    var distance: String? = null
    /**
     * Needs a non-null filterData, at least one sort option and at least one non-empty area group,
     * because it reads sort.options[0] and listNear[0]. It adds the 全城 and 全部 entries to
     * filterData's own option lists. The first sort option becomes the selected one. The right
     * column starts with the first group's options.
     */
    private fun initFilter() {
        LoginUtils.saveFilterData(filterData)
        tvFilter1.text = "全部"
        tvFilter3.text = filterData!!.sort.options[0].label
        filterData!!.sort.options[0].selected = true
        sort = filterData!!.sort.options[0].value
        listFilterCategory.clear()
        listFilterCategory.add(0, FilterItem(-1, "全部", false))
        listFilterCategory.addAll(filterData!!.category.options)
        listNear.clear()
        if (filterData!!.nearby != null) {
            if (filterData!!.nearby!!.options != null)
                if (filterData!!.nearby!!.options.size > 0) {
                    filterData!!.nearby!!.options.add(FilterItem(-1, "全城", false))
                    listNear.add(filterData!!.nearby!!)
                }
        }
        if (filterData!!.cbd != null) {
            if (filterData!!.cbd!!.recommended != null) {
                if (filterData!!.cbd!!.recommended!!.options != null) {
                    if (filterData!!.cbd!!.recommended!!.options.size > 0) {
                        listNear.add(filterData!!.cbd!!.recommended!!)
                    }
                }
            }
        }
        if (filterData!!.cbd != null) {
            if (filterData!!.cbd!!.districts != null)
                if (filterData!!.cbd!!.districts.size > 0) {
                    filterData!!.cbd!!.districts.forEach {
                        if (it.options != null) {
                            if (it.options.isNotEmpty()) {
                                it.options.add(0, FilterItem(-1, "全部", false))
                                listNear.add(it)
                            }
                        }
                    }
                }
        }
        listLeft.clear()
        listLeft.addAll(listNear)
        listRight.addAll(listNear[0].options)
        // Subway lines with options each get a leading 全部 entry, just like the districts.
        listSubway.clear()
        if (filterData!!.subway != null) {
            if (filterData!!.subway!!.subways != null) {
                if (filterData!!.subway!!.subways.size > 0) {
                    filterData!!.subway!!.subways.forEach {
                        if (it.options != null) {
                            if (it.options.isNotEmpty()) {
                                it.options.add(0, FilterItem(-1, "全部", false))
                                listSubway.add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    var subway: String? = null
    var subway_stop_id: String? = null

    /**
     * Stops both the refresh and load-more indicators. Page 1 replaces the list and later pages
     * append to it. page goes up even for an empty result, so after the first page loads it is 2.
     */
    override fun onSellerResult(result: List<StoreResult>) {
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        if (page == 1) {
            listChoice.clear()
        }
        page++
        listChoice.addAll(result)
        adapterChoice.notifyDataSetChanged()
    }

    /**
     * Converts the selected time to a half-hour slot counted from 6:00, where 6:00 is 1 and 6:30
     * is 2. For 14:30 this gives (14 − 6) × 2 + 1 = 17, plus 1 for the half hour, so 18. The date
     * is sent as year-month-day without zero padding.
     */
    fun loadMapSellerData() {
        var scheduled_time = (hourSel - 6) * 2 + 1
        if (minSel != "00")
            scheduled_time++
        mPresenter.getSellerData(distance, free, district, cbd_id, subway, subway_stop_id, sort, category_id, "$yearSel-$monthSel-$daySel", scheduled_time.toString(), page)
    }

    var free: String? = null
    var district: String? = null
    /**
     * Set by the area dialog when the pick comes from any group other than the first.
     */
    var cbd_id: String? = null

    /**
     * Index of the left group that supplied the last area pick. Index 0 means the pick was sent as
     * distance.
     */
    var tabIndex = 0

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscriptions registered under this activity in initListener.
        Bus.unregister(this)
    }
}
