package com.fendavex.yabai.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.data.entity.ShoppingCart
import com.fendavex.yabai.data.entity.ShoppingCartChild

/**
 * The products of one shop group on the order confirmation screen. Quantities are fixed here, so
 * the row shows "x N" instead of the amount picker, and it has no tick or swipe-to-delete.
 */
class ChildCartAdapter(
    owner: CartAdapter,
    private val cart: ShoppingCart,
    layoutResId: Int,
    data: List<ShoppingCartChild>
) : BaseQuickAdapter<ShoppingCartChild, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ShoppingCartChild) {
        val good = item.good
        // The price already carries the sku's price (ShoppingCartChild copies it onto the good).
        val price = if (good.price == 0 && good.points > 0) "${good.points}积分" else "¥${convertMoney(good.price)}"
        val spec = item.spec_key_name ?: ""
        helper.setText(R.id.mTvTitle, good.name)
            .setText(R.id.mTvPrice, price)
            .setText(R.id.mTvSpec, if (spec.isEmpty()) "x${item.goods_num}" else "$spec  x${item.goods_num}")
            .setGone(R.id.line, helper.layoutPosition < cart.goods_list.size - 1)
            .setGone(R.id.mIvGou, false)
            .setGone(R.id.mAmountView, false)
            .setGone(R.id.mTvCheckService, false)
        helper.getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(good.cover)
        (helper.getView<View>(R.id.rootView) as? SwipeMenuLayout)?.setSwipeEnable(false)
    }
}
