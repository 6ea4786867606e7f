/*
 * Shows a user's brushing scores by day, month, quarter and year, with one tab for each. Every tab
 * sets curType, asks the presenter for records between two "year-month-1" bounds, and then
 * onResultResult reads curType to choose how to draw the list that comes back. The day tab marks
 * dates that have records on the calendar and fills the morning and evening progress bars for the
 * selected date. The other tabs add up points per bucket and draw them on a line chart, whose
 * x-axis labels also depend on curType. The cur* fields are shared by the calendar listener, the
 * request builders and the result handlers.
 */
package com.fendavex.yabai.activity

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.haibin.calendarview.CalendarView
import com.prinoza.baselibrary.utils.DateUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.ResultData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BlossomResultPresenter
import com.fendavex.yabai.presenter.view.BlossomResultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_blossom_history_result.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

/**
 * 历史结果
 */
class BlossomHistoryResultActivity : BaseMvpActivity<BlossomResultPresenter>(), BlossomResultView {

    /**
     * Date of the selected day, with the month counted from 1, matching the calendar library and
     * the request strings. It starts as today and is replaced when a calendar date is picked.
     */
    var curYear = 0
    var curMonth = 0
    var curDay = 0
    /**
     * Selected date as a string. processResultData compares it with each record's formatted date
     * to find that day's records.
     */
    var curTime: String? = null
    /**
     * Active tab: 0 day, 1 month, 2 quarter, 3 year. Both onResultResult and the x-axis formatter
     * read it when they run, not when they are set up.
     */
    var curType: Int = 0
    /**
     * Kept after the first setData so later calls can swap in new entries without building a new
     * series.
     */
    var dataSet: LineDataSet? = null

    override fun injectComponent() {
        // mPresenter is filled in by this injection, so the view link on the next lines can only
        // be set after inject.
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
                .blossomModule(BlossomModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_history_result)
        // The +1 turns Calendar's zero-based month into the one-based month used in every request
        // string.
        curTime = DateUtils.getNow(DateUtils.FORMAT_SHORT)
        curYear = Calendar.getInstance().get(Calendar.YEAR)
        curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        mTvDate.text = curTime + "刷牙得分"

        // Uses the calendar widget's own current date rather than the fields set just above.
        findViewById<TextView>(R.id.tvCurDay).text = "${calendarView.curYear}年${calendarView.curMonth}月${calendarView.curDay}日"
        //历史结果数据
        if (GlobalBaseInfo.baseInfo != null) {
            // Builds bounds with no zero padding, from day 1 of this month to day 1 of the next.
            // For month 12 of year Y the bounds are "Y-12-1" and "(Y+1)-1-1". curType is still 0
            // here, so the reply is handled as day data.
            val curDate = curYear.toString() + "-" + curMonth + "-" + 1
            val nextDate = if (curMonth == 12) {
                (curYear + 1).toString() + "-" + 1 + "-" + 1
            } else {
                curYear.toString() + "-" + (curMonth + 1) + "-" + 1
            }

            // Runs only when GlobalBaseInfo.baseInfo is set. Otherwise nothing is requested and
            // the score views keep their layout defaults.
            mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, curDate, nextDate)
        }


        // Every touch, drag, zoom and highlight path is turned off, so the chart is display only.
        mLineChar.setTouchEnabled(false)

        mLineChar.isDragEnabled = false
        mLineChar.setScaleEnabled(false)
        mLineChar.setScaleXEnabled(false)
        mLineChar.setScaleYEnabled(false)
        mLineChar.setPinchZoom(false)
        mLineChar.setDoubleTapToZoomEnabled(false)
        mLineChar.setHighlightPerDragEnabled(false)
        mLineChar.setHighlightPerTapEnabled(false)

        val xAxis = mLineChar.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.textColor = resources.getColor(R.color.blue_s)
        // This formatter is called every time the chart draws, so switching curType changes the
        // labels on the next redraw without setting a new formatter.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {

