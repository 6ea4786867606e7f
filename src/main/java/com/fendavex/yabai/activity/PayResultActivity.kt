/*
 * Shows the screen reached after payment, driven by a ShoppingCart passed as the "data" extra and
 * an int "type" extra. Type 1, or a missing type, shows the goods layout, asks the presenter for
 * recommended goods from the same seller, and offers home and order shortcuts. Any other type
 * shows the service layout with the seller's details and the first cart item. Recommended goods
 * come back through onGetRecommend into the list that initView binds to a two-column grid. The
 * phone and chat buttons work in both layouts.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.common.contactPhone
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.startChatActivity
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.LocationModel
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.ShoppingCart
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.itemDiv.MallRecommendDividerItem
import com.fendavex.yabai.presenter.PayResultPresenter
import com.fendavex.yabai.presenter.view.PayResultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.MapOpenHelper
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_pay_result.*
import org.jetbrains.anko.startActivity

/**
 * 支付成功界面
 */
class PayResultActivity : BaseMvpActivity<PayResultPresenter>(), PayResultView {
    override fun injectComponent() {
        DaggerShoppingComponent.builder()
            .activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule())
            .build().inject(this)
        mPresenter.mView = this
    }
    private lateinit var adapterGood: BaseQuickAdapter<GoodInfo, BaseViewHolder>
    private lateinit var listGood: MutableList<GoodInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_result)
        // Must run before the presenter call below, because onGetRecommend writes into the
        // lateinit list and adapter created here.
        initView()
        // The cast throws if the extra is missing or is not a ShoppingCart.
        val bean = intent.getSerializableExtra("data") as ShoppingCart
        if (intent.getIntExtra("type", 1) == 1) {
            lytGood.setVisible(true)
            lytService.setVisible(false)
            //获取推荐商品
            mPresenter.getRecommendGoods(bean.seller.id)
            tvHome.setOnClickListener {
                // NEW_TASK plus finish drops this screen, so Back does not return to the payment
                // result.
                val intent = Intent(this, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
                finish()
            }
            tvOrder.setOnClickListener {
                startActivity<OrderActivity>("type" to Constants.ORDER_STATUS_TOUSE)
                finish()
            }
        } else {
            lytGood.setVisible(false)
            lytService.setVisible(true)
            mTvTitle.text = bean.seller.name
            // Only is_open == 1 shows the open label; any other value shows the resting label.
            if (bean.seller.is_open == 1) {
                tvView1.text = "营业中"
            } else {
                tvView1.text = "休息中"
            }
            tvWorkTime.text = bean.seller.business_time
            // Parts are joined with no separators, so province "A", city "B", district "C" and
            // address "D" display as "ABCD".
            tvAddress.text = bean.seller.province + bean.seller.city + bean.seller.district + bean.seller.address
            tvView2.setOnClickListener {
                openMap(bean.seller)
            }
            mTvStoreName.text = bean.seller.name
            // Only the first cart entry is shown, and an empty goods_list throws here.
            val good = bean.goods_list[0].good
            ivImg.loadImage(good.cover)
            tvName.text = good.name
            tvGoodsPrice.text = good.price.convertMoney()
        }
        lytSellerPhone.setOnClickListener {
            contactPhone(bean.seller.tel)
        }
        lytSellerService.setOnClickListener {
            startChatActivity(bean.seller.admin.nickname, bean.seller.admin.id)
        }

    }

    private fun openMap(seller: SellerInfo) {
        // Returns silently if either coordinate is null or blank, so a tap on tvView2 then does
        // nothing.
        if (seller.x.isNullOrBlank() || seller.y.isNullOrBlank())
            return
        val model = LocationModel()

        // y is treated as latitude and x as longitude.
        model.lat =  seller.y
        model.lng = seller.x
        model.localName = seller.province +seller.city+ seller.district + seller.address
        MapOpenHelper.openMap(this, model)
    }

    private fun initView() {
        listGood = ArrayList()
        adapterGood = object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.item_recommond_good, listGood) {
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                // The sold count gets a purchase suffix, and both prices get a ¥ prefix after
                // convertMoney.
                helper.setText(R.id.tvName, item.name).setText(R.id.tvNum1, item.sold.toString() + "人已购")
                    .setText(R.id.tvPrice, "¥" + item.price.convertMoney())
                    .setText(R.id.tvOriginPrice, "¥" + item.origin_price.convertMoney())
                    .getView<SimpleDraweeView>(R.id.ivImg).loadImage(item.cover)
            }
        }
        // Reads listGood directly, which is the same list the adapter shows, so position maps to
        // the tapped item's seller.
        adapterGood.setOnItemClickListener { adapter, view, position ->
            startActivity<StoreHomeActivity>("id" to listGood[position].seller_id)
        }
        rvGoods.adapter = adapterGood
        rvGoods.addItemDecoration(MallRecommendDividerItem(this))
        // Items are laid out two per row.
        rvGoods.layoutManager = GridLayoutManager(this, 2)
    }

    override fun onGetRecommend(result: List<GoodInfo>) {
        // Replaces the contents in place rather than assigning a new list, because the adapter
        // holds this exact instance; an empty result leaves the grid empty.
        listGood.clear()
        listGood.addAll(result)
        adapterGood.notifyDataSetChanged()
    }
}
