/*
 * Lists withdrawal records page by page, with one tab per record type, and opens a detail screen
 * when a row is tapped. A tab's index maps to type as position + 1, and an optional "type" extra
 * picks the starting tab. Refresh and tab changes reset p to 1 before loadData, which clears the
 * list on page 1 and requests page p. onDataResult appends each non-empty page and advances p.
 */
package com.fendavex.yabai.activity

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onTabSelectedListener
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.util.TimeUtil
import org.jetbrains.anko.startActivity
import com.fendavex.yabai.data.entity.WithdrawLog
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.WithdrawRecordPresenter
import com.fendavex.yabai.presenter.view.WithdrawRecordView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_withdraw_record.*

/**
 *  Description :提现记录页面
 */
class WithdrawRecordActivity : BaseMvpActivity<WithdrawRecordPresenter>(), WithdrawRecordView {
    // Tab position plus one, e.g. the third tab gives type 3.
    private var type = 1
    private var p = 1
    private lateinit var list: MutableList<WithdrawLog>
    private lateinit var adapter: BaseQuickAdapter<WithdrawLog, BaseViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_record)
        initView()
        mRefresh.setOnRefreshListener {
            p = 1
            loadData()
        }
        mRefresh.setOnLoadMoreListener {
            loadData()
        }
        // This listener is registered before the starting tab is selected below, so selecting a
        // later tab fires it and loads that tab's data.
        mTab.onTabSelectedListener {
            type = it.position + 1
            p = 1
            loadData()
        }
        if (intent != null) {
            // This value only chooses the starting tab. Once the listener fires, it recomputes
            // type from the tab position.
            type = intent.getIntExtra("type", 1)
        }
        // The "type" extra must lie within 1 to the tab count. Otherwise getTabAt returns null and
        // the !! throws. The first tab is selected already, so selecting it again loads nothing.
        val tab = mTab.getTabAt(type - 1)!!
        if (tab.isSelected) loadData() else tab.select()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        mPresenter.setMView(this)
    }


    private fun initView() {
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<WithdrawLog, BaseViewHolder>(R.layout.layout_withdraw_record_item,
            list) {
            override fun convert(helper: BaseViewHolder, item: WithdrawLog) {
                helper.setText(R.id.mTvMoney, "¥${item.total.convertMoney()}")
                    .setText(R.id.mTvTime, TimeUtil.getFormatTimeFromTimestamp(item.created_at * 1000, "yyyy-MM-dd HH:mm"))
                    .setText(R.id.mTvStatus, mTab.getTabAt(type - 1)!!.text)
            }
        }
        mRecycler.adapter = adapter
        // The id comes from list at the clicked position. This matches the adapter's rows because
        // the adapter wraps this same list.
        adapter.setOnItemClickListener { _, _, i ->
            startActivity<WithdrawRecordDetailActivity>("id" to list[i].id)
        }
    }

    override fun onDataResult(result: List<WithdrawLog>) {
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // An empty page leaves p as it is, so the next load-more repeats that page number.
        if (result.isNotEmpty()) {
            p++
            list.addAll(result)
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        // Page 1 means a fresh load, so rows from the previous tab or an earlier refresh are
        // dropped first.
        if (p == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        mPresenter.getWithdrawLog(type, p)


    }


}