                return when (curType) {
                    3 -> {
                        "${value.toInt()}月"
                    }
                    2 -> {
                        // The quarter chart uses bucket numbers 1..9, which getDateFromIndex turns
                        // into "month.day" labels.
                        getDateFromIndex(value)
                    }
                    1 -> {
                        "${value.toInt()}日"
                    }
                    0 -> super.getFormattedValue(value)
                    else -> super.getFormattedValue(value)
                }
            }
        }


        val des = Description()
        // An empty description text means no description label is drawn in the chart corner.
        des.text = ""
        mLineChar.description = des

        val leftYAxis = mLineChar.axisLeft
        // Both y-axes are pinned to start at zero, so an all-zero month still draws from the
        // bottom of the chart.
        leftYAxis.setStartAtZero(true)
        leftYAxis.setDrawAxisLine(true)
        leftYAxis.setDrawGridLines(true)
        leftYAxis.textColor = resources.getColor(R.color.blue_s)


        val rightYAxis = mLineChar.axisRight
        rightYAxis.setStartAtZero(true)
        rightYAxis.setDrawAxisLine(true)
        rightYAxis.setDrawGridLines(true)
        rightYAxis.textColor = resources.getColor(R.color.blue_s)

        initListener()
    }

    /**
     * Builds a marker entry for CalendarView.setSchemeDate. The color and text say how a date that
     * has records is shown.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        return calendar
    }


    private fun initListener() {
        // Picking a new date changes the selected day and fetches the whole month around it. The
        // reply is drawn by the day branch of onResultResult as long as curType is still 0.
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                val calendarString = calendarToString(calendar)
                // A pick that gives the same string as curTime changes nothing and sends no
                // request.
                if (calendarString.equals(curTime)) {
                    //如果点击的是当前选中的日期
                } else {
                    // From here on curTime uses calendarToString's zero-padded form, which is the
                    // form later comparisons are made against.
                    curTime = calendarString
                    curYear = calendar.year
                    curMonth = calendar.month
                    curDay = calendar.day
                    findViewById<TextView>(R.id.tvCurDay).text = "${calendar.year}年${calendar.month}月${calendar.day}日"
                    mTvDate.text = curTime + "刷牙得分"

                    if (GlobalBaseInfo.baseInfo != null) {

                        // When December is selected, the upper bound moves to January of the next
                        // year.
                        val nextYear = if (curMonth == 12) {
                            curYear + 1
                        } else {
                            curYear
                        }
                        val nextMonth = if (curMonth == 12) {
                            1
                        } else {
                            curMonth + 1
                        }

                        mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, "$curYear-$curMonth-1", "$nextYear-$nextMonth-1")
                    }
                }
            }
        })
        mTvDay.setOnClickListener {
            // Switches views only and sends no request. The calendar keeps the schemes and scores
            // from the last day-mode reply.
            changeView(0)
            curType = 0
            mLytCalendarView.visibility = View.VISIBLE
            mLytChart.visibility = View.GONE
        }
        mTvMonth.setOnClickListener {
            //月份结果

            changeView(1)
            // curType is set before the request, because the reply is routed by whatever curType
            // holds when it arrives.
            curType = 1
            mLytCalendarView.visibility = View.GONE
            mLytChart.visibility = View.VISIBLE
            // The month chart always shows the current month, not curMonth from the calendar.
            mTvChartTitle.text = "${Calendar.getInstance().get(Calendar.YEAR)}年${Calendar.getInstance().get(Calendar.MONTH) + 1}月刷牙报告"
            //加载数据
            getMonthResult()
        }
        mTvThree.setOnClickListener {
            //三个月结果

            changeView(2)
            // Same ordering as the month tab: set the type, then request.
            curType = 2
            mLytCalendarView.visibility = View.GONE
            mLytChart.visibility = View.VISIBLE
            // The title shows the quarter name of the current month from getThreeMonth.
            mTvChartTitle.text = "${Calendar.getInstance().get(Calendar.YEAR)}年${getThreeMonth()}刷牙报告"
            getThreeResult()

        }
        mTvYear.setOnClickListener {
            //一年结果

            changeView(3)
            curType = 3
            mLytCalendarView.visibility = View.GONE
            mLytChart.visibility = View.VISIBLE
            mTvChartTitle.text = "${Calendar.getInstance().get(Calendar.YEAR)}年刷牙报告"
            // Asks for the whole of the current year, from "Y-1-1" to "(Y+1)-1-1".
            getYearResult()

        }

    }

    private fun calendarToString(calendar: com.haibin.calendarview.Calendar): String {
        // Pads month and day to two digits, so month 3 day 7 of year Y becomes "Y-03-07".
        return "${calendar.year}-${if (calendar.month < 10) "0${calendar.month}" else calendar.month}-${if (calendar.day < 10) "0${calendar.day}" else calendar.day}"
    }


    private fun getThreeMonth(): String {
        // Gives the quarter name for the current month, for example month 8 gives the third
        // quarter.
        return when (Calendar.getInstance().get(Calendar.MONTH) + 1) {
            1, 2, 3 -> "一季度"
            4, 5, 6 -> "二季度"
            7, 8, 9 -> "三季度"
            10, 11, 12 -> "四季度"
            else -> ""
        }
    }

    /**
     * Each quarter's upper bound is day 1 of the month after it. The fourth quarter rolls over
     * into January of the next year.
     */
    private fun getThreeResult() {
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        val curDate = Calendar.getInstance().get(Calendar.MONTH) + 1

        if (curDate <= 3) {
            //一季度
            if (GlobalBaseInfo.baseInfo != null) {
                mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, "$curYear-1-1", "$curYear-4-1")
            }
        } else if (curDate <= 6) {
            //二季度
            if (GlobalBaseInfo.baseInfo != null) {
                mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, "$curYear-4-1", "$curYear-7-1")
            }
        } else if (curDate <= 9) {
            //三季度
            if (GlobalBaseInfo.baseInfo != null) {
                mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, "$curYear-7-1", "$curYear-10-1")
            }
        } else {
            //四季度
            if (GlobalBaseInfo.baseInfo != null) {
                mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, "$curYear-10-1", "${curYear + 1}-1-1")
            }
        }
    }

    private fun getYearResult() {
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        if (GlobalBaseInfo.baseInfo != null) {
            // Unlike the other range builders, this one ignores curYear from the calendar and
            // always uses the year from the system clock.
            mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, "$curYear-1-1", "${curYear + 1}-1-1")
        }
    }

    private fun getMonthResult() {
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        val curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

        if (GlobalBaseInfo.baseInfo != null) {
            // December rolls over to "(Y+1)-1-1". Other months give "Y-(m+1)-1".
            val nextDate = if (curMonth == 12) "${curYear + 1}-1-1" else "$curYear-${curMonth + 1}-1"
            mPresenter.getResultList(GlobalBaseInfo.baseInfo!!.id, "$curYear-$curMonth-1", nextDate)
        }
    }

    private fun setData(values: ArrayList<Entry>) {
        // If the chart already has a series, only its entries and color are replaced. The dash and
        // circle styling set on the first call stays on that same object.
        if (mLineChar.data != null && mLineChar.data.dataSetCount > 0) {
            dataSet = mLineChar.data.getDataSetByIndex(0) as LineDataSet
            dataSet!!.values = values
            dataSet!!.setColors(*intArrayOf(resources.getColor(R.color.blue_s)))
            // The data object and the chart both have to be told the values changed before the new
            // points show up.
            mLineChar.data.notifyDataChanged()
            mLineChar.notifyDataSetChanged()
        } else {
            // First call: builds and styles a single dashed series and attaches it as the chart's
            // data.
            dataSet = LineDataSet(values, "刷牙得分")
            dataSet!!.enableDashedLine(10f, 5f, 0f)
            dataSet!!.enableDashedHighlightLine(10f, 5f, 0f)
            dataSet!!.setCircleColor(resources.getColor(R.color.blue_s))
            dataSet!!.lineWidth = 1f
            dataSet!!.circleRadius = 3f
            dataSet!!.setDrawCircleHole(false)
            dataSet!!.valueTextSize = 9f
            dataSet!!.setDrawFilled(false)
            dataSet!!.formLineWidth = 1f
            dataSet!!.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            dataSet!!.formSize = 15f
            dataSet!!.setColors(*intArrayOf(resources.getColor(R.color.blue_s)))

            // Fill drawing is turned off above, so this color only matters if filling is turned on
            // later.
            if (Utils.getSDKInt() >= 18) {
                dataSet!!.fillColor = Color.YELLOW
            } else {
                dataSet!!.fillColor = Color.BLACK
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(dataSet!!)
            val data = LineData(dataSets)
            mLineChar.data = data
        }
    }

    /**
     * Called with the records for the last requested range. The branch taken depends on curType
     * when the reply arrives, not when the request was sent.
     */
    override fun onResultResult(result: List<ResultData>) {
        super.onResultResult(result)
        when (curType) {
            0 -> {
                //加载日
                processResultData(result.toMutableList())
            }
            1 -> {
                //月
                updateMonthMaxNum()

                // Key is day of month and value is the sum of points for that day, so two records
                // on one day become one point.
                val map = HashMap<Int, Float>()
                //有数据的时间
                for (i in 0 until result.size) {
                    val day = getDayFromTime(result[i].add_time)
                    //不存在的话，直接put
                    if (map.containsKey(day)) {
                        val floatPoint = map[day]
                        // Points arrive as text and are parsed as floats; a value that is not
                        // numeric throws here.
                        map[day] = floatPoint!! + result[i].points.toFloat()
                    } else {
                        map[day] = result[i].points.toFloat()
                    }
                }
                val yVal = ArrayList<Entry>()
                val curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                // Days that have data always get a point. Empty days get zero only up to today.
                // With today being the 10th and records of 70 and 80 on the 3rd, the points are
                // (3,150), zeros for days 1-2 and 4-10, and nothing after the 10th.
                for (i in 1..31) {
                    if (map.contains(i)) {
                        val point = map.get(i)
                        yVal.add(Entry(i.toFloat(), point!!))
                    } else {
                        if (i <= curDay) {
                            yVal.add(Entry(i.toFloat(), 0.toFloat()))
                        }
                    }
                }
                setData(yVal)
                mLineChar.animateX(2000)
                mLineChar.invalidate()
            }
            2 -> {
                //季度
                val xAxis = mLineChar.xAxis
                xAxis.axisMaximum = getThreeMonthDays().toFloat()
                xAxis.axisMaximum = 9f
                xAxis.setLabelCount(9, true)
                val map = HashMap<Int, Float>()
                //有数据的时间
                val curDay = getDayNum(java.lang.System.currentTimeMillis())

                for (i in 0 until result.size) {
                    // add_time is in seconds and getDayNum takes milliseconds, hence the *1000.
                    val day = getDayNum(result[i].add_time * 1000)
                    //不存在的话，直接put
                    if (map.containsKey(day)) {
                        val floatPoint = map[day]
                        map[day] = floatPoint!! + result[i].points.toFloat()
                    } else {
                        map[day] = result[i].points.toFloat()
                    }
                }
                val yVal = ArrayList<Entry>()
                for (i in 1..9) {
                    if (map.contains(i)) {
                        val point = map.get(i)
                        yVal.add(Entry(i.toFloat(), point!!))
                    } else {
                        if (i <= curDay) {
                            yVal.add(Entry(i.toFloat(), 0.toFloat()))
                        }
                    }
                }
                setData(yVal)
                mLineChar.animateX(2000)
                mLineChar.invalidate()
            }
            3 -> {
                //年
                val xAxis = mLineChar.xAxis
                xAxis.axisMaximum = 12f
                xAxis.setLabelCount(12, true)
                val map = HashMap<Int, Float>()
                for (i in 0 until result.size) {
                    val month = getMonthFromTime(result[i].add_time)
                    //不存在的话，直接put
                    if (map.containsKey(month)) {
                        val floatPoint = map[month]
                        map[month] = floatPoint!! + result[i].points.toFloat()
                    } else {
                        map[month] = result[i].points.toFloat()
                    }
                }
                val yVal = ArrayList<Entry>()
                // Despite its name, this holds the current month (1..12). Empty months after it
                // are left out.
                val curDay = Calendar.getInstance().get(Calendar.MONTH) + 1
                for (i in 1..12) {
                    if (map.contains(i)) {
                        val point = map.get(i)
                        yVal.add(Entry(i.toFloat(), point!!))
                    } else {
                        if (i <= curDay) {
                            yVal.add(Entry(i.toFloat(), 0.toFloat()))
                        }
                    }
                }
                setData(yVal)
                mLineChar.animateX(2000)
                mLineChar.invalidate()
            }
        }
    }

    /**
     * A null or empty list goes straight to processResultCurData so both bars show no score. The
     * calendar schemes are not updated in that case.
     */
    private fun processResultData(result: MutableList<ResultData>?) {
        //获取result中当前选中日期的数据
        if (result == null || result.size == 0) {
            processResultCurData(result)
            return
        } else {
            val resultList = ArrayList<ResultData>()
            val map = HashMap<String, com.haibin.calendarview.Calendar>()
            for (i in 0 until result.size) {
                // Records are matched to the selected date by comparing their formatted date
                // string with curTime.
                val currentTime = DateUtils.convertTimeToString(result[i].add_time * 1000, DateUtils.FORMAT_SHORT)

                if (currentTime.equals(curTime)) {
                    resultList.add(result[i])
                }

                //标记有结果的时间
                map[currentTime] = getSchemeCalendar(curYear, curMonth, getDay(result[i].add_time * 1000), -0x123a93, "记")

            }

            processResultCurData(resultList)
            // Replaces the calendar's scheme set with this month's markers.
            calendarView.setSchemeDate(map)
        }
    }

    /**
     * Formats the millisecond time as a date and parses it back to get the day of month. If the
     * parse fails, the day of the current date is returned instead.
     */
    fun getDay(time: Long?): Int {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        var date = Date()
        val today = formatter.format(time)
        try {
            date = formatter.parse(today)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Null and an empty list end up with the same "no score" display on both bars.
     */
    private fun processResultCurData(result: MutableList<ResultData>?) {
        if (result == null) {
            upProgressBar.progress = Random().nextInt(100)
            mTvUpDesc.text = "暂无得分"
            mTvUpDesc.textSize = 14f

            downProgressBar.progress = Random().nextInt(100)
            mTvDownDesc.text = "暂无得分"
            mTvDownDesc.textSize = 14f
            return
        }

        // With one record, its hour picks the slot: before 12 goes to the upper bar, otherwise to
        // the lower bar. With two or more records, the first in list order goes to the upper bar
        // and the second to the lower.
        when (result.size) {
            0 -> {
                upProgressBar.progress = Random().nextInt(100)
                mTvUpDesc.text = "暂无得分"
                mTvUpDesc.textSize = 14f

                downProgressBar.progress = Random().nextInt(100)
                mTvDownDesc.text = "暂无得分"
                mTvDownDesc.textSize = 14f
            }
            1 -> {
                val result1 = result[0]
                // The hour comes from the record's time in milliseconds. Hours 0-11 count as
                // morning.
                val currentHour = DateUtils.getFormatDate(DateUtils.FORMAT_SHORT_SPE_HH, result1.add_time * 1000)
                if (currentHour.toInt() < 12) {
                    //早上刷牙结果
                    upProgressBar.progress = result[0].points.toDouble().toInt()
                    mTvUpDesc.text = result[0].points
                    mTvUpDesc.textSize = 18f

                    downProgressBar.progress = Random().nextInt(100)
                    mTvDownDesc.text = "暂无得分"
                    mTvDownDesc.textSize = 14f

                } else {
                    //晚上刷牙结果
                    upProgressBar.progress = Random().nextInt(100)
                    mTvUpDesc.text = "暂无得分"
                    mTvUpDesc.textSize = 14f

                    downProgressBar.progress = result[0].points.toDouble().toInt()
                    mTvDownDesc.text = result[0].points
                    mTvDownDesc.textSize = 18f
                }

            }
            else -> {
                //两次刷牙信息的结果
                upProgressBar.progress = result[0].points.toDouble().toInt()
                mTvUpDesc.text = result[0].points
                mTvUpDesc.textSize = 18f

                downProgressBar.progress = result[1].points.toDouble().toInt()
                mTvDownDesc.text = result[1].points
                mTvDownDesc.textSize = 18f

            }
        }

    }


    /**
     * Maps a millisecond time to a bucket 1..9 within its quarter: three slots per month, one per
     * ten-day part. A record on the 15th of month 5 is in the quarter's second month, so it gets 3
     * + 2 = 5. A date string that is empty or not in three parts gives 0, which no chart loop ever
     * reads.
     */
    private fun getDayNum(currentTime: Long): Int {
        val currentDate = DateUtils.getFormatDate(DateUtils.FORMAT_SHORT, currentTime)
        return if (!currentDate.isEmpty()) {
            val list = currentDate.split("-")
            if (list.size == 3) {
                when (list[1].toInt()) {
                    1, 4, 7, 10 -> {
                        //第一个10天
                        getDateThree(list[2].toInt())
                    }
                    2, 5, 8, 11 -> {
                        //第二个10天
                        3 + getDateThree(list[2].toInt())
                    }
                    3, 6, 9, 12 -> {
                        //第三个10天
                        6 + getDateThree(list[2].toInt())
                    }
                    else -> {
                        0
                    }
                }
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Days 1-10 give 1, 11-20 give 2, and 21 onward, including the 31st, give 3.
     */
    private fun getDateThree(day: Int): Int {
        return when {
            day <= 10 -> 1
            day <= 20 -> 2
            else -> 3
        }
    }

    /**
     * 将季度图表的横坐标序号转化成"月.日"
     */
    private fun getDateFromIndex(value: Float): String {
        // First month of the current quarter. Index labels are built from it, so the labels always
        // describe the current quarter.
        val curMonthFlag = when (Calendar.getInstance().get(Calendar.MONTH) + 1) {
            1, 2, 3 -> //第一季度
                1
            4, 5, 6 -> //第二季度
                4
            7, 8, 9 -> //第三季度
                7
            10, 11, 12 -> //第四季度
                10
            else -> {
                1
            }
        }
        // Inverse of getDayNum's bucketing. Index 5 in the second quarter gives "5.10", the start
        // of the middle ten days of month 5. Indexes outside 1..9 get no label.
        return when (value.toInt()) {
            1 -> "${curMonthFlag}.1"
            2 -> "${curMonthFlag}.10"
            3 -> "${curMonthFlag}.20"

            4 -> "${curMonthFlag + 1}.1"
            5 -> "${curMonthFlag + 1}.10"
            6 -> "${curMonthFlag + 1}.20"

            7 -> "${curMonthFlag + 2}.1"
            8 -> "${curMonthFlag + 2}.10"
            9 -> "${curMonthFlag + 2}.20"
            else -> ""
        }
    }


    /**
     * 获取三个月的天数
     */
    private fun getThreeMonthDays(): Int {
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        val curMonth = Calendar.getInstance().get(Calendar.MONTH)
        // Returns a day count for the current quarter, depending on its month and, in the first
        // quarter, on the year.
        return when (curMonth + 1) {
            1, 2, 3 -> {
                if (curYear % 4 == 0) {
                    90
                } else {
                    91
                }
            }
            4, 5, 6 -> {
                91
            }
            7, 8, 9, 10, 11, 12 -> {
                92
            }
            else -> {
                90
            }
        }

    }


    private fun updateMonthMaxNum() {
        val curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val xAxis = mLineChar.xAxis
        // For example, April sets the axis end to 30.
        xAxis.axisMaximum = getDaysFromCurMonth(curMonth).toFloat()
    }

    private fun getDaysFromCurMonth(month: Int): Int {
        val curYear = Calendar.getInstance().get(Calendar.YEAR)
        // Only February looks at the year, using divisibility by 4. A month outside 1..12 gives
        // 30.
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> {
                if (curYear % 4 == 0) {
                    29
                } else {
                    28
                }
            }
            else -> 30
        }
    }

    private fun getDayFromTime(addTime: Long): Int {
        // add_time is in seconds, so it is scaled to milliseconds, formatted as the day field and
        // parsed. Output that is not numeric makes toInt throw.
        val dayString = DateUtils.getFormatDate(DateUtils.FORMAT_SHORT_SPE_DD, addTime * 1000)
        return dayString.toInt()
    }

    private fun getMonthFromTime(addTime: Long): Int {
        val monthString = DateUtils.getFormatDate(DateUtils.FORMAT_SHORT_SPE_MM, addTime * 1000)
        return monthString.toInt()
    }

    /**
     * All four tabs are reset first and then only the chosen one is highlighted, so exactly one
     * tab looks selected for 0..3 and none for any other value.
     */
    private fun changeView(i: Int) {
        mTvDay.setTextColor(resources.getColor(R.color.tooth_color))

        mTvMonth.setTextColor(resources.getColor(R.color.tooth_color))

        mTvThree.setTextColor(resources.getColor(R.color.tooth_color))

        mTvYear.setTextColor(resources.getColor(R.color.tooth_color))

        mTvDay.background = null

        mTvMonth.background = null
        mTvThree.background = null
        mTvYear.background = null


        when (i) {
            0 -> {
                mTvDay.setTextColor(resources.getColor(R.color.white))
                mTvDay.background = resources.getDrawable(R.drawable.sp_brush_result_bg)
            }
            1 -> {
                mTvMonth.setTextColor(resources.getColor(R.color.white))
                mTvMonth.background = resources.getDrawable(R.drawable.sp_brush_result_bg)
            }
            2 -> {
                mTvThree.setTextColor(resources.getColor(R.color.white))
                mTvThree.background = resources.getDrawable(R.drawable.sp_brush_result_bg)
            }
            3 -> {
                mTvYear.setTextColor(resources.getColor(R.color.white))
                mTvYear.background = resources.getDrawable(R.drawable.sp_brush_result_bg)
            }
        }

    }


}
