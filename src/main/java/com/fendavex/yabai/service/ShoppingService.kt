/*
 * Declares the shop-side operations as RxJava Observables, grouped by the block comments into
 * basic info and coupons, goods and stores, cases, questions, answers, and mall, flash-sale and
 * search data. submitComment emits a CaseComment, whereas every other add, update, delete, report,
 * collect, coupon, blacklist and like call emits BaseData. Paged results come in two shapes,
 * ResultListData<T> or a bare List<T>, so each list screen must unwrap the result according to its
 * declared type. The page number is named p in some methods and page in others, but it is always a
 * plain Int here.
 */
package com.fendavex.yabai.service

import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.AnswerInfo
import com.fendavex.yabai.data.entity.BrowserInfo
import com.fendavex.yabai.data.entity.CaseComment
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.CouponRule
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.EvaluationInfo
import com.fendavex.yabai.data.entity.GoodCart
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.GoodPageData
import com.fendavex.yabai.data.entity.GoodSku
import com.fendavex.yabai.data.entity.MallData
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SecKillBean
import com.fendavex.yabai.data.entity.SecKillItem
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.StoreInfoResult
import com.fendavex.yabai.data.entity.StoreResult

import io.reactivex.Observable


/**
 * Id types are not uniform. Most goods and store ids are Int, but getSpecInfo takes goods_type_id
 * as a String, getGoodsList takes seller_id as String?, and getAnliData takes both anliId and
 * seller_id as Int?, so null is accepted there. addToShoppingCart and delGoodsFromCart both take
 * an Int goods id and a nullable String sku, so the pair used to add an entry can be passed back
 * to remove it. getGoodEvaluate and getGoodQuestion are keyed by goods_id plus store_id.
 * questionId then drives a question's detail, report, delete, update, answer list and new answers,
 * and answerId drives likes, edits and deletion of answers.
 */
interface ShoppingService {

    /*《----------------------基础信息----------------------》*/
    /**
     * 首页推荐商家
     */
    fun getWellChoiceList(choive_id: Int, page: Int): Observable<List<StoreResult>>

    /**
     * 医生列表
     */
    fun getDoctorList(type: Int, page: Int): Observable<ResultListData<DoctorInfo>>

    /**
     * 获取诚信排行医生列表
     */
    fun getRankDoctorList(
        p: Int
    ): Observable<ResultListData<DoctorInfo>>

    /**
     * 获取诚信排行商家列表
     */
    fun getRankStoreList(
        p: Int
    ): Observable<ResultListData<SellerInfo>>

    /**
     * 当前用户优惠券信息
     */
    fun getMainCoupon(): Observable<CouponRule>

    /**
     * 领取优惠券
     */
    fun singleCoupon(id: Int): Observable<BaseData>

    /**
     * 一键领取优惠券
     */
    fun goodCoupon(goodId: Int): Observable<BaseData>

    /*《----------------------安利君----------------------》*/
    /**
     * 获取点击商品进入的界面（this）
     */
    fun getGoodDetail(goods_id: Int): Observable<GoodPageData>

    /**
     * 商品评价列表
     */
    fun getGoodEvaluate(
        goods_id: Int,
        store_id: Int,
        page: Int
    ): Observable<ResultListData<EvaluationInfo>>

    /**
     * 获取商家详情（this）
     */
    fun getStoreInfo(seller_id: Int): Observable<StoreInfoResult>


    /**
     * 点击规格后获取规格信息 （this）
     */
    fun getSpecInfo(goods_id: Int, goods_type_id: String): Observable<GoodSku>

    /**
     * 商品收藏或取消商品收藏
     *
     * @param goodId 商品ID
     * @param like   0是取消收藏，1是收藏
     */
    fun goodCollect(goodId: Int, like: Int): Observable<BaseData>

    /**
     * 推荐商品列表
     */
    fun getRecommendGoodsList(
        p: Int
    ): Observable<ResultListData<GoodInfo>>

    /**
     * 推荐商家列表
     */
    fun getRecommendStoreList(
        p: Int
    ): Observable<ResultListData<SellerInfo>>


    /**
     * 安利君 （this）
     */
    fun getRecommendGoods(sellerId: Int): Observable<List<GoodInfo>>

    /**
     * 加入商品到购物车
     *
     * @param goods_id      商品编号
     * @param sku_id        是否选择商品规格,没有就填''
     * @param num           商品数量
     */
    fun addToShoppingCart(goods_id: Int, sku_id: String?, num: Int): Observable<BaseData>


