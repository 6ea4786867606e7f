/*
 * Exposes the shopping features (goods, seckill, coupons, cases, product Q&A, cart, stores and
 * doctors) as RxJava Observables. Each call is forwarded with its arguments unchanged to the
 * injected ShoppingRepository. Every method is one delegation followed by one base-library
 * extension. Methods whose declared result is an entity or list use convert(). Methods returning a
 * BaseData status for actions such as add, update, delete, report, collect or cart changes use
 * convertT(). The only state is the repository reference, so once it is injected the methods can
 * be called in any order, and nothing is subscribed here.
 */
package com.fendavex.yabai.service.impl

import com.prinoza.baselibrary.ext.convert
import com.prinoza.baselibrary.ext.convertT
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
import com.fendavex.yabai.data.repository.ShoppingRepository
import com.fendavex.yabai.service.ShoppingService
import io.reactivex.Observable
import javax.inject.Inject

class ShoppingServiceImpl @Inject constructor() : ShoppingService {
    /**
     * lateinit with no initializer, and every method reads it first, so calling any method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: ShoppingRepository

    /**
     * category_id is a String here, while the case methods take an Int category_id. The page value
     * is passed on without any bounds check.
     */
    override fun getGoodsByCatogery(category_id: String, page:Int): Observable<ResultListData<StoreResult>> {
        return repository.getGoodsByCatogery(category_id,page).convert()
    }

    /**
     * seckill_id selects the session whose items are listed.
     */
    override fun getSkillData(seckill_id: Int, page: Int): Observable<ResultListData<SecKillItem>> {
        return repository.getSkillData(seckill_id, page).convert()
    }

    override fun getSkillTime(): Observable<List<SecKillBean>> {
        return repository.getSkillTime().convert()
    }

    override fun getMainCoupon(): Observable<CouponRule> {
        return repository.getMainCoupon().convert()
    }

    override fun getCaseDetail(category_id: Int): Observable<CaseInfo> {
        return repository.getCaseDetail(category_id).convert()
    }

    /**
     * Both filters are nullable and reach the repository as null when absent, so this layer does
     * not require either one to be set.
     */
    override fun getAnliData(category_id: Int?, seller_id: Int?, page: Int): Observable<ResultListData<CaseInfo>> {
        return repository.getAnliData(category_id, seller_id, page).convert()
    }

    override fun getMallData(city: String): Observable<MallData> {
        return repository.getMallData(city).convert()
    }

    override fun getGoodDetail(goods_id: Int): Observable<GoodPageData> {
        return repository.getGoodDetail(goods_id).convert()
    }

    override fun getGoodEvaluate(goods_id: Int, store_id: Int, page: Int): Observable<ResultListData<EvaluationInfo>> {
        return repository.getGoodEvaluate(goods_id, store_id, page).convert()
    }


    /**
     * images is nullable, so a question can be sent with text only. The result is a BaseData
     * status rather than the created question.
     */
    override fun addGoodQuestion(goods_id: Int, store_id: Int, content: String, images: String?): Observable<BaseData> {
        return repository.addGoodQuestion(goods_id, store_id, content, images).convertT()
    }

    override fun addGoodAnswer(questionId: Int, content: String, images: String?): Observable<BaseData> {
        return repository.addGoodAnswer(questionId, content, images).convertT()
    }

    override fun reportQuestion(questionId: Int, content: String): Observable<BaseData> {
        return repository.reportQuestion(questionId, content).convertT()
    }

    override fun blackUser(target_id: Int, state: Int): Observable<BaseData> {
        return repository.blackUser(target_id, state).convertT()
    }

    /**
     * zan is an Int forwarded as is, and its allowed values are not checked here.
     */
    override fun zanAnwser(answerId: Int, zan: Int): Observable<BaseData> {
        return repository.zanAnwser(answerId, zan).convertT()
    }

    override fun updateGoodAnswer(answerId: Int, content: String, images: String?): Observable<BaseData> {
        return repository.updateGoodAnswer(answerId, content, images).convertT()
    }

    override fun deleteQuestion(questionId: Int): Observable<BaseData> {
        return repository.deleteQuestion(questionId).convertT()
    }

    override fun deleteAnwser(answerId: Int): Observable<BaseData> {
        return repository.deleteAnwser(answerId).convertT()
    }

    /**
     * Mirrors addGoodQuestion but is keyed by questionId instead of goods_id and store_id.
     */
    override fun updateGoodQuestion(questionId: Int, content: String, images: String?): Observable<BaseData> {
        return repository.updateGoodQuestion(questionId, content, images).convertT()
    }

    /**
     * sort and self are opaque Int switches passed straight through. This method and getAnswerList
     * return the ResultListData wrapper.
     */
    override fun getGoodQuestion(goods_id: Int, store_id: Int, sort: Int, self: Int, page: Int): Observable<ResultListData<QuestionInfo>> {
        return repository.getGoodQuestion(goods_id, store_id, sort, self, page).convert()
    }

    override fun getQuestionDetail(questionId: Int): Observable<QuestionInfo> {
        return repository.getQuestionDetail(questionId).convert()
    }

