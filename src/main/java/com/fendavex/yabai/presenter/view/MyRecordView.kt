/*
 * Callbacks for a list of Report entries and for an H5Url result; both are abstract, so every
 * implementer must handle both.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.H5Url
import com.fendavex.yabai.data.entity.Report

interface MyRecordView : BaseView {

    fun onDataResult(result: List<Report>)
    
    fun onUrlResult(result: H5Url)

}
