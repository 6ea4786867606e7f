/*
 * Callbacks for a record screen: submission done, upload token received, and the deletion result
 * as text.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.QiNiuToken

interface AddRecordView :BaseView{
   //提交结果
   fun onCommitResult()
   //获取七牛云token结果
   fun onTokenResult(result: QiNiuToken)
   //删除结果
   fun onDeleteResult(result:String)
}
