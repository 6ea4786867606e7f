package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.CouponRule
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

/**
 * Builds a bottom-anchored coupon dialog. Each call replaces activity.adapterCoupon with a new
 * adapter over activity.listCoupon.
 */
internal class CouponDialogFactory(private val activity: ProductDetailActivity) : Function0<DialogLayer> {

    override fun invoke(): DialogLayer {
        val contentView = activity.layoutInflater.inflate(R.layout.layout_product_coupon_list, null)
        activity.adapterCoupon = CouponListAdapter(this, R.layout.item_coupon, activity.listCoupon)
        activity.adapterCoupon.setOnItemChildClickListener { t, p ->
            run {
                // Items that are not a CouponRule become null, so the tap is ignored.
                val rule = t.getItem(p) as? CouponRule
                val ruleId = rule?.id
                // Only rules with a non-null id and selectable equal to 0 publish a GetCoupon
                // event; other values do nothing.
                if (ruleId != null && rule.selectable == 0) {
                    publish(activity, DataEvent.GetCoupon(ruleId))
                }
            }
        }
        val rvCoupon = contentView.findViewById<RecyclerView>(R.id.rvCoupon)
        rvCoupon.adapter = activity.adapterCoupon
        val dialogLayer = AnyLayer.dialog(activity)
                .contentView(contentView)
                .backgroundColorRes(R.color.clarity_40)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
        // Besides tapping outside or pressing back, tapping topView or closeBtn also dismisses.
        contentView.findViewById<View>(R.id.topView).onClick { dialogLayer.dismiss() }
        contentView.findViewById<View>(R.id.closeBtn).onClick { dialogLayer.dismiss() }
        return dialogLayer
    }
}
