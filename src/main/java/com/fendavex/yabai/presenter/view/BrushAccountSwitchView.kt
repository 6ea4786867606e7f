/*
 * Callbacks for switching brush accounts, both with empty defaults; the delete result also carries
 * subUserId so the implementer knows which sub-user the response concerns.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.UserData

interface BrushAccountSwitchView : BaseView {
    /**
     * 获取用户的列表
     */
    fun onDataResult(result: UserData){}

    /**
     * del brush user
     */
    fun onDelAccountResult(t: BaseData, subUserId: Int){}
}
