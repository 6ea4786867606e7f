/*
 * Shows the user's alarms (ClockData) in a single-column RecyclerView, or an empty view when there
 * are none. The injected presenter loads the list on create, and again each time a
 * ClockDataRefresh event arrives on the bus. Results come back through onGetClockList, which
 * refills clockList in place; the adapter renders from that same list. Toggling an item's switch
 * calls modifyClock. Delete asks for confirmation and then calls delClock, and onDelClockResult
 * removes the matching entry by its time string.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.ClockData
import com.fendavex.yabai.event.ClockDataRefresh
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.DividerItemLine
import com.fendavex.yabai.presenter.BlossomClockPresenter
import com.fendavex.yabai.presenter.view.BlossomClockView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.MySlipSwitch

import kotlinx.android.synthetic.main.activity_clock_list.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.yesButton

class ClockListActivity : BaseMvpActivity<BlossomClockPresenter>(), BlossomClockView {
    private lateinit var clockList: MutableList<ClockData>
    private lateinit var clockAdapter: BaseQuickAdapter<ClockData, BaseViewHolder>

    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule())
                .build().inject(this@ClockListActivity)
        // Presenter results reach this activity's callbacks, such as onGetClockList and
        // onDelClockResult, through mView.
        mPresenter.mView = this@ClockListActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_list)
        initView()
        initListener()
        // The initial load passes true and refresh events pass false. The subscription is tied to
        // this activity so that Bus.unregister in onDestroy ends it.
        Bus.observe<ClockDataRefresh>().subscribe {
            mPresenter.getClockList(false)
        }.registerInBus(this@ClockListActivity)
        mPresenter.getClockList(true)
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    /**
     * 事件监听
     */
    private fun initListener() {
        mActionBar.setMoreImgAction {
            startActivity<ClockAddActivity>()
        }
    }


    /**
     * 获取闹钟列表
     */
    override fun onGetClockList(t: List<ClockData>) {
        super.onGetClockList(t)
        // clockList is the same object handed to the adapter in initView, so it is cleared and
        // refilled rather than replaced.
        clockList.clear()
        if (t.size > 0) {
            clockList.addAll(t)
            clockAdapter.notifyDataSetChanged()
            rvClock.visibility = View.VISIBLE
            mLytEmptyView.visibility = View.GONE
        } else {
            // The adapter is still notified when the result is empty, so rows left from the
            // previous list are dropped.
            clockAdapter.notifyDataSetChanged()
            rvClock.visibility = View.GONE
            mLytEmptyView.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        clockList = mutableListOf()
        clockAdapter = object : BaseQuickAdapter<ClockData, BaseViewHolder>(R.layout.layout_clock_item, clockList) {
            override fun convert(helper: BaseViewHolder, item: ClockData) {
                // Only state 1 shows the switch as on; any other value shows it off.
                if (item.state == 1) {
                    helper.getView<MySlipSwitch>(R.id.mSwitchClock).setSwitchState(true)
                } else {
                    helper.getView<MySlipSwitch>(R.id.mSwitchClock).setSwitchState(false)
                }
                // A null or blank remark shows the fallback label, and the switch handler sends
                // that same fallback to modifyClock.
                if (item.remark.isNullOrBlank()) {
                    helper.getView<TextView>(R.id.mTvClockDesc).text = "闹钟"
                } else {
                    helper.getView<TextView>(R.id.mTvClockDesc).text = item.remark
                }
                helper.getView<TextView>(R.id.mTvClockTime).text = item.time
                if (!item.time.isNullOrBlank()) {
                    // Works only for a two-part "HH:MM" value. For example, "07:30" gives 7, which
                    // is below 12, so the morning label is used; "13:05" gives 13 and the
                    // afternoon label. Any other shape leaves the label untouched.
                    val s = item.time.split(":")
                    if (s.size == 2) {
                        if (s[0].toInt() < 12) {
                            helper.getView<TextView>(R.id.mTvClockType).text = "上午"
                        } else {
                            helper.getView<TextView>(R.id.mTvClockType).text = "下午"
                        }
                    }
                }

                // The listener is set again on every bind, so it captures the item currently shown
                // in this row. It sends the item's id, time, label and the new state (1 or 0),
                // then shows the new switch position without waiting for the result.
                helper.getView<MySlipSwitch>(R.id.mSwitchClock).setOnSwitchListener(object :
                        MySlipSwitch.OnSwitchListener {
                    override fun onSwitched(isSwitchOn: Boolean) {
                        mPresenter.modifyClock(item.id, item.time,
                                if (item.remark.isNullOrBlank()) "闹钟" else item.remark,
                                if (isSwitchOn) 1 else 0)
                        helper.getView<MySlipSwitch>(R.id.mSwitchClock).setSwitchState(isSwitchOn)
                    }
                })

                // These two child clicks are delivered to setOnItemChildClickListener below.
                helper.addOnClickListener(R.id.content).addOnClickListener(R.id.mTvDelete)
            }
        }

        clockAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.mTvDelete -> {
                    alert("是否要删除该闹钟？") {
                        yesButton {
                            // The alarm is deleted by its time, not its id, and onDelClockResult
                            // removes the local entry by the same time.
                            mPresenter.delClock(clockList[position].time)
                        }
                        noButton {}
                    }.show()
                }
                // Tapping the row opens the add screen with the tapped item passed as the
                // "clockData" extra.
                R.id.content -> startActivity<ClockAddActivity>("clockData" to clockList[position])
            }
        }
        rvClock.addItemDecoration(DividerItemLine(this@ClockListActivity))
        // One span with orientation 1 (vertical) gives a plain single-column list.
        rvClock.layoutManager = StaggeredGridLayoutManager(1, 1)
        rvClock.adapter = clockAdapter
    }

    override fun onDelClockResult(t: BaseData, time: String) {
        super.onDelClockResult(t, time)
        if (clockList.size > 0) {
            // Only the first entry with a matching time is removed; any other entries with the
            // same time stay.
            for (i in clockList.indices) {
                if (clockList[i].time == time) {
                    clockList.removeAt(i)
                    break
                }
            }
            clockAdapter.notifyDataSetChanged()
        }
    }

    override fun onsetClockStateResult(t: BaseData) {
        super.onsetClockStateResult(t)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscription registered in onCreate.
        Bus.unregister(this)
    }
}
