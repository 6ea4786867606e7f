/*
 * Shows a paged list of ordered goods awaiting evaluation, fetched through OrderEvaluatePresenter
 * and displayed by a BaseQuickAdapter that shares the mutable list. The page counter p drives
 * every request. Pull-to-refresh and both bus events reset it to 1 before calling loadData, while
 * load-more reuses its current value. onEvaluateListResult clears the list for page 1 and advances
 * p only when a page returns items. Tapping a row opens product detail, and tapping its action
 * button opens the evaluation screen for that item.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.OrderEvaluateActivity
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.event.OrderEvaluateRefresh
import com.fendavex.yabai.event.OrderRefresh
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderEvaluatePresenter
import com.fendavex.yabai.presenter.view.OrderEvaluateView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment

import org.jetbrains.anko.startActivity

class OrderEvaluateFragment : BaseMvpFragment<OrderEvaluatePresenter>(), OrderEvaluateView {

    // next page to request; reset to 1 on refresh
    private var p=1
    /**
     * Backing list handed to the adapter; both click handlers index into it by position, so it
     * must stay in the same order as the adapter's data.
     */
    private lateinit var list: MutableList<OrderGoodItem>
    private lateinit var adapter: BaseQuickAdapter<OrderGoodItem, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_order_evaluate,container,false)
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder()
            .activityComponent(mActivityComponent)
            .orderModule(
                OrderModule()
            )
            .build().inject(this)
        // Links the presenter back to this fragment so that fetched pages arrive in
        // onEvaluateListResult.
        mPresenter.mView = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        loadData()
    }

    private fun initView() {
        list= mutableListOf()
        adapter=object :BaseQuickAdapter<OrderGoodItem,BaseViewHolder>(R.layout.item_order_evaluate_good,list){
            override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {
                helper.setText(R.id.mShopName,item.order.seller.name)
                // Items whose type equals SELLER_TYPE_GOOD get the goods tag with orange styling;
                // every other type falls through to the service tag with green styling.
                if (item.type== Constants.SELLER_TYPE_GOOD){
                    helper.setText(R.id.mTvTag,"商品")
                    helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(activity as Activity,R.color.base_FF6000))
                    (helper.getView<View>(R.id.mTvTag) as TextView).background=(activity as Activity).getDrawable(R.drawable.sp_fff3e3_4)
                }else{
                    helper.setText(R.id.mTvTag,"服务")
                    helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(activity as Activity,R.color.base_02CB8E))
                    (helper.getView<View>(R.id.mTvTag) as TextView).background=(activity as Activity).getDrawable(R.drawable.sp_edfff9_4)
                }
                helper.setText(R.id.mGoodName,item.goods_name)
                    .setText(R.id.mSpec,getSpecName(item))
                    .setText(R.id.mGoodNum,"X"+item.goods_number)
                    .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(item.goods_cover)

                // Registers the action button as a child view, so its taps reach onItemChildClick
                // instead of onItemClick.
                helper.addOnClickListener(R.id.mActionImBtn)
            }

        }
        requireView().findViewById<RecyclerView>(R.id.mRecycler).adapter=adapter
        // The adapter shows this whenever list is empty, for example after a page-1 refresh
        // returns no items.
        val emtpyView= (activity as Activity).getEmptyView(R.mipmap.empty_order,"亲，您暂时还没有待评价的商品哟~")
        adapter.emptyView=emtpyView
        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                (activity as Context).startActivity<ProductDetailActivity>("id" to list[i].goods_id)
            }

        })
        adapter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                (activity as Context).startActivity<OrderEvaluateActivity>("data" to list[i])
            }

        })

        // The first lambda handles refresh and the second handles load-more. Load-more keeps p
        // unchanged, because after the last non-empty result p already holds the next page number.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).refresh({
            p=1
            loadData()
        },{
            loadData()
        })


    }

    /**
     * Appends "name:value " for each attribute. For example, attributes color=red and size=L give
     * "color:red size:L " with a trailing space. Null or empty attrs yield an empty string.
     */
    private fun getSpecName(item: OrderGoodItem): String {
        var name=""
        if(!item.attrs.isNullOrEmpty()){
            item.attrs.forEach {
                name+=it.name+":"+it.value+" "
            }
        }
        return name
    }

    private fun initObserve() {
        // Either event restarts from page 1, so the list is rebuilt instead of having a page
        // appended to it.
        Bus.observe<OrderRefresh>()
            .subscribe {
                p=1
                loadData()
            }
            .registerInBus(this)
        Bus.observe<OrderEvaluateRefresh>()
            .subscribe {
                p=1
                loadData()
            }
            .registerInBus(this)
    }

    override fun onEvaluateListResult(result: List<OrderGoodItem>) {
        // Both indicators are stopped on every result, whichever gesture started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).finishRefresh()
        if(p==1){
            list.clear()
        }
        // An empty page leaves p unchanged. The next load-more therefore asks for the same page
        // number again.
        if(result.isNotEmpty()){
            p++
            list.addAll(result)
        }
        adapter.notifyDataSetChanged()
    }

    private fun loadData() {
        mPresenter.getToEvaluateGoods(p)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscriptions that initObserve registered against this fragment.
        Bus.unregister(this)
    }

}
