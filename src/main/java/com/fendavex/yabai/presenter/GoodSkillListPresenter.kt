/*
 * Loads the seckill time entries and, for a chosen seckill_id, a page of seckill items. Each
 * result goes to its own view callback. Both methods return silently when checkNetWork fails and
 * subscribe through excute with lifecycleProvider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SecKillBean
import com.fendavex.yabai.data.entity.SecKillItem
import com.fendavex.yabai.presenter.view.GoodSkillListView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class GoodSkillListPresenter @Inject constructor() : BasePresenter<GoodSkillListView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl


    /**
     * Unlike getSkillData, this does not call showLoading. The whole SecKillBean list goes to the
     * view as received, with no paged wrapper to unpack.
     */
    fun getSkillTime() {
        if (!checkNetWork()) {
            return
        }
        shoppingServiceImpl.getSkillTime().excute(
                object : BaseSubscriber<List<SecKillBean>>(mView) {
                    override fun onNext(t: List<SecKillBean>) {
                        super.onNext(t)
                        mView.onSkillTimeResult(t)
                    }
                },
                lifecycleProvider)
    }


    /**
     * seckill_id chooses which entry's items are fetched. Only t.list of the paged result reaches
     * onSkillDataResult.
     */
    fun getSkillData(seckill_id: Int, page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        shoppingServiceImpl.getSkillData(seckill_id, page).excute(
                object : BaseSubscriber<ResultListData<SecKillItem>>(mView) {
                    override fun onNext(t: ResultListData<SecKillItem>) {
                        super.onNext(t)
                        mView.onSkillDataResult(t.list)
                    }
                },
                lifecycleProvider)
    }


}
