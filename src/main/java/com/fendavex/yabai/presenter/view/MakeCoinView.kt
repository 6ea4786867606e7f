/*
 * Optional callbacks deliver CoinTask lists, JifenTask lists and a no-argument onSignResult
 * signal, and all bodies are empty by default.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CoinTask
import com.fendavex.yabai.data.entity.JifenTask

interface MakeCoinView : BaseView {
    fun onTaskResult(result: List<CoinTask>) {

    }

    fun onSignResult() {

    }

    fun onJfTaskResult(result:List<JifenTask>){}
}
