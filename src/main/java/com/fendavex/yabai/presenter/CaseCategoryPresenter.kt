/*
 * Loads one page of case entries for a category from the injected ShoppingServiceImpl and passes
 * them to CaseCategoryView.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.CaseCategoryView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl

import javax.inject.Inject

class CaseCategoryPresenter @Inject constructor() : BasePresenter<CaseCategoryView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun getAnliData(category_id: Int?, page: Int) {
        if (!checkNetWork()) {
            return
        }

        // category_id may be null and is passed on as is, while the second service argument is
        // always null here. Only t.list reaches onAnliResult, and no loading indicator is shown
        // for this request.
        shoppingServiceImpl.getAnliData(category_id, null, page).excute(
                object : BaseSubscriber<ResultListData<CaseInfo>>(mView) {
                    override fun onNext(t: ResultListData<CaseInfo>) {
                        super.onNext(t)
                        (mView as CaseCategoryView).onAnliResult(t.list)
                    }
                }, lifecycleProvider)

    }

}
