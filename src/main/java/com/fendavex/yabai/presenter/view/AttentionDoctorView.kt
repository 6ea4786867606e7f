/*
 * Delivers followed doctors and, for a follow toggle, the list position together with the result
 * text.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ListDoctor

interface AttentionDoctorView :BaseView{
   fun onDataResult(result: List<ListDoctor>)
   //关注、取消关注结果
   fun onFollowResult(position:Int,result: String)
}
