/*
 * Optional callback that receives the case list; its empty default lets implementers skip it.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CaseInfo

interface CaseCategoryView : BaseView {

    //案例结果
    fun onAnliResult(result:List<CaseInfo>){}
}
