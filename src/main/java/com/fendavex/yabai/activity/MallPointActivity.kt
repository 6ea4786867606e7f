/*
 * Shows a points mall: a banner over a two-column staggered grid of goods with their point price
 * and exchange count, loaded page by page. initData asks the presenter for the current page, and
 * onHealthInfoResult receives the reply. That handler stops both refresh indicators, rebuilds the
 * banner from result.banners and merges result.list into listSale, the list the adapter displays.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.BannerDefaultAdapter
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.common.setOnBannerClickListener
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.injection.component.DaggerIndexComponent
import com.fendavex.yabai.injection.module.IndexModule
import com.fendavex.yabai.presenter.MallPointPresenter
import com.fendavex.yabai.presenter.view.MallPointView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_mall_point.*
import org.jetbrains.anko.startActivity

class MallPointActivity : BaseMvpActivity<MallPointPresenter>(), MallPointView {
    override fun injectComponent() {
        DaggerIndexComponent.builder().activityComponent(mActivityComponent).indexModule(
            IndexModule()
        )
            .build().inject(this)
        mPresenter.mView = this
    }

    private lateinit var adapterSale: BaseQuickAdapter<GoodInfo, BaseViewHolder>
    /**
     * The adapter is built on this same list, so edits to it appear after notifyDataSetChanged.
     */
    private lateinit var listSale: MutableList<GoodInfo>
    /**
     * The first load and pull-to-refresh ask for page 1, whose result replaces the list.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_point)
        initView()
        initData()
        srView.refresh({
            // Resetting page before the request makes its result replace the list rather than
            // append to it.
            page = 1
            initData()
        }, {
            initData()
        })
    }

    override fun initImmersionBar() {
        primaryStatusBar()

    }

    private fun initView() {
        listSale = mutableListOf()
        adapterSale = object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.layout_blo_wish_item, listSale) {
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                helper.setText(R.id.mTvPric, item.points.toString())
                    .setText(R.id.mTvBuyNum, "已兑${item.sold}件")
                    .setText(R.id.mTvTitle, item.name)
                    .getView<SimpleDraweeView>(R.id.mIvGood).loadImage(item.cover)
            }
        }
        // Positions index listSale directly, so the list must stay in step with what the adapter
        // last drew.
        adapterSale.setOnItemClickListener { _, _, i ->
            startActivity<ProductDetailActivity>(
                "id" to listSale[i].id
            )
        }
        mRecycler.adapter = adapterSale
        mRecycler.layoutManager = StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL)
    }

    override fun onHealthInfoResult(result: HealthInfo) {
        super.onHealthInfoResult(result)
        // Both indicators are finished whichever gesture started the request.
        srView.finishRefresh()
        srView.finishLoadMore()
        mBanner.addBannerLifecycleObserver(this)
        mBanner.setIndicator(CircleIndicator(this))
        mBanner.setBannerRound(20f)
        mBanner.setAdapter(BannerDefaultAdapter(result.banners))
        // The clicked item is cast to BannerBean and handed to the shared banner click handler.
        mBanner.setOnBannerListener { data, _ ->
            val bdata = data!! as BannerBean
            this.setOnBannerClickListener(bdata)
        }

        // page only advances on a non-empty result: page 1 with 10 items replaces the list and
        // sets page to 2. If page 2 then comes back empty, nothing changes and page stays 2, so
        // the next load asks for page 2 again.
        if (result.list != null && result.list.isNotEmpty()) {
            if (page == 1) {
                listSale.clear()
            }
            page++
            listSale.addAll(result.list)
            adapterSale.notifyDataSetChanged()
        } else if (page == 1) {
            listSale.clear()
            adapterSale.notifyDataSetChanged()
        }
    }

    private fun initData() {
        mPresenter.getHealthInfo(page)
    }
}
