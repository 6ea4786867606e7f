/*
 * Optional callback that receives StoreResult items; its empty default means implementers may skip
 * it.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.StoreResult

interface GoodCategoryView : BaseView {
    //数据请求
    fun onSellerResult(result : List<StoreResult>){}
}
