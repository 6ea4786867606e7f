/*
 * Declares result callbacks for a screen that handles user, brushing, health, icon and show data,
 * plus the outcomes of unbinding, setting the brush mode and syncing brushing time. Every method
 * has an empty default body, so an implementer overrides only the results it uses and the rest are
 * ignored.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BlossomIconData
import com.fendavex.yabai.data.entity.BrushPersonalData
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.data.entity.UserData

/**
 * Unlike its siblings, getShowList takes a token instead of a result, and it also does nothing
 * unless overridden.
 */
interface BlossomView : BaseView {
    /**
     * 获取用户信息结果
     */
    fun onDataResult(result: UserData) {}

    /**
     * 获取刷牙个人数据
     */
    fun onGetBrushPersonalDataResult(result: BrushPersonalData){}

    /**
     * 获取健康信息
     */
    fun onHealthInfoResult(result: HealthInfo){}

    /**
     * 获取花朵情景
     */
    fun onIconListResult(result: List<BlossomIconData>){}

    /**
     * 获取秀一秀的list
     */
    fun getShowList(token: String){}

    /**
     * 秀一秀的list
     */
    fun onShowListResult(result: ShowData){}

    /**
     * unBindBrush
     */
    fun unBindBrushResult(result: BaseData){}

    /**
     * setBrushMode
     */
    fun onSetBrushMode(result: BaseData){}

    /**
     * 刷牙时长同步成功
     */
    fun onUpdateBrushTimeResult(result: BaseData){}
}
