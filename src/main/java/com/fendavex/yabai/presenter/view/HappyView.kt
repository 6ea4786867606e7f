/*
 * Callbacks deliver a Happy record, HappyDiary lists and completion signals to a screen, and each
 * one has an empty default body.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.Happy
import com.fendavex.yabai.data.entity.HappyDiary

interface HappyView : BaseView {
    fun onResult(result: Happy) {

    }

    fun onDiaryResult(result: List<HappyDiary>) {

    }

    fun onCollectDiary() {

    }

    fun onDianZan() {

    }

    fun guanZhu(string: String) {

    }
}
