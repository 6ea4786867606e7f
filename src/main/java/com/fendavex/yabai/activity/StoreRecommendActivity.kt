/*
 * Shows a paged two-column grid of recommended stores, each cell with a name, distance, cover and
 * a star bar driven by the rank. Paging matches the ranked list. onCreate fetches page p, refresh
 * resets p to 1, and load-more asks for the current p. onGetRecommendResult clears on page 1,
 * appends, and increments p; tapping a cell opens StoreHomeActivity with that store's id.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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
import com.fendavex.yabai.itemDiv.MallRecommendDividerItem
import com.fendavex.yabai.presenter.StoreRecommendPresenter
import com.fendavex.yabai.presenter.view.StoreRecommendView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import kotlinx.android.synthetic.main.activity_seller_recommend.*
import org.jetbrains.anko.startActivity

class StoreRecommendActivity : BaseMvpActivity<StoreRecommendPresenter>(), StoreRecommendView {
    private lateinit var listSale: MutableList<SellerInfo>
    private lateinit var adapterSale: BaseQuickAdapter<com.fendavex.yabai.data.entity.SellerInfo, com.chad.library.adapter.base.BaseViewHolder>

    override fun onGetDoctorResult(result: List<DoctorInfo>) {
        super.onGetDoctorResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_recommend)
        // initView runs first because onGetRecommendResult relies on the lateinit listSale and
        // adapterSale it sets up.
        initView()
        mPresenter.getRecommendStoreList(p)
        mRefresh.setOnRefreshListener {
            p=1
            mPresenter.getRecommendStoreList(p)
        }
        mRefresh.setOnLoadMoreListener {
            mPresenter.getRecommendStoreList(p)
        }
    }

    // page to request next; reset to 1 on refresh
    var p=1
    private fun initView() {
        listSale = arrayListOf()

        adapterSale = object : BaseQuickAdapter<com.fendavex.yabai.data.entity.SellerInfo, BaseViewHolder>(
                R.layout.item_recommend_store, listSale
        ) {
            override fun convert(helper: BaseViewHolder, item: com.fendavex.yabai.data.entity.SellerInfo) {
                helper.setText(R.id.tvGoodsName, item.name)
                        .setText(2131298001, "距离"+item.distance.convertDistance())
                        .getView<SimpleDraweeView>(R.id.goodView).loadImage(item.cover)
                helper.getView<ScaleRatingBar>(R.id.mRbEvaluate).setRating(item.rank)
            }
        }
        // position indexes listSale directly, so the list must match the cells shown; only
        // onGetRecommendResult changes it.
        adapterSale.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            startActivity<StoreHomeActivity>("id" to listSale[position].id)
        }
        rvWish.adapter = adapterSale
        rvWish.addItemDecoration(MallRecommendDividerItem(this))
        // Two cells per row.
        rvWish.layoutManager = GridLayoutManager(this, 2)
        val emptyView = getEmptyView(this, R.mipmap.empty_comments, "暂无推荐，快去逛逛吧~")
        // Width -1 matches the parent; the 400 height goes through ScreenUtils.dip2px, keeping the
        // empty placeholder a fixed size.
        emptyView.layoutParams = ViewGroup.LayoutParams(-1, ScreenUtils.dip2px(this, 400f))
        adapterSale.emptyView = emptyView
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        // Assigned after inject(this) so the presenter can deliver results back through the
        // StoreRecommendView callbacks.
        mPresenter.mView = this
    }

    override fun onGetRecommendResult(result: List<com.fendavex.yabai.data.entity.SellerInfo>) {
        // Both finishers run on every result, because nothing tracks whether refresh or load-more
        // made the request.
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // Example: refresh sets p=1, so this result replaces the grid and p becomes 2. The next
        // load-more asks for page 2 and appends, and p becomes 3.
        if (p==1){
            listSale.clear()
        }
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()

    }

}
