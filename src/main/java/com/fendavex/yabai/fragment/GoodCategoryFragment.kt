/*
 * Shows a paged list of stores for one goods category, where each store row embeds its own small
 * list of at most two of that store's goods, and taps open the store home or the product detail.
 * The caller sets the category through setCategoryId, and onViewCreated then resets the page
 * counter, wires the adapters and the refresh listeners, and asks the presenter for page p. The
 * presenter answers through onSellerResult, which fills the shared listChoice and advances p.
 * Because of this, pull-to-refresh and load-more work from one page counter. injectComponent
 * builds the presenter with Dagger and points its mView at this fragment so that results come back
 * here.
 */
package com.fendavex.yabai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.activity.StoreHomeActivity
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.GoodCategoryPresenter
import com.fendavex.yabai.presenter.view.GoodCategoryView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.ScreenUtils
import kotlinx.android.synthetic.main.fragment_goods_catogery.*
import org.jetbrains.anko.support.v4.startActivity

class GoodCategoryFragment :BaseMvpFragment<GoodCategoryPresenter>() ,GoodCategoryView{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_goods_catogery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting again from page 1 on each new view makes the first result replace any old rows
        // instead of appending to them.
        p=1
        initView()
        initData()
    }

    private fun initView(){
        // listChoice is the same list the adapter displays, so onSellerResult only needs to mutate
        // it and then call notifyDataSetChanged.
        listChoice = ArrayList()
        adapterChoice = object : BaseQuickAdapter<StoreResult, BaseViewHolder>(R.layout.layout_store_good,
            listChoice!!) {
            override fun convert(helper: BaseViewHolder,item: StoreResult) {
                // The store score is shown as the rank followed by 分, and the raw distance goes
                // through convertDistance.
                val sdvStoreLogo = helper.setText(R.id.mTvTitle,item.name)
                    .setText(R.id.tvStoreScore,"${item.rank}分")
                    .setText(R.id.tvAnliCount,"诊疗案例${item.cases_count}")
                    .setText(R.id.mTvDistance,convertDistance(item.distance))
                    .getView<SimpleDraweeView>(R.id.mIvStore)
                sdvStoreLogo.loadImage(item.cover)
                helper.getView<LabelsView>(R.id.mTag).setLabels(item.tags)
                //更新评分
                val ratingBar = helper.getView<ScaleRatingBar>(R.id.mRbStore)
                ratingBar.rating = item.rank.toFloat()
                // Only the first two goods are shown, with mIvMore visible when more exist: 5
                // goods show indices 0 and 1 plus the more icon, while 2 goods show both and hide
                // it.
                val tempGoods=ArrayList<GoodInfo>()
                if(item.goods.size>2){
                    tempGoods.addAll(item.goods.subList(0, 2))
                    helper.setGone(R.id.mIvMore,true)
                }else{
                    tempGoods.addAll(item.goods)
                    helper.setGone(R.id.mIvMore,false)
                }
                // A new nested adapter over a fresh copy of the goods is built on every bind, so a
                // recycled row never shows the previous store's goods.
                val storeGoodsAdapter=object :BaseQuickAdapter<GoodInfo,BaseViewHolder>(R.layout.layout_store_item_good,tempGoods){
                    override fun convert(helper: BaseViewHolder, good: GoodInfo) {
                        // The displayed price is the price minus the combined platform and seller
                        // cuts: a price of 100 with cuts of 10 and 5 shows 85 and the label 领券减15.
                        val  cut=good.pt_cuts_max_value+good.seller_cuts_max_value
                        helper.setText(R.id.mTvGoodsName,good.name)
                            .setText(R.id.mTvNowMoney,convertMoney(good.price-cut))
                            .setText(R.id.mTvCut,"领券减${convertMoney(cut)}")
                            .setText(R.id.mTvConsum,"消费 ${good.sold}")
                        // With no cut at all, the coupon label is hidden.
                        if(cut==0){
                            helper.setGone(R.id.mTvCut,false)
                        }else{
                            helper.setGone(R.id.mTvCut,true)
                        }
                        // The tag comes from the outer store's type, so every good in one store
                        // row gets the same 商品 or 服务 label and colours.
                        if (item.type==Constants.SELLER_TYPE_GOOD){
                            helper.setText(R.id.mTvTag,"商品")
                            helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(activity!!,R.color.base_FF6000))
                            helper.getView<TextView>(R.id.mTvTag).background=activity!!.getDrawable(R.drawable.sp_fff3e3_4)
                        }else{
                            helper.setText(R.id.mTvTag,"服务")
                            helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(activity!!,R.color.base_02CB8E))
                            helper.getView<TextView>(R.id.mTvTag).background=activity!!.getDrawable(R.drawable.sp_edfff9_4)
                        }
                        // The divider under the last good is hidden: with two goods, position 1
                        // hides it and position 0 keeps it.
                        if(helper.adapterPosition==tempGoods.size-1){
                            helper.setGone(R.id.divider,false)
                        }else{
                            helper.setGone(R.id.divider,true)
                        }

                    }
                }
                var rvStoreGoods=helper.getView<RecyclerView>(R.id.rvGood)
                rvStoreGoods.adapter=storeGoodsAdapter
                storeGoodsAdapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {
                        // Positions in the nested list line up with item.goods because tempGoods
                        // is a prefix of it.
                        startActivity<ProductDetailActivity>("id" to item.goods.get(position).id)
                    }
                })
            }
        }
        // The empty view is fixed at 400dp tall instead of filling the list.
        val emptyView= getEmptyView(activity!!,R.mipmap.icon_blossom_logo,"暂时没有该分类的商品~")
        val screenHeight= ScreenUtils.dip2px(activity!!, 400f)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        adapterChoice.setEmptyView(emptyView)
        rvInfo.adapter = adapterChoice
        rvInfo.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)

        // The position indexes listChoice, which is the adapter's data.
        adapterChoice.setOnItemClickListener { adapter, view, position ->
            startActivity<StoreHomeActivity>("id" to listChoice.get(position).id)
        }
        // Refresh sets p back to 1 so the next result clears the list, while load-more keeps p and
        // appends the next page.
        mRefresh.setOnRefreshListener {
            p=1
            initData()
        }
        mRefresh.setOnLoadMoreListener {
            initData()
        }
    }

    /**
     * p is the page number of the next request, starting at 1.
     */
    private var p=1

    private var categoryId:String?=null

    private lateinit  var listChoice: MutableList<StoreResult>
    private lateinit  var adapterChoice: BaseQuickAdapter<StoreResult, BaseViewHolder>

    private fun initData() {
        // With a null or blank category, no request is sent.
        if(!categoryId.isNullOrBlank()){
            mPresenter!!.getGoodsByCatogery(categoryId!!,p)
        }
    }


    /**
     * Returns the fragment itself so the category can be set in the same expression that creates
     * it.
     */
    fun setCategoryId(id:String):GoodCategoryFragment{
        this.categoryId=id
        return this
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent).shoppingModule(ShoppingModule())
            .build().inject(this)
        mPresenter!!.mView = this
    }

    override fun onSellerResult(result: List<StoreResult>) {
        // Both indicators are finished, because this one callback serves both refresh and
        // load-more.
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        if(p==1){
            listChoice.clear()
        }

        // p advances after every result, including an empty one.
        p+=1
        listChoice.addAll(result)
        adapterChoice.notifyDataSetChanged()
    }


}
