/*
 * Shows the details of one charge-off order: once the view exists, it asks the presenter for the
 * order matching the host activity's id, and the presenter calls back into onVirtualResult. That
 * callback fills the product, price, order number, time and payment fields. The injectComponent
 * step supplies the presenter and links it back to this fragment as its view.
 */
package com.fendavex.yabai.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.ChargeOffActivity
import com.fendavex.yabai.data.entity.ChargeOffOrderDetail
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.ChargeOffMallPresenter
import com.fendavex.yabai.presenter.view.ChargeOffMallView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.activity_charge_off_mall.*

class ChargeOffMallFragment : BaseMvpFragment<ChargeOffMallPresenter>(), ChargeOffMallView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.activity_charge_off_mall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity is cast to ChargeOffActivity to read the order id, so placing this
        // fragment in any other activity throws ClassCastException here.
        mPresenter.getOrderVirtualDetail(LoginUtils.getAuthId(),(activity as ChargeOffActivity).id)
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(mActivityComponent).orderModule(OrderModule()).build().inject(this)
        // Setting the view on the presenter is what lets the fetched detail come back through
        // onVirtualResult.
        mPresenter.mView = this
    }

    @SuppressLint("SetTextI18n")
    override fun onVirtualResult(result: ChargeOffOrderDetail) {
        mIvProduct.loadImage(result.goods_image)
        mTvTitle.text = result.goods_name
        mTvSpec.text = result.spec_key_name
        mTvNum.text = "x${result.goods_num}"
        mTvProductMoney.text = "¥${result.sale_price}"
        // Pricing has three modes. With no coin price, only cash is shown. With a sale price of
        // 0.0, only coins are shown. Otherwise both are shown, e.g. total_price 20 and total_xdb 5
        // give "¥20  5喜得币".
        if (result.goods_xdb == 0){
            //隐藏
            mTvProductGold.setVisible(false)
            mTvTotalMoney.text = "¥${result.total_price}"
            mTvProductMoney.text = "¥${result.sale_price}"
        }else if (result.sale_price.toDouble() == 0.0){
            mTvProductMoney.setVisible(false)
            mTvProductGold.text = "${result.goods_xdb} 喜得币"
            mTvTotalMoney.text = "${result.total_xdb}喜得币"
        }else{
            mTvProductGold.text = result.goods_xdb.toString()
            mTvProductMoney.text = "¥${result.sale_price}"
            mTvTotalMoney.text = "¥${result.total_price}  ${result.total_xdb}喜得币"
        }
        mTvOrderNo.text = result.order_sn
        mTvTime.text = result.add_date
        mTvPayType.text = result.pay_name
    }

}
