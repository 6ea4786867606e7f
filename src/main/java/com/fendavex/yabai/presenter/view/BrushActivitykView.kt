/*
 * Declares result callbacks for brushing-activity screens, from browsing, joining and quitting
 * activities to prize details and lucky-draw records. Every callback has an empty default body, so
 * an implementer overrides only those its screen uses, and unhandled results are dropped without
 * error.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BrushActData
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.data.entity.BrushActivityJoinerData
import com.fendavex.yabai.data.entity.LuckDrawRecord
import com.fendavex.yabai.data.entity.LuckGift

/**
 * Join, quit and share outcomes arrive as BaseData, while the win check arrives as a plain String,
 * so implementers read that result directly rather than through a BaseData wrapper.
 */
interface BrushActivitykView : BaseView {

    /**
     * get brush activity data
     */
    fun onBrushActDataResult(result: BrushActData) {}

    /**
     * get brush activity list
     */
    fun onGetBrushActivityListResult(result: List<BrushActivityData>) {}

    /**
     * get brush activity detail
     */
    fun onGetBrushActDetailResult(result: BrushActivityData) {}

    /**
     * join
     */
    fun onJoinBrushActResult(result: BaseData) {}

    /**
     * get joiner list
     */
    fun onGetBrushActJoinedListResult(result: List<BrushActivityJoinerData>) {}

    /**
     * quit join activity
     */
    fun onQuitBrushActResult(result: BaseData) {}

    /**
     * 分享
     */
    fun onShareResult(result: BaseData) {}

    /**
     * 奖品详情
     */
    fun onGetPrizeDetail(result: LuckGift) {}

    /**
     * checkWin
     */
    fun onCheckResult(result: String) {}

    /**
     * 幸运抽奖记录
     */
    fun onActDrawRecord(result: List<LuckDrawRecord>) {}
}
