/*
 * Reads the shopping cart and removes goods from it for the ShoppingCartView. Each call checks the
 * network, shows loading, then runs one ShoppingServiceImpl request through a lifecycle-bound
 * BaseSubscriber. super.onNext is called before the view callback.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.GoodCart
import com.fendavex.yabai.presenter.view.ShoppingCartView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl

import javax.inject.Inject

/**
 * 购物车
 */
class ShoppingCartPresenter @Inject constructor() : BasePresenter<ShoppingCartView>(){

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun getShoppingCart(){
        if(!checkNetWork())
            return
        mView.showLoading()
        shoppingServiceImpl.getShoppingCart().excute(object : BaseSubscriber<List<GoodCart>>(mView){
            override fun onNext(t: List<GoodCart>) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * A cart line is identified by goodId together with skuId, which may be null and is passed on
     * unchanged.
     */
    fun delGoodsFromCart(goodId:Int,skuId:String?){
        if(!checkNetWork())
            return
        mView.showLoading()
        shoppingServiceImpl.delGoodsFromCart(goodId,skuId).excute(object : BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // Only completion is reported, because the BaseData reply is not passed on, so
                // reloading the cart is left to the view.
                mView.onDelResult()
            }
        },lifecycleProvider)
    }

}