    override fun getMyAnswer(page: Int): Observable<ResultListData<AnswerInfo>> {
        return repository.getMyAnswer(page).convert()
    }

    /**
     * Unlike getGoodQuestion, this search returns a bare List rather than a ResultListData, even
     * though it also takes a page.
     */
    override fun searchQuestion(keywords: String, sort: Int, page: Int): Observable<List<QuestionInfo>> {
        return repository.searchQuestion(keywords, sort, page).convert()
    }

    override fun getAnswerList(questionId: Int, page: Int): Observable<ResultListData<AnswerInfo>> {
        return repository.getAnswerList(questionId, page).convert()
    }

    /**
     * attrs_id may be null, and num is forwarded without checking that it is positive.
     */
    override fun addToShoppingCart(goods_id: Int, attrs_id: String?, num: Int): Observable<BaseData> {
        return repository.addToShoppingCart(goods_id, attrs_id, num).convertT()
    }

    /**
     * Takes a page number p but returns a plain List, unlike the recommend and rank lists below,
     * which return ResultListData.
     */
    override fun getCollectGoodsList(p: Int): Observable<List<GoodInfo>> {
        return repository.getCollectGoodsList(p).convert()
    }

    override fun getRecommendGoodsList(p: Int): Observable<ResultListData<GoodInfo>> {
        return repository.getRecommendGoodsList(p).convert()
    }

    override fun getRecommendStoreList(p: Int): Observable<ResultListData<SellerInfo>> {
        return repository.getRecommendStoreList(p).convert()
    }

    override fun getDoctorList(type: Int, page: Int): Observable<ResultListData<DoctorInfo>> {
        return repository.getDoctorList(type, page).convert()
    }

    override fun getRankStoreList(p: Int): Observable<ResultListData<SellerInfo>> {
        return repository.getRankStoreList(p).convert()
    }

    override fun getRankDoctorList(p: Int): Observable<ResultListData<DoctorInfo>> {
        return repository.getRankDoctorList(p).convert()
    }

    override fun getRecommendGoods(sellerId: Int): Observable<List<GoodInfo>> {
        return repository.getRecommendGoods(sellerId).convert()
    }

    override fun getBrowserList(p: Int): Observable<List<BrowserInfo>> {
        return repository.getBrowserList(p).convert()
    }

    override fun goodCollect(goodId: Int, like: Int): Observable<BaseData> {
        return repository.goodCollect(goodId, like).convertT()
    }

    override fun singleCoupon(id: Int): Observable<BaseData> {
        return repository.singleCoupon(id).convertT()
    }

    override fun goodCoupon(goodId: Int): Observable<BaseData> {
        return repository.goodCoupon(goodId).convertT()
    }

    /**
     * day is forwarded as an unparsed String and shift as an Int, so any format rules are enforced
     * only further down.
     */
    override fun modifyAppointment(appointId: Int, day: String, shift: Int): Observable<BaseData> {
        return repository.modifyAppointment(appointId, day, shift).convertT()
    }

    override fun getShoppingCart(): Observable<List<GoodCart>> {
        return repository.getShoppingCart().convert()
    }

    override fun getStoreInfo(seller_id: Int): Observable<StoreInfoResult> {
        return repository.getStoreInfo(seller_id).convert()
    }

    /**
     * The parameter name choive_id is used as it stands and passed positionally to the repository.
     */
    override fun getWellChoiceList(choive_id:Int,page:Int): Observable<List<StoreResult>> {
        return repository.getWellChoiceList(choive_id,page).convert()
    }

    /**
     * x and y are Strings forwarded without parsing or validation.
     */
    override fun getSearchList(key: String, x: String, y: String, page: Int): Observable<List<StoreResult>> {
        return repository.getSearchList(key, x, y, page).convert()
    }

    override fun getGoodsList(
        cate_id: Int,
        seller_id: String?,
        p: Int
    ): Observable<ResultListData<GoodInfo>> {
        return repository.getGoodsList(cate_id, seller_id, p).convert()
    }

    /**
     * skuId is nullable, so a cart entry can be removed by goodId alone.
     */
    override fun delGoodsFromCart(goodId: Int, skuId: String?): Observable<BaseData> {
        return repository.delGoodsFromCart(goodId, skuId).convertT()
    }

    /**
     * goods_type_id is a String, whereas goods_id is an Int.
     */
    override fun getSpecInfo(goods_id: Int, goods_type_id: String): Observable<GoodSku> {
        return repository.getSpecInfo(goods_id, goods_type_id).convert()
    }

    override fun getCaseComment(caseId: Int, p: Int): Observable<ResultListData<CaseComment>> {
        return repository.getCaseComment(caseId,p).convert()
    }

    /**
     * Unlike the other write calls, this one uses convert() and emits the created CaseComment
     * instead of a BaseData status. pid is forwarded unchanged.
     */
    override fun submitComment(caseId: Int, pid: Int, content: String): Observable<CaseComment> {
        return repository.submitComment(caseId,pid,content).convert()
    }
}
