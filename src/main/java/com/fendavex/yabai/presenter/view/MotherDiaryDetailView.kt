/*
 * Delivers a DiaryInfo, String outcomes and no-argument signals to a screen, and the first five
 * callbacks are required.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DiaryInfo

interface MotherDiaryDetailView : BaseView {
    fun onDiaryInfo(result: DiaryInfo)

    fun onDianZan(result: String)

    fun onPingLun()

    fun onReplyPinglun()

    fun onGuanZhu(result: String)

    /**
     * Callbacks are optional from here, and both default to empty bodies.
     */
    fun onCollectDiary(string: String) {

    }

    fun ondeleteDiary() {

    }
}
