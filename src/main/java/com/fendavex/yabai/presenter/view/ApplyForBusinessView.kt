/*
 * Callbacks for a business application: the upload token and the text result of submitting.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.QiNiuToken

interface ApplyForBusinessView :BaseView{
   //获取七牛云token结果
   fun onTokenResult(result: QiNiuToken)
   //申请结果
   fun onCommitResult(result: String)
}
