/*
 * Shows a scrolling list of coupons that can no longer be applied, each marked as used or expired.
 * onCreate builds the layout and adapter first, then asks the presenter for page p. The presenter
 * replies through onGetCouponResult, which fills the list the adapter shares and advances p.
 * Tapping a card's arrow or description title opens or closes that card's description panel.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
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
import kotlinx.android.synthetic.main.activity_my_disable_coupon.*

import java.util.ArrayList

class MyDisableCouponActivity : BaseMvpActivity<MyCouponPresenter>(),
    MyCouponView {
    private lateinit var adapterSale: BaseQuickAdapter<CouponInfo, BaseViewHolder>
    /**
     * The adapter is given this same list object, so changing it and then calling a notify method
     * is enough to redraw the rows.
     */
    private lateinit var listSale: MutableList<CouponInfo>
    /**
     * Next page to request. It starts at 1, and the reply for page 1 replaces the rows instead of
     * adding to them.
     */
    var p = 1

    override fun onSendResult(result: BaseData) {
        super<MyCouponView>.onSendResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_disable_coupon)
        initView()

        // Must come after initView, because onGetCouponResult writes into listSale, which lateinit
        // leaves unset until initView runs.
        mPresenter.getCouponList(p, 0)
    }

    private fun initView() {
        listSale = ArrayList()
        adapterSale = object : BaseQuickAdapter<CouponInfo, BaseViewHolder>(
            R.layout.item_disable_coupon,
            listSale
        ) {
            override fun convert(helper: BaseViewHolder, item: CouponInfo) {
                // end_at is multiplied by 1000 before formatting, so it is read as seconds:
                // 1700000000 becomes 1700000000000 ms.
                helper
                    .setText(R.id.tvPrice, item.rule.value.convertMoney())
                    .setText(R.id.tvRange, item.rule.desc)
                    .setText(R.id.tvTitle, item.rule.title)
                    .setText(R.id.tvDate, "${TimeUtil.getFormatTimeFromTimestamp(item.rule.end_at * 1000,"yyyy-MM-dd HH:mm")} 到期")
                val ivDesc = helper.getView<ImageView>(R.id.ivDesc)
                // The one rule.show flag sets both the arrow's selected state and whether lytDesc
                // is visible, so the two always match.
                ivDesc.isSelected = item.rule.show

                // A seller_id of 0 labels the coupon as platform-wide. Any other value labels it
                // as a shop coupon.
                if (item.rule.seller_id == 0) {
                    helper.setText(R.id.tv_type, "平台优惠")
                } else {
                    helper.setText(R.id.tv_type, "店铺优惠")
                }

                // Only state 1 is shown as used. Every other state is labelled expired.
                if (item.state == 1) {
                    helper.setText(R.id.tv_state, "已使用")
                } else {
                    helper.setText(R.id.tv_state, "已失效")
                }

                val lytDesc = helper.getView<View>(R.id.lytDesc)
                lytDesc.setVisible(item.rule.show)

                helper.addOnClickListener(R.id.tvDescTitle)
                    .addOnClickListener(R.id.tvSend)
                    .addOnClickListener(R.id.ivDesc)
            }
        }
        adapterSale.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.ivDesc, R.id.tvDescTitle -> {
                    // Flips the flag stored on the item itself, then rebinds only that row, so
                    // convert redraws the arrow and panel from the new value.
                    listSale[i].rule.show = !listSale[i].rule.show
                    adapter.notifyItemChanged(i)
                }
            }
        }
        rvWish.adapter = adapterSale
        rvWish.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val view = getEmptyView(this, R.mipmap.empty_comments, "暂无优惠券~")
        // The empty view gets a fixed height of 400dp, converted to pixels for this screen.
        val h = ScreenUtils.dip2px(this, 400f)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            h
        )

        adapterSale.emptyView = view

    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build()
            .inject(this)
        // Registers this activity as the presenter's view, so coupon replies arrive in
        // onGetCouponResult.
        mPresenter.mView = this
    }

    override fun onGetCouponResult(result: List<CouponInfo>) {
        // When p is 1, the old rows are dropped and the reply replaces the list; later pages are
        // appended. p then advances, so after page 1 it is 2.
        if (p == 1) {
            listSale.clear()
        }
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()
    }
}
