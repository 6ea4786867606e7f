/*
 * Shows recommended goods in a two-column grid with pull-to-refresh and load-more paging. The
 * field p holds the next page to request: refresh resets it to 1, and each result increments it.
 * onGetRecommendResult replaces the list when p is 1 and otherwise appends to it.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.itemDiv.MallRecommendDividerItem
import com.fendavex.yabai.presenter.GoodRecommendPresenter
import com.fendavex.yabai.presenter.view.GoodRecommendView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import kotlinx.android.synthetic.main.activity_good_recommend.*
import org.jetbrains.anko.startActivity

class GoodRecommendActivity : BaseMvpActivity<GoodRecommendPresenter>(),GoodRecommendView {
    private lateinit var listSale:MutableList<GoodInfo>
    private lateinit var  adapterSale:BaseQuickAdapter<GoodInfo, BaseViewHolder>
    /**
     * Next page number to request; after the first result it is 2, so load-more asks for page 2.
     */
    var p=1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_recommend)
        initView()
        // The first load runs after initView so listSale and the adapter exist when the result
        // arrives.
        mPresenter.getRecommendGoodsList(p)
        mRefresh.setOnRefreshListener {
            p=1
            mPresenter.getRecommendGoodsList(p)
        }
        mRefresh.setOnLoadMoreListener {
            mPresenter.getRecommendGoodsList(p)
        }
    }

    private fun initView(){
        listSale= mutableListOf()
        adapterSale=object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.item_recommond_good, listSale) {
            // Each card shows the name, the sold count, the price and original price formatted by
            // convertMoney with a ¥ prefix, and the cover image.
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                helper.setText(R.id.tvName, item.name)
                    .setText(R.id.tvCount,item.sold.toString()+"人已购")
                    .setText(R.id.tvPrice,"¥"+item.price.convertMoney())
                    .setText(R.id.tvOriPrice,"¥"+item.origin_price.convertMoney())
                    .getView<SimpleDraweeView>(R.id.ivImg).loadImage(item.cover)

            }
        }
        // Opens ProductDetailActivity with the tapped good's id under "id".
        adapterSale.setOnItemClickListener { adapter, view, position ->
            startActivity<ProductDetailActivity>("id" to listSale[position].id)
        }
        rvWish.adapter=adapterSale
        rvWish.addItemDecoration(MallRecommendDividerItem(this))
        rvWish.layoutManager=GridLayoutManager(this,2)
        // The empty view is given a fixed height of 400dp in pixels; the local p here is layout
        // params and shadows the page field.
        val emptyView = getEmptyView(this, R.mipmap.empty_comments, "暂无推荐，快去逛逛吧~")
        val v=ScreenUtils.dip2px(this,400.0f)
        val p= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v)
        emptyView.layoutParams=p
        adapterSale.emptyView=emptyView
    }
    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent).shoppingModule(
            ShoppingModule()
        ).build().inject(this)
        mPresenter.mView = this
    }

    override fun onGetRecommendResult(result: List<GoodInfo>) {
        // Both indicators are stopped, since the result may answer either a refresh or a
        // load-more.
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // p equal to 1 means a first load or a refresh, so old items are replaced; for example,
        // after a refresh the list is cleared and p becomes 2.
        if(p==1){
            listSale.clear()
        }
        // p advances even when the result is empty.
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()
    }
}
