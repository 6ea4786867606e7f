/*
 * Drives the question-and-answer screens: each public method runs one service call through excute,
 * with a BaseSubscriber bound to mView and lifecycleProvider. Most methods show the loading state
 * before the call is made. On onNext the subscriber first calls super.onNext and then hands the
 * payload to one QuestionView callback. Several methods share a callback, so the view gets lists,
 * answer results and deletes without knowing which request produced them. The class adds no state
 * of its own beyond the two injected services.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.AnswerInfo
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.QuestionView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class QuestionPresenter @Inject constructor():
        BasePresenter<QuestionView>() {

    /**
     * Injected after construction; it backs every request here except getQiNiuToken, and touching
     * it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    /**
     * Used only by getQiNiuToken and bound by the same lateinit rule as the field above.
     */
    @Inject
    lateinit var userServiceImpl:UserServiceImpl


    /**
     * Loads one question by id; when checkNetWork() returns false nothing is sent, no loading is
     * shown and the view gets no callback, and the same gate wraps every method in this class.
     */
    fun getQuestionDetial(questionId:Int){
        if(checkNetWork()){
            mView.showLoading()
            excute(shoppingServiceImpl.getQuestionDetail(questionId),object:BaseSubscriber<QuestionInfo>(mView){
                override fun onNext(t: QuestionInfo) {
                    super.onNext(t)
                    mView.onQuestionDetailResult(t)
                }
            },lifecycleProvider)
        }
    }
    /**
     * 获取问答列表
     * goods_id  商品id
     * store_id  商家id
     * sort      排序方式
     * self      0 不限 1自己
     * page      页数
     */
    fun getGoodQuestionBySort(sort: Int,page:Int){
        if(checkNetWork()){
            mView.showLoading()
            // Passes goods_id 0, store_id 0 and self 0 in the order documented above, so only sort
            // and page narrow the list; only t.list from the page wrapper reaches the view.
            excute(shoppingServiceImpl.getGoodQuestion(0,0,sort,0,page),object:BaseSubscriber<ResultListData<QuestionInfo>>(mView){
                override fun onNext(t: ResultListData<QuestionInfo>) {
                    super.onNext(t)
                    mView.onQuestionListResult(t.list)
                }
            },lifecycleProvider)
        }
    }

    fun searchQuestion(keywords: String,sort:Int,page:Int){
        if(checkNetWork()){
            mView.showLoading()
            // Unlike the other list loaders, the search service yields a plain List, so it is
            // forwarded as is to the same onQuestionListResult callback.
            excute(shoppingServiceImpl.searchQuestion(keywords,sort,page),object:BaseSubscriber<List<QuestionInfo>>(mView){
                override fun onNext(t: List<QuestionInfo>) {
                    super.onNext(t)
                    mView.onQuestionListResult(t)
                }
            },lifecycleProvider)
        }
    }

    fun getMyQuestion(page:Int) {
        if (checkNetWork()) {
            mView.showLoading()
            // Fixes sort to 2 and self to 1, so the list is the current user's own questions;
            // getGoodQuestionBySort sends self 0 instead.
            excute(shoppingServiceImpl.getGoodQuestion(0, 0, 2, 1,page), object : BaseSubscriber<ResultListData<QuestionInfo>>(mView) {
                override fun onNext(t: ResultListData<QuestionInfo>) {
                    super.onNext(t)
                    mView.onQuestionListResult(t.list)
                }
            }, lifecycleProvider)
        }
    }

    fun getMyAnswer(page:Int) {
        if (checkNetWork()) {
            mView.showLoading()
            // Shares onAnswerListResult with getAnswerList, so a screen that calls both cannot
            // tell the two result lists apart.
            excute(shoppingServiceImpl.getMyAnswer(page), object : BaseSubscriber<ResultListData<AnswerInfo>>(mView) {
                override fun onNext(t: ResultListData<AnswerInfo>) {
                    super.onNext(t)
                    mView.onAnswerListResult(t.list)
                }
            }, lifecycleProvider)
        }
    }

    fun getGoodQuestion(goods_id: Int,page:Int){
        if(checkNetWork()){
            mView.showLoading()
            // Filters by goods_id with store_id 0, sort fixed at 1 and self 0; for example
            // getGoodQuestion(12, 3) asks for page 3 of the questions on goods 12.
            excute(shoppingServiceImpl.getGoodQuestion(goods_id,0,1,0,page),object:BaseSubscriber<ResultListData<QuestionInfo>>(mView){
                override fun onNext(t: ResultListData<QuestionInfo>) {
                    super.onNext(t)
                    mView.onQuestionListResult(t.list)
                }
            },lifecycleProvider)
        }
    }

    fun getAnswerList(questionId: Int, page: Int){
        if(checkNetWork()){
            mView.showLoading()
            // Pages through the answers to one question; as with the other paged calls, only
            // t.list is forwarded.
            excute(shoppingServiceImpl.getAnswerList(questionId,page),object:BaseSubscriber<ResultListData<AnswerInfo>>(mView){
                override fun onNext(t: ResultListData<AnswerInfo>) {
                    super.onNext(t)
                    mView.onAnswerListResult(t.list)
                }
            },lifecycleProvider)
        }
    }

    fun getStoreQuestion(store_id:Int,page:Int){
        if(checkNetWork()){
            mView.showLoading()
            // This filters by store_id, with goods_id 0, sort 1 and self 0 (everyone's questions).
            excute(shoppingServiceImpl.getGoodQuestion(0,store_id,1,0,page),object:BaseSubscriber<ResultListData<QuestionInfo>>(mView){
                override fun onNext(t: ResultListData<QuestionInfo>) {
                    super.onNext(t)
                    mView.onQuestionListResult(t.list)
                }
            },lifecycleProvider)
        }
    }

    fun addGoodAnswer(questionId: Int, content: String, images: String?){
        if(checkNetWork()){
            mView.showLoading()
            // images is nullable and passed through unchanged, so an answer without pictures sends
            // null; success goes to onAnswerResult, the same callback updateGoodAnswer uses.
            excute(shoppingServiceImpl.addGoodAnswer(questionId,content,images),object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onAnswerResult(t)
                }
            },lifecycleProvider)
        }
    }

    fun reportQuestion(questionId: Int,content:String) {
        if (checkNetWork()) {
            mView.showLoading()
            // The report text in content travels with the question id, and the raw BaseData reply
            // is left to onReportResult to interpret.
            excute(shoppingServiceImpl.reportQuestion(questionId,content), object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onReportResult(t)
                }
            }, lifecycleProvider)
        }
    }

    fun blackUser(target_id: Int,state: Int){
        if(checkNetWork()){
            mView.showLoading()
            // state is forwarded untouched and is not echoed back, so the view must remember which
            // state it asked for when onBlackResult arrives.
            excute(shoppingServiceImpl.blackUser(target_id,state),object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onBlackResult(t)
                }
            },lifecycleProvider)
        }
    }

    fun zanAnwser(answerId: Int,zan:Int){
        if(checkNetWork()){
            // No loading state is shown here, and zan is passed back with the reply so the view
            // knows which value was applied; for example zanAnwser(7, 1) ends in
            // onAnswerZanResult(t, 1).
            excute(shoppingServiceImpl.zanAnwser(answerId,zan),object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onAnswerZanResult(t,zan)
                }
            },lifecycleProvider)
        }
    }

    fun deleteAnwser(answerId: Int) {
        if (checkNetWork()) {
            mView.showLoading()
            // Shares onDeleteResult with deleteQuestion, so the reply alone does not say whether
            // an answer or a question was removed.
            excute(shoppingServiceImpl.deleteAnwser(answerId), object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onDeleteResult(t)
                }
            }, lifecycleProvider)
        }
    }

    fun deleteQuestion(questionId: Int) {
        if (checkNetWork()) {
            mView.showLoading()
            excute(shoppingServiceImpl.deleteQuestion(questionId), object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onDeleteResult(t)
                }
            }, lifecycleProvider)
        }
    }

    fun updateGoodAnswer(answerId: Int, content: String, images: String?){
        if(checkNetWork()){
            mView.showLoading()
            // Edits an existing answer by answerId; the result lands in onAnswerResult exactly as
            // a new answer from addGoodAnswer does.
            excute(shoppingServiceImpl.updateGoodAnswer(answerId,content,images),object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onAnswerResult(t)
                }
            },lifecycleProvider)
        }
    }

    fun updateGoodQuestion(questionId: Int, content: String, images: String?){
        if(checkNetWork()){
            // Skips showLoading, unlike the answer edits; the result goes to onQuestionResult,
            // which addGoodQuestion shares.
            excute(shoppingServiceImpl.updateGoodQuestion(questionId,content,images),object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onQuestionResult(t)
                }
            },lifecycleProvider)
        }
    }

    fun addGoodQuestion(goods_id: Int,store_id:Int,content:String,images: String?){
        if(checkNetWork()){
            // goods_id and store_id are both sent as given along with content and the nullable
            // images; like updateGoodQuestion it shows no loading state.
            excute(shoppingServiceImpl.addGoodQuestion(goods_id,store_id,content,images),object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onQuestionResult(t)
                }
            },lifecycleProvider)
        }
    }


    fun getQiNiuToken() {
        if (checkNetWork()) {
            // BaseSubscriber gets false as its second argument here, unlike the question and
            // answer calls, and showLoading is not called first; the token goes to onTokenResult.
            excute(userServiceImpl.getQiNiuToken(),object:BaseSubscriber<QiNiuToken>(mView,false){
                override fun onNext(t: QiNiuToken) {
                    super.onNext(t)
                    mView.onTokenResult(t)
                }
            },lifecycleProvider)
        }
    }
}
