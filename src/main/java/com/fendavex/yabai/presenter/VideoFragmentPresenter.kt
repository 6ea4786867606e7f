/*
 * Sends like and follow actions for a video, loads pages of a show's comments and posts comments,
 * passing every response to VideoView. Each method returns without a request when checkNetWork()
 * is false. Otherwise it subscribes the BlossomServiceImpl call via excute with lifecycleProvider
 * and calls super.onNext before the view callback. Likes and follows skip showLoading, while
 * comment loading and posting call it first.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ShowCommentData
import com.fendavex.yabai.presenter.view.VideoView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import javax.inject.Inject

class VideoFragmentPresenter @Inject constructor() : BasePresenter<VideoView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    /**
     * 点赞
     */
    fun dianZan(id: Int, zan: Int) {
        if (!checkNetWork()) {
            return
        }
        // This request is sent without calling showLoading, unlike the comment methods below.
        blossomServiceImpl.onDianZan(id, zan).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onDianZan(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 关注
     */
    fun guanZhu(id: Int, fan: Int) {
        if (!checkNetWork()) {
            return
        }
        // Like dianZan, this request is sent without showLoading, and fan is forwarded unchanged
        // to onGuanzhu.
        blossomServiceImpl.onGuanzhu(id, fan).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onGuanzhu(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取秀评论列表
     */
    fun getShowCommentList(showId:Int,pageNum:Int,pageSize:Int,update:Boolean) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        blossomServiceImpl.getShowCommentList(showId,pageNum,pageSize)
            .excute(object : BaseSubscriber<ShowCommentData>(mView) {
                override fun onNext(t: ShowCommentData) {
                    super.onNext(t)
                    // update is never sent to the service. It only rides back unchanged next to
                    // the loaded page for the view to use.
                    mView.onGetShowCommentList(t, update)
                }
            }, lifecycleProvider)
    }

    /**
     * 添加评论
     */
    fun addShowComment(showId: Int, pid: Int, content:String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // pid and content are forwarded as given, and no check for an empty comment happens here.
        blossomServiceImpl.addShowComment(showId,pid, content)
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onAddShowComment(t)
                }
            }, lifecycleProvider)
    }
}
