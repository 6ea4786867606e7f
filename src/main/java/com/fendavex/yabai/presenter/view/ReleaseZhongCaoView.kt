/*
 * Abstract callbacks for a ZhongCaoGoodDetail, a commit result carried as a String and a
 * QiNiuToken; each must be implemented.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.ZhongCaoGoodDetail

interface ReleaseZhongCaoView : BaseView {

    fun onDataResult(result: ZhongCaoGoodDetail)

    fun onCommitResult(result: String)

    fun onTokenResult(result: QiNiuToken)

}
