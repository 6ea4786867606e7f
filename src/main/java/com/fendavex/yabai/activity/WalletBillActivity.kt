/*
 * Shows a paged list of balance records and switches between outgoing and incoming records with
 * the mRg radio group. Paging state lives in p and list. Pull-to-refresh and radio changes reset p
 * to 1, loadData clears the list and asks the presenter for page p, and onGetResult appends the
 * returned page and advances p. The adapter reads mRbOut when it binds each row, so the sign and
 * color follow the current selection rather than any field of the record.
 */
package com.fendavex.yabai.activity

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.CoinRecord
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.WalletBillPresenter
import com.fendavex.yabai.presenter.view.WalletBillView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import kotlinx.android.synthetic.main.activity_wallet_bill.*

/**
 *  Description :余额账单
 */
class WalletBillActivity : BaseMvpActivity<WalletBillPresenter>(), WalletBillView {
    // Next page to request. It starts at 1 and advances only when a page comes back non-empty.
    private var p = 1
    // Record direction sent to the presenter. loadData rewrites it from mRbOut before every later
    // request.
    private var type = "out"
    private lateinit var list: MutableList<CoinRecord>
    private lateinit var adapter: BaseQuickAdapter<CoinRecord, BaseViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_bill)
        initView()
        mRg.setOnCheckedChangeListener { _, _ ->
            p = 1
            loadData()
        }
        // The first request uses the initial "out" type and page 1 directly rather than through
        // loadData, so nothing is cleared here.
        mPresenter.coinGetRecord(type, "money", p)

    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule())
            .build().inject(this)
        mPresenter.setMView(this)
    }

    private fun initView() {
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<CoinRecord, BaseViewHolder>(R.layout.layout_wallet_bill_item,
            list) {
            override fun convert(helper: BaseViewHolder, item: CoinRecord) {
                helper.setText(R.id.mTvTitle, item.desc)
                    .setText(R.id.mTvMoney, item.value.convertMoney())
                    .setText(R.id.mTvTime, TimeUtil.getFormatTimeFromTimestamp(item.created_at * 1000,
                        "yyyy-MM-dd HH:mm"))
                // Overwrites the money text set above: outgoing rows get a "-¥" prefix in red,
                // incoming rows get "+¥" in the 333 color.
                if (mRbOut.isChecked) {
                    helper.setTextColor(R.id.mTvMoney, ContextCompat.getColor(this@WalletBillActivity, R.color.txt_red))
                        .setText(R.id.mTvMoney, "-¥${item.value.convertMoney()}")
                } else {
                    helper.setTextColor(R.id.mTvMoney, ContextCompat.getColor(this@WalletBillActivity, R.color.txt_333))
                        .setText(R.id.mTvMoney, "+¥${item.value.convertMoney()}")
                }

            }
        }
        mRecycler.adapter = adapter
        // The first lambda handles refresh and the second handles load-more. Load-more keeps p, so
        // it fetches the next page.
        mRefresh.refresh({
            p = 1
            loadData()
        }, {
            loadData()
        })
    }

    override fun onGetResult(result: List<CoinRecord>) {
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // An empty page leaves p unchanged, so the next load-more asks for the same page again.
        // For example, if pages 1 and 2 return rows, p is 3, and an empty page 3 keeps it at 3.
        if (result.isNotEmpty()) {
            p++
            list.addAll(result)
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        // Only a fresh start at page 1 drops old rows, and the notify keeps the recycler from
        // showing removed items.
        if (p == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        if (mRbOut.isChecked) {
            type = "out"
        } else {
            type = "in"
        }
        mPresenter.coinGetRecord(type, "money", p)

    }
}
