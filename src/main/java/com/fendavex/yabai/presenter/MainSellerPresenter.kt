/*
 * Presenter bound to MainSellerView that carries injected shopping and user services but declares
 * no request methods, so it offers only what BasePresenter provides.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.presenter.BasePresenter
import com.fendavex.yabai.presenter.view.MainSellerView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class MainSellerPresenter @Inject constructor() : BasePresenter<MainSellerView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl
}
