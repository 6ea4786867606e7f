/*
 * Shows the user's distribution earnings and a paged list of goods orders they earned commission
 * on. Totals come from GlobalBaseInfo.baseInfo in onCreate, and profile and apply state come from
 * it in onResume. Rows are fetched through the presenter and delivered back to onDataResult. The
 * page counter and the shared list link loadData, onDataResult, the tabs and the refresh
 * callbacks: setting page to 1 before loadData starts a fresh list, while any other page value
 * appends to it.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.onTabSelectedListener
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.ShareGoods
import com.fendavex.yabai.data.entity.ShareInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.DistributionCentrePresenter
import com.fendavex.yabai.presenter.view.DistributionCentreView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_distribution_centre.*
import org.jetbrains.anko.startActivity

class DistributionCentreActivity : BaseMvpActivity<DistributionCentrePresenter>(), DistributionCentreView {

    /**
     * Next page to request; it only advances after a non-empty result arrives.
     */
    private var page = 1
    private lateinit var adapter: BaseQuickAdapter<ShareGoods, BaseViewHolder>
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private lateinit var list: MutableList<ShareGoods>
    override fun onInfoResult(result: ShareInfo) {
        super.onInfoResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribution_centre)
        initView()
        loadData()
        GlobalBaseInfo.baseInfo?.let {
            // The headline figure is the sum of the two amounts shown below it, e.g. commission 10
            // and on_distribute_money 5 display as convertMoney(15).
            mTvMoney.text = convertMoney(it.commission + it.on_distribute_money)
            mTvTotalMoney.text = convertMoney(it.commission)
            mTvNoGiveMoney.text = convertMoney(it.on_distribute_money)
        }
    }

    override fun onResume() {
        super.onResume()
        GlobalBaseInfo.baseInfo?.let {
            mIvHead.loadImage(it.avatar)
            mTvName.text = it.nickname
            // Only values 2 and 1 hide the apply button; any other value leaves both views
            // unchanged.
            when {
                it.is_distribution == 2 -> {
                    mTvApply.visibility = View.INVISIBLE
                    mTvApplyStatus.text = "您已获得分销权限，赶快分享努力赚钱哦!"
                }
                it.is_distribution == 1 -> {
                    mTvApply.visibility = View.INVISIBLE
                    mTvApplyStatus.text = "您的分销申请正在审核中，请耐心等待哦!"
                }
            }
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        // The presenter is only available after inject, so the view is attached afterwards.
        mPresenter.mView = this
    }

    private fun initView() {
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<ShareGoods, BaseViewHolder>(R.layout.layout_distribution_order_item, list) {
            override fun convert(helper: BaseViewHolder, item: ShareGoods) {
                helper.setText(R.id.mTvTitle, item.goods_name)
                    .setText(R.id.mTvPayMoney, "¥" + item.total_price)
                    .setText(R.id.mTvDistMoney, "¥" + item.commission)
                    .setText(R.id.mTvName, item.nickname)
                    .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(item.goods_image)
                helper.getView<CircleImageView>(R.id.mIvHead).loadImage(item.head_pic)


                // Values outside 0 to 2 set neither the status text, the status background nor the
                // date.
                when (item.is_give_money) {
                    0 -> {
                        helper.setText(R.id.mTvPayStatus, "待结算")
                            .setBackgroundRes(R.id.mTvPayStatus, R.mipmap.dis_red)
                            .setText(R.id.mTvGiveDistMoneyDate, "待结算")
                    }
                    1 -> helper.setText(R.id.mTvPayStatus, "已结算")
                        .setBackgroundRes(R.id.mTvPayStatus, R.mipmap.dis_blue)
                        .setText(R.id.mTvGiveDistMoneyDate, item.give_date)
                    2 -> helper.setText(R.id.mTvPayStatus, "已失效")
                        .setBackgroundRes(R.id.mTvPayStatus, R.mipmap.dis_gray)
                        .setText(R.id.mTvGiveDistMoneyDate, "已失效")
                }
            }
        }
        mRecycler.adapter = adapter
        mTvApply.onClick {
            startActivity<ApplyForDistributionActivity>()
        }
        // Switching tabs changes the status filter, so paging restarts and the old rows are
        // cleared.
        mTabs.onTabSelectedListener {
            page = 1
            loadData()
        }
        // The first callback restarts from page 1. The second requests the current page, which
        // onDataResult has already advanced, so its rows are appended.
        mRefresh.refresh({
                             page = 1
                             loadData()
                         }, {
                             loadData()
                         })
    }

    /**
     * Both refresh indicators are stopped whatever the result. An empty result leaves page
     * unchanged, so the next load repeats the same page.
     */
    override fun onDataResult(result: List<ShareGoods>) {
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        if (result.isNotEmpty()) {
            page++
            list.addAll(result)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Maps the selected tab to the status filter sent to the presenter: tab 0 sends "", tab 1
     * sends "1", and any other tab sends "0".
     */
    private fun getStatus() = when (mTabs.selectedTabPosition) {
        0 -> ""
        1 -> "1"
        else -> "0"
    }

    private fun loadData() {
        // Page 1 means a fresh query, so stale rows are removed before the request rather than
        // when the reply arrives.
        if (page == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }

        mPresenter.getShareGoodsList(LoginUtils.getAuthId(), getStatus(), page)
    }
}
