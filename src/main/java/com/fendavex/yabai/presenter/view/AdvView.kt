/*
 * Receives the banner list loaded for an advertisement area.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BannerBean

interface AdvView :BaseView{
   fun onResult(result:List<BannerBean>)
}
