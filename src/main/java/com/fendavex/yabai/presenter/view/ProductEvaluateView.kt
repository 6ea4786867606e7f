package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GoodEvaluate

interface ProductEvaluateView : BaseView {

    /**
     * Abstract callback; the evaluation list passed in may be empty.
     */
    fun onResult(result: List<GoodEvaluate>)

}
