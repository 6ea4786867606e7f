/*
 * Six required callbacks deliver a DiaryInfo and five String outcomes, so implementers must
 * override every one.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DiaryInfo

interface MotherClassroomDetailView : BaseView {
    fun onDiaryInfo(result: DiaryInfo)

    fun onDianZan(result: String)

    fun onPingLun(result: String)

    fun onRelpyPinglun(result: String)

    fun onGuanZhu(result: String)

    fun onCancelGuanZhu(result: String)
}
