/*
 * Lists the user's coupons, paged, with pull-to-refresh and load-more, and lets each coupon be
 * expanded or sent on. Paging works through p: onCreate and the refresh listeners request page p,
 * and onGetCouponResult replaces or appends rows and then advances p. Expanded state is a show
 * flag stored on each coupon's rule, so a row keeps its state when it is rebound. Sending opens
 * SendCouponActivity with request code 1000, and onActivityResult removes the coupon whose id
 * comes back. The title bar's extra text action opens MyDisableCouponActivity.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.widgets.TemplateTitle
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.CouponInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MyCouponPresenter
import com.fendavex.yabai.presenter.view.MyCouponView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import com.fendavex.yabai.util.TimeUtil
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 优惠券
 */
class MyCouponActivity : BaseMvpActivity<MyCouponPresenter>(), MyCouponView {
    /**
     * The adapter is built on this same list, so every change to it must be followed by an adapter
     * notify call.
     */
    private lateinit var listSale: MutableList<CouponInfo>
    private lateinit var adapterSale: BaseQuickAdapter<CouponInfo, BaseViewHolder>

    /**
     * Only the base behaviour runs; the coupon list is changed from onActivityResult instead.
     */
    override fun onSendResult(result: BaseData) {
        super.onSendResult(result)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)
        initView()
        // Every request in this class passes 1 as the second argument, so only the page number
        // varies.
        mPresenter.getCouponList(p, 1)

        findViewById<TemplateTitle>(R.id.mActionBar).setMoreTextAction(View.OnClickListener {
            startActivity<MyDisableCouponActivity>()
        })

        findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnRefreshListener {
            p = 1
            mPresenter.getCouponList(p, 1)
        }
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnLoadMoreListener {
            mPresenter.getCouponList(p, 1)
        }
    }

    private fun initView() {
        listSale = mutableListOf()
        adapterSale = object : BaseQuickAdapter<CouponInfo, BaseViewHolder>(R.layout.item_coupon, listSale) {
            override fun convert(helper: BaseViewHolder, item: CouponInfo) {
                helper.setText(R.id.tvCouponNum, convertMoney(item.rule.value))
                        .setText(R.id.tvCouponCondition, item.rule.desc)
                        .setText(com.prinoza.baselibrary.R.id.tvTitle, item.rule.title)
                        .setText(R.id.tvCouponTime, "${TimeUtil.getFormatTimeFromTimestamp(item.rule.end_at * 1000, "yyyy-MM-dd HH:mm")} 到期")
                // A seller_id of 0 labels the coupon as a platform coupon; any other value labels
                // it as a shop coupon.
                if (item.rule.seller_id == 0) {
                    helper.setText(R.id.tvType, "平台优惠")
                } else {
                    helper.setText(R.id.tvType, "店铺优惠")
                }
                //展开按钮即说明数据
                helper.getView<ImageView>(R.id.ivDesc).isSelected = item.rule.show
                // The arrow's selected state and the detail block's visibility both follow
                // rule.show, so they always agree after a rebind.
                setVisible(helper.getView<View>(R.id.lytDesc), item.rule.show)
                helper.addOnClickListener(R.id.tvDescTitle).addOnClickListener(R.id.tvSend).addOnClickListener(R.id.ivDesc)
            }
        }
        // Opens the first of goods_ids, when the list has one.
        adapterSale.setOnItemClickListener { adapter, view, i ->
            listSale[i].rule.goods_ids.firstOrNull()?.let { startActivity<ProductDetailActivity>("id" to it) }
        }
        adapterSale.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.ivDesc, R.id.tvDescTitle -> {
                    // The flag is flipped on the data item and only that row is rebound, which
                    // toggles the detail block.
                    listSale[i].rule.show = !listSale[i].rule.show
                    adapter.notifyItemChanged(i)
                }
                R.id.tvSend -> {
                    // Request code 1000 is the one onActivityResult checks for, and the coupon
                    // goes to the sender as the "data" extra.
                    startActivityForResult<SendCouponActivity>(1000, "data" to listSale[i])
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvWish).adapter = adapterSale
        findViewById<RecyclerView>(R.id.rvWish).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapterSale.emptyView = getEmptyView(this, R.mipmap.empty_comments, "暂无优惠券~").apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this@MyCouponActivity, 400F))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            // A cancelled send or a missing Intent leaves the list unchanged.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A result without an id reads as 0, and then only a coupon with id 0 could be
                // removed.
                val id = data.getIntExtra("id", 0)
                for (i in 0 until listSale.size) {
                    if (listSale[i].id == id) {
                        listSale.removeAt(i)
                        adapterSale.notifyItemRemoved(i)
                        // Later rows are rebound so their positions match after the removal; with
                        // 4 rows, removing index 0 rebinds indices 0 to 2.
                        adapterSale.notifyItemRangeChanged(i, listSale.size - i)
                        break
                    }
                }
            }
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(mActivityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }


    /**
     * Next page to request. Example: the first result turns 1 into 2, so load-more asks for page
     * 2, and a refresh sets it back to 1.
     */
    var p = 1
    override fun onGetCouponResult(result: List<CouponInfo>) {
        // Both indicators are stopped, since either refresh or load-more may have started this
        // request.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.mRefresh).finishRefresh()
        // Only page 1 replaces the list; later pages are appended to it.
        if (p == 1) {
            listSale.clear()
        }
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()
    }

}
