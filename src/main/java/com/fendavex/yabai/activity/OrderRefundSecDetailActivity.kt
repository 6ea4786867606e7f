/*
 * Shows the store name and goods of one order, which the launching intent passes under the "data"
 * key. onCreate reads that OrderDetail first, then runs initView, initData and initListener in
 * that order. initData copies the order's items into the adapter's list and refreshes it.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.OrderProductRefundPresenter
import com.fendavex.yabai.presenter.view.OrderProductRefundView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

class OrderRefundSecDetailActivity : BaseMvpActivity<OrderProductRefundPresenter>(), OrderProductRefundView {



    /**
     * The order this screen shows; it is set from the intent before any init step reads it.
     */
    private lateinit var detail: OrderDetail
    private var reason = ""
    private lateinit var adapter: BaseQuickAdapter<OrderGoodItem, BaseViewHolder>
    private lateinit var list: MutableList<OrderGoodItem>

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule()).build().inject(this)
        mPresenter.mView = this
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_yabai_order_refund_detail)


        // The cast throws if the extra is missing or is not an OrderDetail.
        detail = intent.getSerializableExtra("data") as OrderDetail

        initView()
        initData()
        initListener()


    }



    private fun initData() {
        findViewById<TextView>(R.id.mTvStoreName).text = detail.seller.name
        list.addAll(detail.items)
        adapter.notifyDataSetChanged()
    }


    private fun initListener() {
    }

    private fun initView() {


    }

    override fun onRefundResult(result: String) {
    }


}
