/*
 * Binds each ShoppingCart group on the order confirmation screen into one card: price text,
 * delivery, seller, contact field and a nested product list. Which sections appear depends on
 * activity.isVirtualOrder, the first product's category_id and activity.contact. Each bind
 * re-wires a ContactWatcher on the contact EditText, so a recycled row edits the cart it now
 * shows. The nested list gets this adapter and the item through ChildCartAdapter.
 */
package com.fendavex.yabai.activity

import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getBanciStartTime
import com.fendavex.yabai.data.entity.ShoppingCart
import com.fendavex.yabai.data.entity.ShoppingCartChild

class CartAdapter(
    var activity: OrderConfirmActivity,
    resourceId: Int,
    data: List<ShoppingCart>?
) : BaseQuickAdapter<ShoppingCart, BaseViewHolder>(resourceId, data) {

    override fun convert(helper: BaseViewHolder, item: ShoppingCart) {
        // BaseViewHolder.setGone(id, false) sets the view to GONE and true makes it visible. Price
        // text examples: totalPoint 0 gives "¥" plus the money; totalMoney 0 with totalPoint 120
        // gives "120积分"; if both are non-zero, both are shown.
        helper.setGone(R.id.mIvGou, false)
            .setText(
                R.id.mTvOrderMoney, if (item.totalPoint == 0) {
                    "¥${convertMoney(item.totalMoney)}"
                } else {
                    if (item.totalMoney == 0) {
                        "${item.totalPoint}积分"
                    } else {
                        "¥${convertMoney(item.totalMoney)} ${item.totalPoint}积分"
                    }
                }
            )
            .setText(R.id.mTvDeliveryName, item.dilivery.name)
            .setText(R.id.mTvDeliveryTime, "${item.year}-${item.month}-${item.day} ${getBanciStartTime(item.shift)}")
            .setText(R.id.mTvContact, item.contact)
            .setText(R.id.mTvDeliveryCost, if (item.dilivery.cost==0) "快递 免邮" else "快递 ¥${convertMoney(item.dilivery.cost)}")
            .setText(R.id.mTvShopName,item.seller.name)

        // For virtual orders the category comes from goods_list[0]. An empty list or a first
        // element that is not a ShoppingCartChild throws here.
        if (activity.isVirtualOrder){
            helper.setGone(R.id.mLytDelivery, false)
            val good = (item.goods_list[0] as ShoppingCartChild).good
            Log.e("hqy","good category = ${good.category_id}")
            when(good.category_id){
                1 ->{
                    // Category 1 always shows the appointment row. The contact row appears only
                    // once the activity-wide contact has text; until then the time text is
                    // replaced by the booking prompt.
                    if (activity.contact.isNullOrEmpty()) {
                        helper.setGone(R.id.mYuyueInfo,true)
                        helper.setGone(R.id.mContact,false)
                        helper.setText(R.id.mTvDeliveryTime,"请预约时间")
                    }else{
                        helper.setGone(R.id.mYuyueInfo,true)
                        helper.setGone(R.id.mContact,true)
                    }
                }
                else ->{
                    // Any other virtual category hides delivery, appointment and contact.
                    helper.setGone(R.id.mLytDelivery, false)
                    helper.setGone(R.id.mYuyueInfo, false)
                    helper.setGone(R.id.mContact, false)
                }
            }
        }else{
            // Physical orders show delivery and hide the appointment and contact rows.
            helper.setGone(R.id.mLytDelivery, true)
            helper.setGone(R.id.mYuyueInfo, false)
            helper.setGone(R.id.mContact, false)
        }
        // Taps on the appointment row go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.mYuyueInfo)
        // The previous watcher is kept in the view's tag and removed before a new one is added.
        // Otherwise a recycled EditText would keep writing into earlier carts as well.
        val etContact = helper.getView(R.id.mEtContact) as EditText
        (etContact.getTag(R.id.mEtContact) as? TextWatcher)?.let { etContact.removeTextChangedListener(it) }
        val contactWatcher = ContactWatcher(item)
        etContact.addTextChangedListener(contactWatcher)
        // Storing the watcher lets the next bind of this view find and remove it.
        etContact.setTag(R.id.mEtContact, contactWatcher)

        helper.getView<RecyclerView>(R.id.mRecyclerProduct).run {
            // A new child adapter is created on every bind, bound to this item's goods_list.
            adapter = ChildCartAdapter(
                this@CartAdapter, item,
                R.layout.layout_shopping_cart_child_item, item.goods_list
            )
        }
    }
}
