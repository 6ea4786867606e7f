/*
 * Shows the browsing history as one list mixing goods and stores, and opens the matching detail
 * screen on tap. onCreate builds the adapter, then requests page p; onGetBrowserResult fills
 * listSale, the list the adapter reads, and moves p on. Each row's type picks its layout and
 * decides whether convert and the click handler read goods or seller.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.BrowserInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MyBrowserPresenter
import com.fendavex.yabai.presenter.view.MyBrowserView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import kotlinx.android.synthetic.main.activity_my_browser.*
import org.jetbrains.anko.startActivity

class MyBrowseActivity : BaseMvpActivity<MyBrowserPresenter>(),MyBrowserView{

    private lateinit var listSale: MutableList<BrowserInfo>
    private lateinit var adapterSale: BaseMultiItemQuickAdapter<BrowserInfo, BaseViewHolder>
    /**
     * Page to request; page 1 replaces the list, later pages append.
     */
    var p=1

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        // Must follow inject(this), which assigns mPresenter; the presenter reports back through
        // onGetBrowserResult.
        mPresenter.mView=this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_browser)
        initView()
        mPresenter.getBrowserList(p)
    }


    private fun initView() {
        listSale= mutableListOf()
        adapterSale= object :BaseMultiItemQuickAdapter<BrowserInfo,BaseViewHolder>(listSale){
            init {
                // 1: goods, 2: store
                addItemType(1,R.layout.item_browser_good)
                addItemType(2,R.layout.item_store)
            }
            // Type 1 rows must carry goods and type 2 rows a seller, since both branches
            // dereference them with !!.
            override fun convert(helper: BaseViewHolder, item: BrowserInfo) {
                when(item.type){
                    1->{
                        // Current and old price both go through convertMoney; only the old price
                        // gets the ¥ prefix.
                        helper.setText(R.id.tvName,item.goods!!.name)
                                .setText(R.id.tvSale,"已售出${item.goods!!.sold}单")
                                .setText(R.id.tvPrice,item.goods!!.price.convertMoney())
                                .setText(R.id.tvOldPrice,"¥${item.goods!!.origin_price.convertMoney()}")
                        helper.getView<SimpleDraweeView>(R.id.ivImg).loadImage(item.goods!!.cover)
                    }
                    2->{
                        helper.setText(R.id.tvName,item.seller!!.name)
                                .setText(R.id.tvRatingBar,"${item.seller!!.rank}分")
                        helper.getView<SimpleDraweeView>(R.id.ivImg).loadImage(item.seller!!.cover)
                        // The same rank fills both the star bar and the score text set above.
                        helper.getView<ScaleRatingBar>(R.id.mRbStore).rating=item.seller!!.rank
                        helper.getView<LabelsView>(R.id.tvTag).setLabels(item.seller!!.tags)
                    }
                }


            }
        }
        adapterSale.setOnItemClickListener { adapter, view, position ->
            when(adapter.getItemViewType(position)){
                1-> startActivity<ProductDetailActivity>("id" to listSale[position].goods!!.id)
                2-> startActivity<StoreHomeActivity>("id" to listSale[position].seller!!.id)
            }
        }
        rvWish.adapter=adapterSale
        rvWish.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        val emptyView=getEmptyView(R.mipmap.empty_comments,"暂无足迹，快去逛逛吧~")
        // A fixed 400dp height, converted to pixels, keeps the empty hint at a set size inside the
        // list.
        emptyView.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this,400f))
        adapterSale.emptyView=emptyView
    }

    override fun onGetBrowserResult(result: List<BrowserInfo>) {
        // Clearing only when p is 1 lets the first answer replace whatever was shown before.
        if(p==1)
            listSale.clear()
        // p advances even on an empty result, so if page 1 returns nothing p still becomes 2.
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()
    }
}
