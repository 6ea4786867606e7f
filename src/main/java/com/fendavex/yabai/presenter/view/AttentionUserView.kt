/*
 * Delivers followed users and, for a follow toggle, the list position together with the result
 * text.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.FollowUser

interface AttentionUserView :BaseView{
   fun onDataResult(result: List<FollowUser>)
   //关注、取消关注结果
   fun onFollowResult(position:Int,result: String)
}
