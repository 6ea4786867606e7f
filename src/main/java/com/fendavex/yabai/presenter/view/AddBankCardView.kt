/*
 * Defines the submit callback, which hands the raw BaseData response back.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData

interface AddBankCardView :BaseView{
   //提交结果
   fun onCommitResult(result: BaseData)
}
