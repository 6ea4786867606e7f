/*
 * Callbacks for apply, begin and apply-state checks, HotActionDetail, join, charge-off and
 * CheckIsSignEntry results.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CheckIsSignEntry
import com.fendavex.yabai.data.entity.HotActionDetail

interface QRCodeScanView : BaseView {
    fun onApplyResult(result: Int)
    /**
     * An overload of the Int-taking onApplyResult; because it has an empty default, only the Int
     * form must be implemented.
     */
    fun onApplyResult(result: String) {}
    fun onIsBeginResult(result: String)
    fun onIsApplyResult(result: String)
    fun onActionDetail(result: HotActionDetail)
    fun onJoinResult()
    fun onChargeOffResult(result: String)
    fun onCheckIsSignResult(result: CheckIsSignEntry)
}
