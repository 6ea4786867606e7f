/*
 * Delivers a list of ListGood items for a recommendation area.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ListGood

interface BestRecommendView :BaseView{
   fun onResult(result: List<ListGood>)
}
