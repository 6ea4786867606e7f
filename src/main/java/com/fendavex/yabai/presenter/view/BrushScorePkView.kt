/*
 * Callbacks for a brushing-score PK screen that cover PK results, user listing and search, account
 * data, account deletion and task completion, all with empty defaults.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BrushScorePkResult
import com.fendavex.yabai.data.entity.UserBean
import com.fendavex.yabai.data.entity.UserData

/**
 * User list and search results share the List<UserBean> type but arrive through separate
 * callbacks, so one implementer can tell the two sources apart.
 */
interface BrushScorePkView : BaseView {
    /**
     * 获取pk结果
     */
    fun onUserPkResult(result: BrushScorePkResult){}

    /**
     * get user list
     */
    fun onGetUserListResult(result: List<UserBean>) {}

    /**
     * search user
     */
    fun onSearchDataResult(result: List<UserBean>) {}

    /**
     * 获取用户信息结果
     */
    fun onDataResult(result: UserData){}

    /**
     * 删除用户
     */
    fun onDelAccountResult(t: BaseData, subUserId: Int){}

    /**
     * 任务已完成
     */
    fun onDoneTaskResult(t: BaseData){}
}
