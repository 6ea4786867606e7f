/*
 * Callbacks for a brushing-status screen that receives user data, brushing status, personalized
 * brushing info and the outcome of setting the brush mode.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BrushInfoData
import com.fendavex.yabai.data.entity.BrushStatusData
import com.fendavex.yabai.data.entity.UserData

/**
 * Each method has an empty default, so an implementer can override any subset of them.
 */
interface BrushStatusView : BaseView {
    /**
     * 获取用户信息结果
     */
    fun onDataResult(result: UserData) {}

    /**
     * 设置刷牙模式结果
     */
    fun onSetBrushMode(result: BaseData){}

    /**
     * 获取刷牙信息
     */
    fun onGetBrushStausResult(t: BrushStatusData){}

    /**
     * 获取刷牙个性化信息
     */
    fun onGetBrushInfoResult(t: BrushInfoData){}
}
