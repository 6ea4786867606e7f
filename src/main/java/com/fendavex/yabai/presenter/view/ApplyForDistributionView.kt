/*
 * Single callback carrying the text result of a distribution application.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface ApplyForDistributionView :BaseView{
   //申请结果
   fun onCommitResult(result: String)
}
