/*
 * Shows a shopping cart as a list of stores, each holding a nested list of goods, and lets the
 * user select goods, change quantities, delete goods and go to checkout with the selected goods.
 * The presenter loads the cart and calls back onDataResult, which refills the shared list, and
 * onDelResult, which reloads it. Every selection or quantity change writes into the GoodCart and
 * GoodCartInfo objects in list and then calls reloadPrice. reloadPrice recomputes the total, the
 * item count and the select-all state, then rebinds all rows. Checkout reads the same selection
 * flags and passes the selected goods on to OrderConfirmActivity.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.GoodCart
import com.fendavex.yabai.data.entity.GoodCartInfo
import com.fendavex.yabai.data.entity.GoodSku
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.ShoppingCart
import com.fendavex.yabai.data.entity.ShoppingCartChild
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.ShoppingCartPresenter
import com.fendavex.yabai.presenter.view.ShoppingCartView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.AmountView

import kotlinx.android.synthetic.main.activity_shopping_cart.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class ShoppingCartActivity : BaseMvpActivity<ShoppingCartPresenter>(), ShoppingCartView {


    /**
     * Sets mPresenter.mView to this activity after injection, so the presenter's results reach
     * onDataResult and onDelResult.
     */
    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent).shoppingModule(ShoppingModule())
            .build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Backing list shared by the outer adapter. initView creates it in onCreate, before onResume
     * first reads it.
     */
    private lateinit var list: MutableList<GoodCart>

    private lateinit var adapter: BaseQuickAdapter<GoodCart, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_cart)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Clears the list before refetching, so stale rows disappear until onDataResult refills
        // it.
        list.clear()
        adapter.notifyDataSetChanged()
        mPresenter.getShoppingCart()
    }

    private fun initView() {
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<GoodCart, BaseViewHolder>(R.layout.layout_shopping_cart_item, list) {
            override fun convert(helper: BaseViewHolder, item: GoodCart) {
                // These optional sections of the store row are always hidden on this screen.
                helper.setGone(R.id.mLytDelivery, false)
                helper.setGone(R.id.mYuyueInfo, false)
                helper.setGone(R.id.mContact, false)
                helper.setGone(R.id.mViewTop, false)

                helper.setText(R.id.mTvStoreName, item.name)
                    .addOnClickListener(R.id.mStore)

                if (item.isSelect) {
                    helper.getView<ImageView>(R.id.mIvGou).setImageResource(R.mipmap.icon_seleet_sel)
                } else {
                    helper.getView<ImageView>(R.id.mIvGou).setImageResource(R.mipmap.icon_seleet_nor)
                }

                // A new child adapter is built on every bind over the store's own goods_list.
                // Edits made in it change the same objects that reloadPrice reads.
                val childAdapter = object : BaseQuickAdapter<GoodCartInfo, BaseViewHolder>(R.layout.layout_shopping_cart_child_item, item.goods_list) {
                    override fun convert(childHelper: BaseViewHolder, info: GoodCartInfo) {
                        // The divider is visible on every row except the last. With 3 goods, rows
                        // 0 and 1 show it and row 2 hides it.
                        childHelper.setText(R.id.mTvTitle, info.goods.name)
                            .setGone(R.id.line, childHelper.layoutPosition < item.goods_list.size - 1)
                            .setText(R.id.mTvPrice, "¥${info.goods.price.convertMoney()}")
                            .setVisible(R.id.mAmountView, true)
                            .setGone(R.id.mTvCheckService, false)
                            .addOnClickListener(R.id.mIvGou)
                            .getView<SimpleDraweeView>(R.id.mIvProduct).loadImage(info.goods.cover)

                        childHelper.getView<AmountView>(R.id.mAmountView).amount = info.num
                        childHelper.getView<AmountView>(R.id.mAmountView).setOnAmountChangeListener(object : AmountView.OnAmountChangeListener {
                            override fun onAmountChange(view: View, amount: Int) {
                                info.num = amount
                                // reloadPrice rebinds the outer adapter, so this store's goods are
                                // rebound with the new num.
                                reloadPrice()
                            }
                        })

                        childHelper.getView<ImageView>(R.id.mIvGou).isSelected = info.select

                        (childHelper.getView<View>(R.id.rootView) as SwipeMenuLayout).setSwipeEnable(true)
                        childHelper.addOnClickListener(R.id.mTvDelete)

                        // With a SKU, its price replaces the goods price set above, and its stock
                        // caps the quantity picker.
                        info.sku?.let {
                            childHelper.setText(R.id.mTvPrice, "¥${it.price.convertMoney()}")
                                .setText(R.id.mTvSpec, getSpecName(info.sku))
                            childHelper.getView<AmountView>(R.id.mAmountView).setGoods_storage(it.stock)
                        }
                    }
                }
                helper.getView<RecyclerView>(R.id.mRecyclerProduct).adapter = childAdapter
                childAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        when (view.id) {
                            R.id.mTvDelete -> {
                                // Only the first attribute id is sent as the SKU, as a string.
                                // When the goods have no SKU, null is sent.
                                val sku = item.goods_list[position].sku?.let {
                                    it.attrs[0].id.toString()
                                }
                                // No local change is made here. onDelResult refetches the cart
                                // after the presenter confirms.
                                mPresenter.delGoodsFromCart(item.goods_list[position].goods.id, sku)
                            }
                            else -> {
                                // This branch handles clicks on mIvGou, the only other child click
                                // registered. The store counts as selected only when all its goods
                                // are selected. With goods [true, false], the store becomes
                                // unselected.
                                item.goods_list[position].select = !item.goods_list[position].select
                                //是否是全选
                                var isAllSelect = true
                                for (info in item.goods_list) {
                                    if (!info.select) {
                                        isAllSelect = false
                                        break
                                    }
                                }
                                item.isSelect = isAllSelect
                                reloadPrice()
                            }
                        }
                    }
                })
            }

        }

        // The empty view shows when the list is empty, including the moment after onResume clears
        // it.
        mRecycler.adapter = adapter
        adapter.setEmptyView(getEmptyView(this, R.mipmap.empty_product))
        // Only mStore is registered on the store row. Toggling it sets every goods item in that
        // store to the store's new state.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                list[position].isSelect = !list[position].isSelect
                list[position].goods_list.forEach {
                    it.select = list[position].isSelect
                }
                reloadPrice()
            }
        })

        // Select-all flips its own state and copies it to every store and every goods item.
        // reloadPrice then re-derives it from the stores.
        mGou onClick {
            mGou.isSelected = !mGou.isSelected
            list.forEach { shopCart ->
                shopCart.isSelect = mGou.isSelected
                shopCart.goods_list.forEach {
                    it.select = mGou.isSelected
                }
            }
            reloadPrice()
        }
        mTvConfirm onClick {
            // totalCount comes from the last reloadPrice call, so checkout needs at least one
            // selected unit.
            if (totalCount == 0) {
                toast("您还没有选择商品哦")
                return@onClick
            }
            //把结果传递给一个界面去显示
            val mActivityDatas =
                mutableListOf<ShoppingCart>()
            list.forEach {
                val shoppingCartChildList = mutableListOf<ShoppingCartChild>()
                it.goods_list.forEach {
                    if (it.select) {
                        // SKU attribute ids are joined with commas, and the trailing comma is
                        // removed. Attributes with ids 3 and 7 give "3,7". Goods without a SKU get
                        // an empty string.
                        var skuIds = ""
                        if (it.sku != null) {
                            it.sku!!.attrs.forEach {
                                skuIds += "${it.id},"
                            }
                            if (skuIds.isNotEmpty()) {
                                skuIds = skuIds.substring(0, skuIds.length - 1)
                            }
                        }
                        val shoppingCartChild =
                            ShoppingCartChild(it.goods, it.num, it.sku, skuIds, getSpecName(it.sku))
                        shoppingCartChildList.add(shoppingCartChild)
                    }
                }
                // Stores with no selected goods are left out of the data sent to checkout.
                if (shoppingCartChildList.isNotEmpty()) {
                    val shoppingCart = ShoppingCart(
                        SellerInfo(
                            it.id,
                            it.name, it.logo, it.type
                        ),
                        shoppingCartChildList
                    )
                    mActivityDatas.add(shoppingCart)
                }

            }
            // Type 1 and the list of ShoppingCart objects are passed to OrderConfirmActivity as
            // extras.
            startActivity<OrderConfirmActivity>("type" to 1, "data" to mActivityDatas)
        }
    }

    /**
     * Joins the SKU attribute values, each followed by a space. Values "Red" and "L" give "Red L
     * ". A null SKU or empty attributes give an empty string.
     */
    fun getSpecName(mSku: GoodSku?): String {
        var skuClassify = ""
        mSku?.let { sku ->
            if (!sku.attrs.isNullOrEmpty()) {
                sku.attrs.forEach {
                    skuClassify += "${it.value} "
                }
            }
        }
        return skuClassify
    }

    /**
     * Replaces the list contents in place, because the adapter holds this same list object.
     */
    override fun onDataResult(result: List<GoodCart>) {
        list.clear()
        list.addAll(result)
        adapter.notifyDataSetChanged()
        reloadPrice()
    }

    /**
     * Number of selected units, not rows. It is written by reloadPrice and read by the checkout
     * button.
     */
    var totalCount = 0
    /**
     * Totals only the selected goods, using the SKU price when there is one and the goods price
     * otherwise. A SKU priced 1500 with num 2 adds 3000 to the total and 2 to the count.
     */
    fun reloadPrice() {
        totalCount = 0
        var totalPrice = 0
        var isAllSelect = true
        //计算总价
        list.forEach {
            // Select-all stays true only while every store so far is selected. An empty cart
            // leaves it true.
            if (isAllSelect) {
                isAllSelect = it.isSelect
            }
            var singleTotalPrice = 0
            var singleTotalCount = 0
            it.goods_list.forEach {
                if (it.select) {
                    singleTotalPrice += if (it.sku != null) {
                        it.sku!!.price * it.num
                    } else {
                        it.goods.price * it.num
                    }
                    singleTotalCount += it.num
                }
            }
            totalPrice += singleTotalPrice
            totalCount += singleTotalCount.toInt()
        }
        mGou?.isSelected = isAllSelect
        // The total is an integer summed from the raw prices and formatted only here by
        // convertMoney.
        mTvTotal.text = "¥${totalPrice.convertMoney()}"
        // The button shows the unit count only when something is selected.
        if (totalCount > 0) {
            mTvConfirm.text = "去结算($totalCount)"
        } else {
            mTvConfirm.text = "去结算"
        }

        // Rebinds every store row so their checkmarks and nested goods reflect the updated flags
        // and quantities.
        adapter.notifyDataSetChanged()
    }

    /**
     * Refetches the whole cart after a delete. The new data arrives through onDataResult.
     */
    override fun onDelResult() {
        mPresenter.getShoppingCart()
    }
}
