/*
 * Requires implementers to handle both a single UserData result and a list of BannerBean results.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.UserData

interface SplashView : BaseView {
    fun onDataResult(result: UserData)

    fun onResult(result: List<BannerBean>)
}
