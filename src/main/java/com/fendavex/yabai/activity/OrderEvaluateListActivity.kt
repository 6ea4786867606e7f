/*
 * Shows the goods of one order that are waiting to be evaluated, taken from the OrderDetail passed
 * in the "data" extra. onCreate calls initView first, because it creates the lateinit list and
 * adapter. initObserve and loadData both use them. Each row is tagged as goods or service by its
 * type. Tapping a row opens the product detail, and the evaluate button opens the evaluation page
 * for that item. When an OrderEvaluateRefresh event arrives on the bus, the matching row is
 * removed, and onDestroy releases that subscription.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.event.OrderEvaluateRefresh
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.DefaultPresenter
import com.fendavex.yabai.presenter.view.DefaultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_order_evaluate_list.*

import org.jetbrains.anko.startActivity

import rx.functions.Action1

/**
 * 全部待评价的商品列表。商品显示商品/服务标签，点击商品进入商品详情，点击评价图标进入评价页。
 */
class OrderEvaluateListActivity:BaseMvpActivity<DefaultPresenter>(),DefaultView{
    private lateinit var adapter:BaseQuickAdapter<OrderGoodItem,BaseViewHolder>
    private lateinit var list: MutableList<OrderGoodItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_evaluate_list)
        // The cast throws if the extra is missing or is not an OrderDetail.
        val data = intent.getSerializableExtra("data") as OrderDetail
        initView()
        initObserve()
        loadData(data)

    }

    /**
     * 加载传递的数据
     */
    private fun loadData(data: OrderDetail) {
        // Each item gets a reference back to its order so that convert can read the seller name
        // through item.order. notifyDataSetChanged runs even when there are no items, so an empty
        // order shows the empty view.
        if (data.items.size>0){
            for (item in data.items){
                item.order = data
                list.add(item)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent)
            .orderModule(OrderModule()).build().inject(this)
        // mPresenter is only available after inject, so the view is bound to it afterwards.
        mPresenter.setMView(this)
    }

    private fun initView() {
        list = mutableListOf<OrderGoodItem>()
        // The adapter is built around this same list instance, so adding to or removing from list
        // changes what it shows.
        adapter = object :BaseQuickAdapter<OrderGoodItem,BaseViewHolder>(R.layout.item_order_evaluate_good,list) {
            override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {
                helper.setText(R.id.mTvStoreName,item.order.seller.name)
                // Any type other than Constants.SELLER_TYPE_GOOD is labelled as a service, with
                // its own text color and background.
                if (item.type == Constants.SELLER_TYPE_GOOD){
                    helper.setText(R.id.mTvTag,"商品")
                    helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(this@OrderEvaluateListActivity,R.color.base_FF6000))
                    helper.getView<View>(R.id.mTvTag).background = getDrawable(R.drawable.sp_fff3e3_4)


                }else{
                    helper.setText(R.id.mTvTag,"服务")
                    helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(this@OrderEvaluateListActivity,R.color.base_02CB8E))
                    helper.getView<View>(R.id.mTvTag).background = getDrawable(R.drawable.sp_edfff9_4)
                }
                helper.setText(R.id.mTvTitle,item.goods_name)
                    .setText(R.id.mTvSpec,getSpecName(item))
                    .setText(R.id.mTvCount,"X${item.goods_number}")
                    .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(item.goods_cover)
                // Registering the button as a child view sends its taps to the item-child listener
                // below instead of the row click listener.
                helper.addOnClickListener(R.id.mActionImBtn)

            }
        }
        mRecycler.adapter = adapter
        val empty = getEmptyView(this,R.mipmap.empty_order,"亲，您暂时还没有待评价的商品哟~")
        adapter.emptyView = empty
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity<ProductDetailActivity>("id" to list[position].goods_id)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            startActivity<OrderEvaluateActivity>("data" to list[position])
        }

    }

    /**
     * Each attribute is appended as name:value plus a space, so two attributes give "color:red
     * size:L " with a trailing space. Null or empty attrs give an empty string.
     */
    private fun getSpecName(item: OrderGoodItem):String {
        var spec = ""
        if (item.attrs.isNullOrEmpty()){

        }else{
            for (attr in item.attrs){
                spec += "${attr.name}:${attr.value}" + " "
            }
        }
        return spec
    }

    private fun initObserve() {
        Bus.observe<OrderEvaluateRefresh>().subscribe(object :Action1<OrderEvaluateRefresh>{
            override fun call(refresh: OrderEvaluateRefresh?) {
                if (list.isNullOrEmpty()){
                    return
                }
                // Only the first item whose id equals the event's item_id is removed.
                // notifyItemRangeChanged rebinds the rows after it so their positions stay
                // current. For example, removing index 1 from four items notifies two rows
                // starting at 1. The refresh!! throws if the event is null.
                for (i in 0 until list.size){
                    if (list[i].id.equals(refresh!!.item_id)){
                        list.removeAt(i)
                        adapter.notifyItemRemoved(i)
                        adapter.notifyItemRangeChanged(i,list.size-i)
                        break
                    }
                }
            }
        }).registerInBus(this)
    }





    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity's bus subscription so that events stop touching the list after it
        // is destroyed.
        Bus.unregister(this)
    }
}
