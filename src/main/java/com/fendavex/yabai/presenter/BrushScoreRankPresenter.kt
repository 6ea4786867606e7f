/*
 * Fetches paged brush-score rankings, either for a sub-user id or for a group id, through the
 * injected BlossomServiceImpl. Both kinds are delivered to the same onGetBrushRankListResult
 * callback, and neither request is sent when checkNetWork is false.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrushScoreRankData
import com.fendavex.yabai.presenter.view.BrushScoreRankView
import com.fendavex.yabai.service.impl.BlossomServiceImpl

import javax.inject.Inject

class BrushScoreRankPresenter @Inject constructor() : BasePresenter<BrushScoreRankView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    /**
     * show defaults to true; passing false skips only showLoading, for example on a quiet
     * next-page load, while the request and callback stay the same. pageNum and pageSize are
     * forwarded unchecked.
     */
    fun getBrushRankList(subUserId: Int, pageNum: Int, pageSize: Int, show: Boolean = true) {
        if (!checkNetWork()) {
            return
        }
        if (show) {
            mView.showLoading()
        }
        blossomServiceImpl.getBrushRankList(subUserId, pageNum, pageSize).excute(object : BaseSubscriber<BrushScoreRankData>(mView) {
            override fun onNext(t: BrushScoreRankData) {
                super.onNext(t)
                mView.onGetBrushRankListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Same flow as getBrushRankList but keyed by the string gid, so the view must remember which
     * kind of ranking it asked for when the shared callback fires.
     */
    fun getGroupBrushRankList(gid: String, pageNum: Int, pageSize: Int, show: Boolean = true) {
        if (!checkNetWork()) {
            return
        }
        if (show) {
            mView.showLoading()
        }
        blossomServiceImpl.getGroupBrushRankList(gid, pageNum, pageSize).excute(object : BaseSubscriber<BrushScoreRankData>(mView) {
            override fun onNext(t: BrushScoreRankData) {
                super.onNext(t)
                mView.onGetBrushRankListResult(t)
            }
        }, lifecycleProvider)
    }
}