    /**
     * 获取我的收藏商品
     */
    fun getCollectGoodsList(
        p: Int
    ): Observable<List<GoodInfo>>

    /**
     * 拉黑该商家
     * @param target_id targetId
     */
    fun blackUser(target_id: Int, state: Int): Observable<BaseData>

    /*《----------------------案例----------------------》*/
    /**
     * 获取案例列表
     */
    fun getAnliData(anliId: Int?, seller_id: Int?, page: Int): Observable<ResultListData<CaseInfo>>

    /**
     * 获取案例详情
     */
    fun getCaseDetail(anliId: Int): Observable<CaseInfo>


    /**
     * 获取案例评论
     */
    fun getCaseComment(
        caseId: Int, p: Int
    ): Observable<ResultListData<CaseComment>>

    /**
     * 提交评论回复
     */
    fun submitComment(
        caseId: Int, pid: Int, content: String
    ): Observable<CaseComment>

    /**
     * 筛选商品分类
     */
    fun getGoodsByCatogery(
        category_id: String,
        page: Int
    ): Observable<ResultListData<StoreResult>>

    /**
     * 修改预约
     */
    fun modifyAppointment(appointId: Int, day: String, shift: Int)
            : Observable<BaseData>


    /*_----------------新增接口-------_*/

    /**
     * 获取商品列表
     */
    fun getGoodsList(
        cate_id: Int,
        seller_id: String?,
        p: Int
    ): Observable<ResultListData<GoodInfo>>


    /**
     * 购物车列表
     */
    fun getShoppingCart(): Observable<List<GoodCart>>

    /**
     * 从购物车删除
     */
    fun delGoodsFromCart(goodId: Int, skuId: String?): Observable<BaseData>


    /*_----------【问答】------_*/
    /**
     * 获取问题列表
     *
     * @param goods_id
     * @param store_id
     */
    fun getGoodQuestion(
        goods_id: Int, store_id: Int, sort: Int, self: Int, page: Int
    ): Observable<ResultListData<QuestionInfo>>

    /**
     * 依据关键字搜索问题
     */
    fun searchQuestion(keywords: String, sort: Int, page: Int): Observable<List<QuestionInfo>>

    /**
     * 获取问题详情
     */
    fun getQuestionDetail(questionId: Int): Observable<QuestionInfo>

    /**
     * 举报问题
     */
    fun reportQuestion(questionId: Int, content: String): Observable<BaseData>

    /**
     * 新增问题
     *
     * @param goods_id
     * @param store_id
     */
    fun addGoodQuestion(
        goods_id: Int, store_id: Int, content: String, images: String?
    ): Observable<BaseData>


    /**
     * 屏蔽问题
     */
    fun deleteQuestion(questionId: Int): Observable<BaseData>

    /**
     * 更新问题
     */
    fun updateGoodQuestion(
        questionId: Int, content: String, images: String?
    ): Observable<BaseData>


    /*_---------------【回答】--------------_*/

    /**
     * 获取回答列表
     */
    fun getAnswerList(
        questionId: Int, page: Int
    ): Observable<ResultListData<AnswerInfo>>

    /**
     * 我的回答
     */
    fun getMyAnswer(
        page: Int
    ): Observable<ResultListData<AnswerInfo>>

    /**
     * 回答 点赞/反赞
     */
    fun zanAnwser(answerId: Int, zan: Int): Observable<BaseData>

    /**
     * 新建回答
     */
    fun addGoodAnswer(questionId: Int, content: String, images: String?): Observable<BaseData>

    /**
     * 修改问题的答案
     */
    fun updateGoodAnswer(answerId: Int, content: String, images: String?): Observable<BaseData>

    /**
     * 删除回答
     */
    fun deleteAnwser(answerId: Int): Observable<BaseData>

    /**
     * 商城首页数据获取
     */
    fun getMallData(city: String): Observable<MallData>


    /**
     * 得到秒杀列表和详情
     * @param seckill_id 秒杀id
     */
    fun getSkillData(seckill_id: Int, page: Int): Observable<ResultListData<SecKillItem>>

    /**
     *  得到当日秒杀商品
     */
    fun getSkillTime(): Observable<List<SecKillBean>>

    /**
     * 浏览商家数据
     */
    fun getBrowserList(p: Int): Observable<List<BrowserInfo>>


    /**
     * 获取搜索商家或者商品列表
     */
    fun getSearchList(key: String, x: String, y: String, page: Int): Observable<List<StoreResult>>


}
