/*
 * Builds a fresh bottom dialog listing the activity's coupons each time it is invoked. It inflates
 * the list layout, creates a coupon adapter, stores that adapter back on the activity, binds it to
 * the RecyclerView, and makes the top view and close button dismiss the dialog.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class CouponDialogFactory(val activity: ProductDetailActivity) : Function0<DialogLayer> {

    override fun invoke(): DialogLayer {
        val contentView = activity.layoutInflater.inflate(R.layout.layout_product_coupon_list, null)
        // The activity's adapterCoupon is overwritten on every call, so it refers to the adapter
        // of the dialog built most recently.
        activity.adapterCoupon = CouponRuleAdapter(this, R.layout.item_coupon, activity.listCoupon)
        activity.adapterCoupon.setOnItemChildClickListener(CouponChildClickListener(this))
        val rvCoupon = contentView.findViewById<RecyclerView>(R.id.rvCoupon)
        rvCoupon.adapter = activity.adapterCoupon
        val dialogLayer = AnyLayer.dialog(activity)
                .contentView(contentView)
                .backgroundColorRes(R.color.clarity_40)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
        contentView.findViewById<View>(R.id.topView).onClick { dialogLayer.dismiss() }
        contentView.findViewById<View>(R.id.closeBtn).onClick { dialogLayer.dismiss() }
        return dialogLayer
    }
}
