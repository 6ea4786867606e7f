/*
 * Delivers one BillDetail result to the implementing screen.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BillDetail

interface BillDetailView :BaseView{
   fun onDataResult(result: BillDetail)
}
