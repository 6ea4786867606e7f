/*
 * Two optional callbacks deliver SecKillItem lists and SecKillBean lists to a screen, and each one
 * has an empty default body.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.SecKillBean
import com.fendavex.yabai.data.entity.SecKillItem

interface GoodSkillListView : BaseView {
    fun onSkillDataResult(result: List<SecKillItem>) {}

    fun onSkillTimeResult(result: List<SecKillBean>) {}
}
