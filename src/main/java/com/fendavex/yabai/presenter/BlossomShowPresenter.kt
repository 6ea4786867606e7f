/*
 * Backs the show screens: loading show lists by several filters, one show by id, and its comments,
 * plus uploading, getting an upload token, liking, following, commenting, deleting and sharing.
 * Each method checks the network first and returns silently if that fails. Otherwise it passes the
 * service observable to excute with a BaseSubscriber built on mView and the presenter's
 * lifecycleProvider, and forwards the reply to a view callback. shareTask and getQiNiuToken use
 * userServiceImpl; every other request uses blossomServiceImpl, and both lateinit fields must be
 * injected before use. After a successful upload, a like with zan == 1, or a new comment, the
 * subscriber also calls doneTask with a fixed task id and the id from GlobalBaseInfo.baseInfo, but
 * only when baseInfo is non-null.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.data.entity.ShowCommentData
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.presenter.view.BlossomShowView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class BlossomShowPresenter @Inject constructor() :
    BasePresenter<BlossomShowView>() {

    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    /**
     * Used only by shareTask and getQiNiuToken.
     */
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * 分享
     */
    fun shareTask() {
        if (!checkNetWork()) return
        // The reply goes only to the base subscriber's onNext; no view callback is made for a
        // share.
        userServiceImpl.shareTask().excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 任务
     */
    fun doneTask(taskId: Int, suid: Int) {
        // Called from the upload, like and comment subscribers with task ids 3, 4 and 5 and the
        // current user's id taken from GlobalBaseInfo.baseInfo.
        if (!checkNetWork()) return
    }

    /**
     * 上传影像
     */
    fun onUploadVideo(
        title: String,
        videoSrc: String,
        coverSrc: String,
        location: String,
        x: Double,
        y: Double
    ) {
        if (!checkNetWork()) return
        // Title, media sources, location text and the x/y coordinates are passed to the service
        // unchanged, and no loading indicator is shown for the upload.
        blossomServiceImpl.onUploadVideo(title, videoSrc, coverSrc, location, x, y).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onUploadResult(t)
                // The null check on baseInfo comes first so the !! on the next line is only
                // reached when base info is held; otherwise the upload is reported to the view and
                // no task follows.
                if (GlobalBaseInfo.baseInfo != null) {
                    doneTask(3, GlobalBaseInfo.baseInfo!!.id)
                }
            }
        }, lifecycleProvider)
    }


    fun getQiNiuToken() {
        if (!checkNetWork()) return
        userServiceImpl.getQiNiuToken().excute(object : BaseSubscriber<QiNiuToken>(mView) {
            override fun onNext(t: QiNiuToken) {
                super.onNext(t)
                mView.onTokenResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取影像列表
     */
    fun getShowList(
        type: Int,
        x: Double,
        y: Double,
        pageNum: Int,
        pageSize: Int
    ) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The type, the coordinates and the paging values go straight to the service, and the
        // ShowData reply is handed to onShowListResult.
        blossomServiceImpl.getShowList(type, x, y, pageNum, pageSize).excute(object : BaseSubscriber<ShowData>(mView) {
            override fun onNext(t: ShowData) {
                super.onNext(t)
                mView.onShowListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取当前影像列表
     */
    fun getNowShowList(pageNum: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // getNowShowList and getTodayShowList hand a List<ShowBean> to onShowListResult, while
        // getShowList and getShowPersonList pass a ShowData to a callback of the same name.
        blossomServiceImpl.getNowShowList(pageNum).excute(object : BaseSubscriber<List<ShowBean>>(mView) {
            override fun onNext(t: List<ShowBean>) {
                super.onNext(t)
                mView.onShowListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取day 影像列表
     */
    fun getTodayShowList(pageNum: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.getTodayShowList(pageNum).excute(object : BaseSubscriber<List<ShowBean>>(mView) {
            override fun onNext(t: List<ShowBean>) {
                super.onNext(t)
                mView.onShowListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取影像列表个人
     */
    fun getShowPersonList(userId: Int, pageNum: Int, pageSize: Int) {
        if (!checkNetWork()) return
        // Makes the same service call as BlossomShowPersonPresenter.getShowPersonList, without
        // showing loading, and reports to this presenter's view.
        blossomServiceImpl.getShowPersonList(userId, pageNum, pageSize).excute(object : BaseSubscriber<ShowData>(mView) {
            override fun onNext(t: ShowData) {
                super.onNext(t)
                mView.onShowListResult(t)
            }
        }, lifecycleProvider)
    }

    fun getShowByShowId(showId: Int) {
        if (!checkNetWork()) return
        // Fetches one show without showing loading and gives the ShowBean to onShowResult.
        blossomServiceImpl.getShowByShowId(showId).excute(object : BaseSubscriber<ShowBean>(mView) {
            override fun onNext(t: ShowBean) {
                super.onNext(t)
                mView.onShowResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 删除影像
     */
    fun deleteShow(showId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.deleteShow(showId).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // BaseData carries no show id, so the showId captured from the call is passed back
                // alongside the reply.
                mView.onDeleteShow(t, showId)
            }
        }, lifecycleProvider)
    }

    /**
     * 点赞
     */
    fun dianZan(id: Int, zan: Int) {
        if (!checkNetWork()) return
        blossomServiceImpl.onDianZan(id, zan).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onDianZan(t)
                // Only a like with zan == 1 reports task 4; any other value, for example 0, still
                // sends the request and notifies the view but reports no task.
                if (zan == 1 && GlobalBaseInfo.baseInfo != null) {
                    doneTask(4, GlobalBaseInfo.baseInfo!!.id)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 关注
     */
    fun guanZhu(id: Int, fan: Int) {
        if (!checkNetWork()) return
        // Uses the service's onGuanzhu method, not the guanzhu method that
        // BlossomShowPersonPresenter calls.
        blossomServiceImpl.onGuanzhu(id, fan).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onGuanzhu(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取影像评论
     */
    fun getShowCommentList(
        showId: Int,
        pageNum: Int,
        pageSize: Int,
        update: Boolean
    ) {
        if (!checkNetWork()) return
        mView.showLoading()
        // update is never sent to the service; the subscriber captures it and hands it back with
        // the comment data in onGetShowCommentList.
        blossomServiceImpl.getShowCommentList(showId, pageNum, pageSize).excute(object : BaseSubscriber<ShowCommentData>(mView) {
            override fun onNext(t: ShowCommentData) {
                super.onNext(t)
                mView.onGetShowCommentList(t, update)
            }
        }, lifecycleProvider)
    }

    /**
     * 发布评论
     */
    fun addShowComment(showId: Int, pid: Int, content: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.addShowComment(showId, pid, content).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onAddShowComment(t)
                // Task 5 is reported after every successful comment, whatever pid is, as long as
                // baseInfo is non-null.
                if (GlobalBaseInfo.baseInfo != null) {
                    doneTask(5, GlobalBaseInfo.baseInfo!!.id)
                }
            }
        }, lifecycleProvider)
    }

}
