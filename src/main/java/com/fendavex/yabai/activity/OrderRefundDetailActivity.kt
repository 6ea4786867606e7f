/*
 * Shows a refund's seller name and the goods it covers, from the OrderRefundDetail passed in the
 * "data" extra. initView must run before initData, because initData adds to the lateinit list and
 * notifies the adapter that initView creates. Tapping a goods row opens the product detail for its
 * goods_id. The presenter is injected and bound to this activity in injectComponent.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderProductRefundPresenter
import com.fendavex.yabai.presenter.view.OrderProductRefundView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import org.jetbrains.anko.startActivity

/**
 * 订单退款详情页：商家和商品，点击商品进入商品详情。
 */
class OrderRefundDetailActivity : BaseMvpActivity<OrderProductRefundPresenter>() , OrderProductRefundView {

    private lateinit var detail: OrderRefundDetail
    private lateinit var adapter:BaseQuickAdapter<OrderGoodItem,BaseViewHolder>
    private  var reason = ""
    private lateinit var list: MutableList<OrderGoodItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yabai_order_refund_detail)
        // The "data" extra must hold an OrderRefundDetail, or the cast throws. initData reads detail, so
        // it is set first.
        detail = intent.getSerializableExtra("data") as OrderRefundDetail
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        val tv = findViewById<TextView>(R.id.mTvStoreName)
        tv.text = detail.seller.name
        // The items are added into the list the adapter already holds, so notifyDataSetChanged is
        // enough for them to appear.
        list.addAll(detail.items)
        adapter.notifyDataSetChanged()
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent)
            .orderModule(OrderModule()).build().inject(this)
        // setMView must follow inject, because mPresenter is only assigned by the injection.
        mPresenter.setMView(this)
    }

    private fun initListener() {

    }

    private fun initView() {
        list = mutableListOf()
        // Each card shows the goods name, an "X" count such as "X2" for goods_number 2, and the
        // cover image.
        adapter = object : BaseQuickAdapter<OrderGoodItem, BaseViewHolder>(R.layout.item_order_good_card, list) {
            override fun convert(helper: BaseViewHolder, item: OrderGoodItem) {
                helper.setText(R.id.title, item.goods_name)
                    .setText(R.id.count, "X" + item.goods_number)
                    .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(item.goods_cover)
            }
        }
        // The position indexes list, which is the adapter's own data, so the goods_id belongs to
        // the tapped row.
        adapter.setOnItemClickListener { _, _, i -> startActivity<ProductDetailActivity>("id" to list[i].goods_id) }
        findViewById<RecyclerView>(R.id.mRecyclerProduct).adapter = adapter
    }



    override fun onDataResult(result: List<OrderRefundDetail>) {
        super.onDataResult(result)
    }

    override fun onTokenResult(result: QiNiuToken) {
        super.onTokenResult(result)
    }

    override fun onRefundResult(result: String) {
    }


}
