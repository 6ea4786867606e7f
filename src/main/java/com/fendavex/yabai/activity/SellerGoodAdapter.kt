/*
 * Binds one good row inside a store card. The price shown is the good's price minus the sum of its
 * two max cut values, and the sum also fills the coupon line. The tag style depends on the parent
 * store's type. The coupon line is hidden when there is no discount, and the divider is hidden on
 * the last row.
 */
package com.fendavex.yabai.activity

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.im.model.Constants

/**
 * item is the parent store whose type picks the tag, and storeAdapter supplies the activity used
 * for colors and drawables.
 */
class SellerGoodAdapter(
    private val storeAdapter: SellerStoreAdapter, private val item: StoreResult,
    layoutResId: Int, data: List<GoodInfo>
) : BaseQuickAdapter<GoodInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, good: GoodInfo) {
        // Example: price 100 with cuts 10 and 5 gives discount 15, so the price shows
        // convertMoney(85) and the coupon line shows convertMoney(15).
        val discount = good.pt_cuts_max_value + good.seller_cuts_max_value
        helper.setText(R.id.tvGoodName, good.name).setText(R.id.tvPrice, convertMoney(good.price - discount))
            .setText(R.id.tvGoodDiscount, "领券减" + convertMoney(discount))
            .setText(R.id.tvSoldCount, "消费 " + good.sold)
        // Only SELLER_TYPE_GOOD gets the "商品" tag and its color pair. Any other type falls to "服务"
        // with the other pair.
        if (item.type == Constants.SELLER_TYPE_GOOD) {
            helper.setText(R.id.mTvTag, "商品")
            helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(storeAdapter.activity, R.color.base_FF6000))
            helper.getView<TextView>(R.id.mTvTag).background = storeAdapter.activity.getDrawable(R.drawable.sp_fff3e3_4)
        } else {
            helper.setText(R.id.mTvTag, "服务")
            helper.getView<TextView>(R.id.mTvTag).setTextColor(ContextCompat.getColor(storeAdapter.activity, R.color.base_02CB8E))
            helper.getView<TextView>(R.id.mTvTag).background = storeAdapter.activity.getDrawable(R.drawable.sp_edfff9_4)
        }

        // setGone hides the view when passed false, so a zero discount removes the coupon line.
        if (discount == 0) {
            helper.setGone(R.id.tvGoodDiscount, false)
        } else {
            helper.setGone(R.id.tvGoodDiscount, true)
        }

        // The divider is hidden only on the row whose adapter position is the last index of mData.
        if (helper.adapterPosition == mData.size - 1) {
            helper.setGone(R.id.divider, false)
        } else {
            helper.setGone(R.id.divider, true)
        }

    }
}
