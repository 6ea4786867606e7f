/*
 * Defines the single callback that reports a finished address submission.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface AddAddressView :BaseView{
   //提交结果
   fun onCommitResult()
}
