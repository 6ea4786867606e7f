/*
 * Abstract callbacks that deliver a list of MyDiary entries and signal that a delete finished.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MyDiary

interface MyDiaryView : BaseView {

    fun onResult(result: List<MyDiary>)

    fun onDeleteDiary()

}
