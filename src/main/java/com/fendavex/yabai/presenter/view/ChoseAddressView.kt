/*
 * Both callbacks are required; the delete result carries the position so the implementer can
 * locate the affected address.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.Address

interface ChoseAddressView : BaseView {
    //数据请求
    fun onResult(result: List<Address>)
    //删除请求
    fun onDelResult(msg : BaseData,position: Int)
}
