/*
 * Delivers ArticleType lists, Article lists, hospital areas and an ArticleDetail to a screen.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.Article
import com.fendavex.yabai.data.entity.ArticleDetail
import com.fendavex.yabai.data.entity.ArticleType
import com.fendavex.yabai.data.entity.HospitalArea

interface InformationView : BaseView {

    /**
     * Only onArticleType is abstract, and every later callback defaults to an empty body, so its
     * result is ignored unless the implementer overrides it.
     */
    fun onArticleType(result: List<ArticleType>)

    fun onArticle(result: List<Article>) {

    }

    fun onHospitalResult(result: List<HospitalArea>) {

    }

    fun onArticleDetail(result: ArticleDetail) {

    }

    fun onDianzan() {

    }
}
