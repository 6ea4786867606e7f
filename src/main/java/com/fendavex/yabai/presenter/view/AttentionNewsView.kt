/*
 * Delivers collected articles and, for a collect toggle, the list position together with the
 * result text.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.AttentionArticle

interface AttentionNewsView :BaseView{
   fun onDataResult(result: List<AttentionArticle>)
   //收藏、取消收藏结果
   fun onCollectResult(position:Int,result: String)
}
