/*
 * Drives the brushing-activity screens: listing activities and their joiners, showing one
 * activity's detail, joining or quitting, sharing, and reading prize draw records and prize
 * details. Each method returns early when checkNetWork() is false. It then subscribes to a service
 * call through excute, using a BaseSubscriber bound to mView and lifecycleProvider, and in onNext
 * calls super.onNext before passing the payload to one view callback. Only some methods call
 * showLoading first: shareTask, getBrushActData, getBrushActJoinedList and getBrushActOtherList do
 * not.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrushActData
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.data.entity.BrushActivityJoinerData
import com.fendavex.yabai.data.entity.LuckDrawRecord
import com.fendavex.yabai.data.entity.LuckGift
import com.fendavex.yabai.presenter.view.BrushActivitykView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.OrderServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BrushActivityPresenter @Inject constructor() : BasePresenter<BrushActivitykView>() {
    /**
     * All three services are injected into lateinit fields, so none of them may be used before
     * injection has run.
     */
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * Reports a share to the user service without showing a loading state. The response goes no
     * further than super.onNext, so the view gets no callback.
     */
    fun shareTask(){
        if (!checkNetWork()) return
        userServiceImpl.shareTask().excute(object : BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
            }
        },lifecycleProvider)
    }

    /**
     * type is passed to the service unchanged, along with the activity and sub-account ids, and
     * the reply goes to onShareResult.
     */
    fun actShare(activity_id: Int, sub_user_id: Int, type: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.actShare(activity_id, sub_user_id, type).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onShareResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * log_id is sent as a String, unlike the Int ids the other calls take, and the LuckGift reply
     * goes to onGetPrizeDetail.
     */
    fun getPrizeDetail(log_id: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.getPrizeDetail(log_id).excute(object : BaseSubscriber<LuckGift>(mView) {
            override fun onNext(t: LuckGift) {
                super.onNext(t)
                mView.onGetPrizeDetail(t)
            }
        }, lifecycleProvider)
    }

    fun getBrushActData() {
        if (!checkNetWork()) return
        // No loading state is shown, and the BrushActData reply goes to onBrushActDataResult.
        blossomServiceImpl.getBrushActData().excute(object : BaseSubscriber<BrushActData>(mView) {
            override fun onNext(t: BrushActData) {
                super.onNext(t)
                mView.onBrushActDataResult(t)
            }
        }, lifecycleProvider)
    }

    /**刷牙活动列表*/
    fun getBrushActivityList(type: Int, subUserId: Int, pageNum: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // pageNum is forwarded unchanged, so paging is up to the caller. Each page arrives as its
        // own list and is not merged with earlier pages here.
        blossomServiceImpl.getBrushActivityList(type, subUserId, pageNum).excute(object : BaseSubscriber<List<BrushActivityData>>(mView) {
            override fun onNext(t: List<BrushActivityData>) {
                super.onNext(t)
                mView.onGetBrushActivityListResult(t)
            }
        }, lifecycleProvider)
    }

    /**参加刷牙活动的用户列表*/
    fun getBrushActJoinedList(activityId: Int, pageNum: Int) {
        if (!checkNetWork()) return
        // No loading state is shown, and each page of joiners is delivered separately to
        // onGetBrushActJoinedListResult.
        blossomServiceImpl.getBrushActJoinedList(activityId, pageNum).excute(object : BaseSubscriber<List<BrushActivityJoinerData>>(mView) {
            override fun onNext(t: List<BrushActivityJoinerData>) {
                super.onNext(t)
                mView.onGetBrushActJoinedListResult(t)
            }
        }, lifecycleProvider)
    }

    /**其他刷牙活动列表*/
    fun getBrushActOtherList(actId: Int, type: Int, pageNum: Int) {
        if (!checkNetWork()) return
        blossomServiceImpl.getBrushActOtherList(actId, type, pageNum).excute(object : BaseSubscriber<List<BrushActivityData>>(mView) {
            override fun onNext(t: List<BrushActivityData>) {
                super.onNext(t)
                // This uses onGetBrushActivityListResult, the same callback as
                // getBrushActivityList, so the view must keep track of which list it requested in
                // order to place the results.
                mView.onGetBrushActivityListResult(t)
            }
        }, lifecycleProvider)
    }

    /**获取刷牙活动详情数据*/
    fun getBrushActDetail(actId: Int, subUserId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // Returns a single BrushActivityData, the same type as the list entries, to
        // onGetBrushActDetailResult.
        blossomServiceImpl.getBrushActDetail(actId, subUserId).excute(object : BaseSubscriber<BrushActivityData>(mView) {
            override fun onNext(t: BrushActivityData) {
                super.onNext(t)
                mView.onGetBrushActDetailResult(t)
            }
        }, lifecycleProvider)
    }

    /**参与刷牙活动*/
    fun joinBrushAct(actId: Int, subUserId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.joinBrushAct(actId, subUserId).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onJoinBrushActResult(t)
            }
        }, lifecycleProvider)
    }

    /**退出刷牙活动*/
    fun quitBrushAct(actId: Int, subUserId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // Joining and quitting have the same structure; they differ only in the service call and
        // in the view callback that receives the BaseData reply.
        blossomServiceImpl.quitBrushAct(actId, subUserId).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onQuitBrushActResult(t)
            }
        }, lifecycleProvider)
    }

    /**获取中奖记录*/
    fun getActDrawRecord(p: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // Shows the loading state first, then passes the draw records to onActDrawRecord as a
        // list.
        blossomServiceImpl.getActDrawRecord(p).excute(object : BaseSubscriber<List<LuckDrawRecord>>(mView) {
            override fun onNext(t: List<LuckDrawRecord>) {
                super.onNext(t)
                mView.onActDrawRecord(t)
            }
        }, lifecycleProvider)
    }

}
