/*
 * Handles taps inside a coupon list row, reading the row from owner.activity.listCoupon by adapter
 * position. Tapping the description arrow or title flips that coupon's show flag and redraws only
 * that row.
 */
package com.fendavex.yabai.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavex.yabai.R

class CouponChildClickListener(private val owner: CouponDialogFactory) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ivDesc, R.id.tvDescTitle -> {
                owner.activity.listCoupon[position].show = !owner.activity.listCoupon[position].show
                adapter.notifyItemChanged(position)
            }

            R.id.tvUse -> {
                // A coupon already held (isHas) is not requested again, so the use button does
                // nothing for it.
                if (!owner.activity.listCoupon[position].isHas) {
                    owner.activity.mPresenter.singleCoupon(owner.activity.listCoupon[position].id)
                }
            }
        }
    }
}
