/*
 * Hands a list of Article entries to a screen, which must implement onArticle.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.Article

interface InformationArticleView : BaseView {

    fun onArticle(result: List<Article>)
}
