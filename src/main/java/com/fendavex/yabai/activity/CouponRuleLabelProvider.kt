/*
 * Supplies each coupon rule's title as its label text in a LabelsView.
 */
package com.fendavex.yabai.activity

import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.fendavex.yabai.data.entity.CouponRule

internal object CouponRuleLabelProvider : LabelsView.LabelTextProvider<CouponRule> {

    override fun getLabelText(label: TextView?, position: Int, data: CouponRule?): CharSequence? {
        // A null data item throws here because of the !! operator.
        return data!!.title
    }
}
