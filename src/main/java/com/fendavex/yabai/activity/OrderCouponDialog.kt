/*
 * Builds the bottom coupon picker for OrderConfirmActivity and keeps all its state on that
 * activity. The coupon list, the adapter and the picked set live there, so the screen can read
 * them after the dialog closes. The adapter draws each coupon row. A child-click listener either
 * flips a row's description panel or changes the pick. Every way of closing the dialog ends in the
 * activity's loadCoupon call.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.data.entity.CouponInfo
import com.fendavex.yabai.util.TimeUtil
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

/**
 * The order confirmation screen's coupon picker: lists activity.listCoupon (the coupons usable for
 * this order) through activity.adapterCoupon. Tapping "使用" picks a coupon into
 * activity.selfChecked, at most one per shop and one platform coupon, since a newly picked coupon
 * replaces an earlier one of the same shop. Closing the dialog recomputes the discount and total.
 */
fun createCouponDialog(activity: OrderConfirmActivity): DialogLayer {
    val contentView = activity.layoutInflater.inflate(R.layout.layout_product_coupon_list, null)
    // The adapter wraps listCoupon itself, so changes to that list appear on the next notify.
    activity.adapterCoupon = object : BaseQuickAdapter<CouponInfo, BaseViewHolder>(R.layout.item_coupon, activity.listCoupon) {
        override fun convert(helper: BaseViewHolder, item: CouponInfo) {
            val rule = item.rule
            helper.setText(R.id.tvMoney, convertMoney(rule.value))
                .setText(R.id.tvName, rule.desc)
                .setText(R.id.tvTitle, rule.title)
                .setText(R.id.tvDate, TimeUtil.getFormatTimeFromTimestamp(rule.end_at * 1000, "yyyy-MM-dd HH:mm") + " 到期")
                .setText(R.id.tvPlatform, if (rule.seller_id == 0) "平台优惠" else "店铺优惠")
                .setText(R.id.tvUse, if (item.isSelect) "已选择" else "使用")
                .setGone(R.id.ivImged, false)
                .setGone(R.id.tvSend, false)
                .setGone(R.id.lytDesc, rule.show)
            helper.getView<View>(R.id.tvUse).isSelected = item.isSelect
            helper.getView<View>(R.id.ivDesc).isSelected = rule.show
            helper.addOnClickListener(R.id.tvUse)
                .addOnClickListener(R.id.ivDesc)
                .addOnClickListener(R.id.tvDescTitle)
        }
    }
    activity.adapterCoupon.setOnItemChildClickListener { adapter, view, position ->
        val coupon = activity.listCoupon[position]
        when (view.id) {
            // Both the arrow and the title toggle the rule's show flag, which opens or closes the
            // description panel and flips the arrow.
            R.id.ivDesc, R.id.tvDescTitle -> coupon.rule.show = !coupon.rule.show
            R.id.tvUse -> {
                // Tapping a coupon that is already picked unpicks it.
                if (coupon.isSelect) {
                    coupon.isSelect = false
                    activity.selfChecked.remove(coupon)
                } else {
                    // A pick replaces any earlier pick with the same seller_id. For example,
                    // picking a coupon of shop 5 drops another coupon of shop 5. Platform coupons
                    // all have seller_id 0, so they replace each other the same way.
                    activity.listCoupon.filter { it.isSelect && it.rule.seller_id == coupon.rule.seller_id }.forEach {
                        it.isSelect = false
                        activity.selfChecked.remove(it)
                    }
                    coupon.isSelect = true
                    activity.selfChecked.add(coupon)
                }
            }
        }
        // The whole list redraws, since picking one row can clear another.
        adapter.notifyDataSetChanged()
    }
    contentView.findViewById<RecyclerView>(R.id.rvCoupon).run {
        layoutManager = LinearLayoutManager(activity)
        adapter = activity.adapterCoupon
    }
    // Outside taps, back, the top strip and the close button all dismiss the dialog, and each of
    // these paths reaches onDismissed.
    val layer = AnyLayer.dialog(activity)
        .contentView(contentView)
        .backgroundColorRes(R.color.clarity_40)
        .gravity(Gravity.BOTTOM)
        .cancelableOnTouchOutside(true)
        .cancelableOnClickKeyBack(true)
    contentView.findViewById<View>(R.id.topView).onClick { layer.dismiss() }
    contentView.findViewById<View>(R.id.closeBtn).onClick { layer.dismiss() }
    layer.onDismissListener(object : Layer.OnDismissListener {
        override fun onDismissing(layer: Layer) {
        }

        override fun onDismissed(layer: Layer) {
            activity.loadCoupon(false)
        }
    })
    return layer
}
