/*
 * Builds the bottom purchase dialog for a product detail screen but does not show it. It fills a
 * header from activity.goodDetail, lists each spec option with a grid of selectable values, and
 * caps an amount picker by the purchase limit or the stock. Taps write option selections and the
 * count back into the activity and call its price refresh, cart or coupon paths.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.data.entity.GoodOption
import com.fendavex.yabai.data.entity.GoodOptionValue
import com.fendavex.yabai.itemDiv.ProductSpecDividerItem
import com.fendavex.yabai.widgets.AmountView
import com.fendavex.yabai.widgets.MaxHeightRecyclerView
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class ProductBuyDialogFactory(private val activity: ProductDetailActivity) :
    () -> DialogLayer {
    override fun invoke(): DialogLayer {
        val view = activity.layoutInflater.inflate(R.layout.layout_product_buy, null)


        // Header fields are filled only when the goods detail is loaded; otherwise the layout's
        // defaults stay.
        if (activity.goodDetail != null) {
            val ico = view.findViewById<SimpleDraweeView>(R.id.mIvIco)
            ico.loadImage(activity.goodDetail!!.cover)

            val flag = view.findViewById<TextView>(R.id.mTvCurrency)
            val tvPrice = view.findViewById<TextView>(R.id.mTvPrice)
            // Price wins over points: a positive price shows a currency sign, and otherwise
            // positive points show the points icon in place of the sign.
            if (activity.goodDetail!!.price > 0) {
                flag.text = "¥"
                tvPrice.text = convertMoney(activity.goodDetail!!.price).toString()
            } else if (activity.goodDetail!!.points > 0) {
                flag.text = ""
                flag.setBackgroundResource(R.mipmap.icon_jf)
                tvPrice.text = activity.goodDetail!!.points.toString()
            } else {
                tvPrice.text = convertMoney(activity.goodDetail!!.price).toString()
            }

            val tvName = view.findViewById<TextView>(R.id.mTvTitle)
            tvName.text = activity.goodDetail!!.name
            // With a limit, the stock line gains a prefix; e.g. restrict 2 and stock 30 give "限购2件
            // 库存30件".
            var text = "库存${activity.goodDetail!!.stock}件"
            if (activity.goodDetail!!.restrict > 0) {
                text =
                    "限购${activity.goodDetail!!.restrict}件 库存${activity.goodDetail!!.stock}件"
            }
            val tvInventory = view.findViewById<TextView>(R.id.mTvInventory)
            tvInventory.text = text


            // A zero price relabels the action button with the exchange text.
            if (activity.goodDetail!!.price == 0) {
                val tvActionType = view.findViewById<TextView>(R.id.mTvActionType)
                tvActionType.text = "立即兑换"

            }
        }




        // The outer adapter over activity.listGoodOption is kept on the activity; each option row
        // gets a fresh child adapter over its own attrs.
        activity.adapterGoodOption = object : BaseQuickAdapter<GoodOption, BaseViewHolder>(
            R.layout.layout_product_spec,
            activity.listGoodOption
        ) {
            override fun convert(helper: BaseViewHolder, item: GoodOption) {
                val recyclerChild = helper.setText(R.id.mTvTitle, item.name)
                    .getView<RecyclerView>(R.id.mRecyclerChild)

                val adapterChild = object : BaseQuickAdapter<GoodOptionValue, BaseViewHolder>(
                    R.layout.layout_product_spec_item,
                    item.attrs
                ) {
                    override fun convert(helper: BaseViewHolder, item: GoodOptionValue) {
                        (helper.setText(R.id.mTvTitle, item.value).getView(R.id.mTvTitle) as TextView).setSelected(
                            item.select
                        )
                    }

                }
                recyclerChild.adapter = adapterChild
                recyclerChild.layoutManager = GridLayoutManager(activity, 4)
                // Rows are rebound on recycle, so the divider is added only when none exists,
                // which keeps spacing from stacking.
                if (recyclerChild.itemDecorationCount == 0) {
                    recyclerChild.addItemDecoration(ProductSpecDividerItem(activity))
                }

                // Only the tapped value of this option stays selected, then the price is refreshed
                (recyclerChild.adapter as BaseQuickAdapter<*, *>).setOnItemClickListener { adapter, view, position ->
                    item.attrs.forEachIndexed { index, goodOptionValue ->
                        goodOptionValue.select = index == position
                    }
                    // The whole option list is refreshed because the previously selected value was
                    // cleared too.
                    adapter.notifyDataSetChanged()
                    activity.getProductPriceBySpec()
                }

            }
        }
        val mRecyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.mRecyclerView)
        mRecyclerView.adapter = activity.adapterGoodOption

        // A restrict of 0 means no limit, so the amount cap is the stock; e.g. restrict 3 with
        // stock 50 caps at 3.
        if (activity.goodDetail!!.restrict == 0) {
            view.findViewById<AmountView>(R.id.mAmountView)
                .setGoods_storage(activity.goodDetail!!.stock)
        } else {
            view.findViewById<AmountView>(R.id.mAmountView).setGoods_storage(activity.goodDetail!!.restrict)
        }

        // The chosen amount is stored as activity.count, which the cart call below sends.
        view.findViewById<AmountView>(R.id.mAmountView)
            .setOnAmountChangeListener { view, amount ->
                activity.count = amount
            }


        // The dialog sits at the bottom over a translucent backdrop and closes on an outside tap
        // or the back key; the caller decides when to show it.
        val anyLayer = AnyLayer.dialog(activity)
            .contentView(view)
            .backgroundColorRes(R.color.clarity_30)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        view.findViewById<View>(R.id.hide).onClick {
            anyLayer.dismiss()
        }

        view.findViewById<View>(R.id.mTvActionType).onClick {
            // Nothing happens unless activity.checkIsSelect() returns true.
            if (activity.checkIsSelect()) {
                // actionType 1 dismisses the dialog and adds to the cart; any other value takes
                // the points or coupon path.
                if (activity.actionType == 1) {
                    anyLayer.dismiss()
                    var attrId: String? = null
                    if (activity.sku != null) {
                        // Only the first attr of the selected sku is sent, as a string; without a
                        // sku, attrId stays null.
                        attrId = activity.sku!!.attrs[0].id.toString() + ""
                    }
                    activity.mPresenter.addToShoppingCart(activity.goods_id, attrId, activity.count)
                } else {
                    // Points goods skip the coupon request and go straight to onCouponResult.
                    if(activity.goodDetail!!.points >0 ){
                        activity.onCouponResult();
                    }else{
                        activity.mPresenter.goodCoupon(activity.goodDetail!!.id)
                    }
                }
            }
        }


        return anyLayer
    }
}
