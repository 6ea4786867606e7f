/*
 * Shows a paged list of stores ranked by rating. Each row has a name, score, distance, cover,
 * tags, a star bar, and a badge on the first three rows. onCreate sets up the list and asks
 * StoreRecommendPresenter for page p. Pull-to-refresh resets p to 1 and load-more asks for the
 * current p. Each page arrives in onGetRecommendResult, which replaces the rows on page 1, appends
 * them otherwise, and advances p; tapping a row opens StoreHomeActivity with that store's id.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.StoreRecommendPresenter
import com.fendavex.yabai.presenter.view.StoreRecommendView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import kotlinx.android.synthetic.main.activity_seller_recommend.*
import org.jetbrains.anko.startActivity

class StoreRankActivity : BaseMvpActivity<StoreRecommendPresenter>(), StoreRecommendView {
    /**
     * Rows behind adapterSale; the click handler reads this list by position, so it must hold
     * exactly the rows the adapter shows.
     */
    private lateinit var listSale: MutableList<SellerInfo>
    private lateinit var adapterSale: BaseQuickAdapter<com.fendavex.yabai.data.entity.SellerInfo, com.chad.library.adapter.base.BaseViewHolder>

    override fun onGetDoctorResult(result: List<DoctorInfo>) {
        super.onGetDoctorResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_recommend)
        // initView must run before the first request, because onGetRecommendResult uses the
        // lateinit listSale and adapterSale it creates.
        initView()
        mActionBar.setTitleText("商家好评榜")
        mPresenter.getRankStoreList(p)
        mRefresh.setOnRefreshListener {
            p=1
            mPresenter.getRankStoreList(p)
        }
        // p is passed unchanged here because onGetRecommendResult already moved it one past the
        // last page received.
        mRefresh.setOnLoadMoreListener {
            mPresenter.getRankStoreList(p)
        }
    }

    // page to request next; reset to 1 on refresh
    var p=1
    private fun initView() {
        listSale = arrayListOf()

        adapterSale = object : BaseQuickAdapter<com.fendavex.yabai.data.entity.SellerInfo, BaseViewHolder>(
                R.layout.item_recommend_good, listSale
        ) {
            override fun convert(helper: BaseViewHolder, item: com.fendavex.yabai.data.entity.SellerInfo) {
                helper.setText(2131297471, item.name)
                        .setText(2131297431, "${item.rank}分")
                        .setText(2131298001, item.distance.convertDistance())
                        .getView<SimpleDraweeView>(R.id.mIvStore).loadImage(item.cover)
                helper.getView<LabelsView>(2131296876).setLabels(item.tags)
                // The same rank value feeds both the score text above and this star bar.
                helper.getView<ScaleRatingBar>(R.id.mRbStore).setRating(item.rank)
                // the first three stores get a rank badge
                when (helper.adapterPosition) {
                    0 -> {
                        helper.setVisible(R.id.ivRank, true)
                        helper.getView<ImageView>(R.id.ivRank).setImageResource(R.mipmap.icon_no1)
                    }
                    1 -> {
                        helper.setVisible(R.id.ivRank, true)
                        helper.getView<ImageView>(R.id.ivRank).setImageResource(R.mipmap.icon_no2)
                    }
                    2 -> {
                        helper.setVisible(R.id.ivRank, true)
                        helper.getView<ImageView>(R.id.ivRank).setImageResource(R.mipmap.icon_no3)
                    }
                    else -> {
                        helper.setVisible(R.id.ivRank, false)
                    }
                }

            }
        }
        adapterSale.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            startActivity<StoreHomeActivity>("id" to listSale[position].id)
        }
        rvWish.adapter = adapterSale
        val emptyView = getEmptyView(this, R.mipmap.empty_comments, "暂无推荐，快去逛逛吧~")
        // Width -1 matches the parent; the height is 400 passed through ScreenUtils.dip2px, so the
        // empty placeholder keeps a fixed height.
        emptyView.layoutParams = ViewGroup.LayoutParams(-1, ScreenUtils.dip2px(this, 400f))
        adapterSale.emptyView = emptyView
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        // Assigned after inject(this) so the presenter can call back into this activity through
        // the StoreRecommendView methods.
        mPresenter.mView = this
    }

    override fun onGetRecommendResult(result: List<com.fendavex.yabai.data.entity.SellerInfo>) {
        // Both finish calls run on every result, since nothing records whether a refresh or a
        // load-more started the request.
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // Example: the first load has p=1, so it clears, adds page 1, and p becomes 2. Load-more
        // then asks for 2, appends, and p becomes 3. Refresh sets p back to 1, so the next result
        // replaces the list.
        if (p==1){
            listSale.clear()
        }
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()

    }

}
