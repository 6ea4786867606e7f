/*
 * Single callback delivering the list of AttentionUserDiary entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.AttentionUserDiary

interface AttentionUserDiaryView :BaseView{
   fun onDataResult(result: List<AttentionUserDiary>)
}
