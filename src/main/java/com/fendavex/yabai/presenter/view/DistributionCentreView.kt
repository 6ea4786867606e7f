/*
 * onDataResult is required and receives the share goods list, while onInfoResult defaults to a
 * no-op.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ShareGoods
import com.fendavex.yabai.data.entity.ShareInfo

interface DistributionCentreView : BaseView {
    //数据接口
    fun onDataResult(result: List<ShareGoods>)

    fun onInfoResult(result: ShareInfo){}
}
