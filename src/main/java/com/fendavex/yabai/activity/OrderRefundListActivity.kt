/*
 * Lists the user's refund orders page by page in a refreshable list, each card showing the seller,
 * a status icon, the price and a nested list of its goods. onCreate builds the adapters over the
 * shared `list`, then asks the presenter for the current `page`. Results arrive in onDataResult,
 * which clears the list on page 1, appends the results and advances `page`. Tapping a card or its
 * action button opens OrderRefundDetailActivity with that refund record, and tapping a nested good
 * opens ProductDetailActivity with its goods_id.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderProductRefundPresenter
import com.fendavex.yabai.presenter.view.OrderProductRefundView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import org.jetbrains.anko.startActivity

class OrderRefundListActivity : BaseMvpActivity<OrderProductRefundPresenter>(), OrderProductRefundView {


    /**
     * Backing list shared by the adapter and the click listeners, so a position from a click
     * callback indexes straight into it.
     */
    private lateinit var list: MutableList<OrderRefundDetail>
    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page arrives.
     */
    private var page = 1

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule()).build().inject(this)
        // Hands this activity to the injected presenter as its view.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yabai_order_refund_list)
        // initView must run before loadData so that `list` and `adapter` exist by the time
        // onDataResult touches them.
        initView()
        loadData()
    }

    private fun loadData() {
        mPresenter.getRefundOrderList(page)
    }

    private lateinit var adapter: BaseQuickAdapter<OrderRefundDetail, BaseViewHolder>

    private fun initView() {
        list = arrayListOf()
        // The adapter wraps the same `list` instance, so changes made in onDataResult show up
        // after notifyDataSetChanged.
        adapter = object : BaseQuickAdapter<OrderRefundDetail, BaseViewHolder>(R.layout.item_order_card, list) {
            override fun convert(helper: BaseViewHolder, item: OrderRefundDetail) {
                // Hides the main action button and restyles the secondary one as an orange details
                // button; its clicks go to the item-child listener registered below.
                helper.setGone(R.id.mActionBtn, false)
                        .setText(R.id.mActionImBtn, "查看详情")
                        .setTextColor(R.id.mActionImBtn, resources.getColor(R.color.base_FF7300))
                        .getView<TextView>(R.id.mActionImBtn).setBackgroundResource(R.drawable.sp_ff7300_50_line)
                val state = item.state
                // Refunded and rejected states both show the refunded icon; any other state sets
                // no icon.
                if (state == Constants.ORDER_REFUND_STATUS_REFUNDING) {
                    helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.icon_refunding)
                } else if (state == Constants.ORDER_REFUND_STATUS_REFUNDED) {
                    helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.icon_refunded)
                } else if (state == Constants.ORDER_REFUND_STATUS_REJECT_REFUND) {
                    helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.icon_refunded)
                }
                // Zero cash shows points only, zero points shows cash only, and otherwise both are
                // shown; e.g. real_total 0 and total_point 200 gives 200 plus the points label.
                // When both are 0 the first branch wins, so the card shows 0 points.
                if (item.real_total == 0){
                    helper.setText(R.id.mPriceAndCount, item.total_point.toString() + "积分")
                }else if (item.total_point == 0 ){
                    helper.setText(R.id.mPriceAndCount, "¥" + item.real_total.convertMoney())
                }else{
                    helper.setText(R.id.mPriceAndCount, "¥" + item.real_total.convertMoney() + " " + item.total_point.toString() + "积分")
                }

                helper.setText(R.id.name, item.seller.name)
                        .addOnClickListener(R.id.mActionImBtn)
                // A new nested adapter is built on every bind, over this refund record's own items
                // list.
                val adapter = object : BaseQuickAdapter<OrderGoodItem, BaseViewHolder>(R.layout.item_order_good_card, item.items) {
                    override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {

                        // SELLER_TYPE_GOOD gets the goods tag style; every other type falls
                        // through to the service style.
                        if (item.type == Constants.SELLER_TYPE_GOOD) {
                            helper.setText(R.id.mTvTag, "商品")
                            helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(this@OrderRefundListActivity, R.color.base_FF6000))
                            helper.getView<TextView>(R.id.mTvTag).setBackground(getDrawable(R.drawable.sp_fff3e3_4))
                        } else {

                            helper.setText(R.id.mTvTag, "服务")
                            helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(this@OrderRefundListActivity, R.color.base_02CB8E))
                            helper.getView<TextView>(R.id.mTvTag).setBackground(getDrawable(R.drawable.sp_edfff9_4))
                        }

                        helper.setText(R.id.title, item.goods_name)
                                .setText(R.id.specName, getSpecName(item))
                                .setText(R.id.count, "X" + item.goods_number)
                                .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(item.goods_cover)
                    }
                }
                adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        // `item` here is the outer refund record captured by the closure, so `i`
                        // indexes that record's goods.
                        startActivity<ProductDetailActivity>("id" to item.items[i].goods_id)
                    }
                }
                helper.getView<RecyclerView>(R.id.mRecyclerProduct).adapter = adapter
            }
        }
        findViewById<RecyclerView>(R.id.mRecycler).adapter = adapter
        // The empty view is shown whenever `list` holds no entries.
        adapter.setEmptyView(this.getEmptyView(R.mipmap.empty_order))
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Passes the tapped refund record under the "data" key.
                startActivity<OrderRefundDetailActivity>("data" to list[i])
            }
        }
        // Clicks on the action button registered in convert arrive here and open the same detail
        // screen as a card tap.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            startActivity<OrderRefundDetailActivity>("data" to (list[position]))
        }
        // The first block resets page to 1 before loading, and the second loads the current page,
        // which onDataResult has already advanced.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).refresh({
            page = 1
            loadData()
        }) {
            loadData()
        }
    }

    /**
     * Joins each attribute as name:value followed by a space, e.g. size L and color red give
     * "size:L color:red " with a trailing space; null or empty attrs give an empty string.
     */
    fun getSpecName(item: OrderGoodItem): String{
        var temp =""
        if (item.attrs != null  && item.attrs!!.isNotEmpty()){
            for (attrs in item.attrs!!){
                temp += (attrs.name + ":" + attrs.value + " ")
            }
        }
        return temp
    }



    override fun onDataResult(result: List<OrderRefundDetail>) {
        // Both finish calls run whichever action started the load, so any indicator that is
        // showing stops.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.mRefresh).finishRefresh()
        // Page 1 replaces the list. An empty page leaves page unchanged, so the next load-more
        // asks for the same page again.
        if (page == 1) list.clear()
        if (!result.isEmpty()) {
            ++page
            list.addAll(result)
        }
        // A full rebind covers both the clear and the append.
        adapter.notifyDataSetChanged()
    }
}
