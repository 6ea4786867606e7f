/*
 * Wraps each shopping network call in a thin method that builds a ShoppingApi service through
 * RetrofitFactory.instance and returns the resulting RxJava Observable without subscribing, so
 * callers choose threads and subscribe themselves. Read calls return BaseResp holding an entity, a
 * plain List or a ResultListData wrapper. Most write calls (questions, answers, reports, cart,
 * collection, coupons, appointments) return BaseData. No state is kept between calls.
 * Location-based calls read coordinates, and sometimes the city, from LoginUtils at the moment the
 * method runs. Every paged call sends a fixed size of 20, and the calls need no particular order.
 */
package com.fendavex.yabai.data.repository

import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.data.api.ShoppingApi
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

import javax.inject.Inject

class ShoppingRepository @Inject constructor() {

    //分类数据
    fun getGoodsByCatogery(category_id: String,page: Int): Observable<BaseResp<ResultListData<StoreResult>>> {
        // Coordinates are read from LoginUtils and turned into strings when this method is
        // invoked, not when the Observable is subscribed. An Observable that is kept and
        // subscribed later still sends the old location. The trailing 20 is the fixed page size.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getGoodsByCatogery(category_id,LoginUtils.getLocationX().toString(),
            LoginUtils.getLocationY().toString(),page,20)
    }

    //秒杀数据
    fun getSkillData(seckill_id: Int,page: Int): Observable<BaseResp<ResultListData<SecKillItem>>> {
        // Only the seckill_id and the page vary per call. The page size is always 20.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getSkillData(seckill_id,page,20)
    }
    //秒杀时间
    fun getSkillTime(): Observable<BaseResp<List<SecKillBean>>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getSkillTime()
    }

    //案例列表
    fun getAnliData(anliId:Int?,seller_id:Int?,page: Int): Observable<BaseResp<ResultListData<CaseInfo>>> {
        // anliId and seller_id are nullable and are passed through unchanged, so a caller can
        // leave either filter out.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getAnliData(anliId,seller_id,page,20)
    }
    //全场优惠
    fun getMainCoupon(): Observable<BaseResp<CouponRule>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getMainCoupon()
    }
    //案例详情
    fun getCaseDetail(anliId:Int): Observable<BaseResp<CaseInfo>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getCaseDetail(anliId)
    }

    //商城数据
    fun getMallData(city: String): Observable<BaseResp<MallData>> {
        // The caller supplies the city, but the coordinates are still taken from LoginUtils at
        // call time.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getMallData(city,LoginUtils.getLocationX().toString(),
            LoginUtils.getLocationY().toString())
    }

    //根据goodsId获取商品详情
    fun getGoodDetail(goods_id: Int): Observable<BaseResp<GoodPageData>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getGoodDetail(goods_id)
    }
    //获取商品的评价详情
    fun getGoodEvaluate(goods_id: Int,store_id:Int,page: Int): Observable<BaseResp<ResultListData<EvaluationInfo>>> {
        // goods_id and store_id are both required here, even though getGoodDetail needs only the
        // goods id.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getGoodEvaluate(goods_id,store_id,page,20)
    }

    //获取问题列表
    fun getGoodQuestion(goods_id: Int,store_id:Int,sort:Int,self:Int,page: Int): Observable<BaseResp<ResultListData<QuestionInfo>>> {
        // sort and self are forwarded unchanged as Ints. Nothing here checks their range.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getGoodQuestion(goods_id,store_id,sort,self,page,20)
    }

    //根据问题id获取问题详情
    fun getQuestionDetail( questionId: Int): Observable<BaseResp<QuestionInfo>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getQuestionDetail(questionId)
    }

    //全局搜索问题
    fun searchQuestion(keywords:String,sort:Int,page: Int): Observable<BaseResp<List<QuestionInfo>>> {
        // Unlike getGoodQuestion, this returns a bare List instead of a ResultListData wrapper,
        // although it still sends page and size 20.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).searchQuestion(keywords,sort,page,20)
    }
    //获取回答列表
    fun getAnswerList(questionId: Int,page: Int): Observable<BaseResp<ResultListData<AnswerInfo>>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getAnswerList(questionId,page,20)
    }

    //发布商品问题

    fun addGoodQuestion(goods_id: Int,store_id:Int,content:String,images:String?): Observable<BaseData> {
        // images is a single nullable String forwarded as is, so a question can be posted without
        // images.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).addGoodQuestion(goods_id,store_id,content,images)
    }
    //编辑商品问题

    fun updateGoodQuestion(questionId: Int,content:String,images:String?): Observable<BaseData> {
        // Same shape as addGoodQuestion, but the question is addressed by questionId instead of
        // goods and store ids.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).updateGoodQuestion(questionId,content,images)
    }

    //添加商品问题回答

    fun addGoodAnswer(questionId: Int,content:String,images:String?): Observable<BaseData> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).addGoodAnswer(questionId,content,images)
    }
    //编辑商品问题回答

    fun updateGoodAnswer(answerId: Int,content:String,images:String?): Observable<BaseData> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).updateGoodAnswer(answerId,content,images)
    }

    //我的回答列表

    fun getMyAnswer(page: Int): Observable<BaseResp<ResultListData<AnswerInfo>>> {
        // No user id is passed. Which user's answers come back is not decided in this class.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getMyAnswer(page,20)
    }
    //问题举报

    fun reportQuestion(questionId: Int,content:String): Observable<BaseData> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).reportQuestion(questionId,content)
    }

    //屏蔽发言用户

    fun blackUser(target_id: Int,state:Int): Observable<BaseData> {
        // state is forwarded unchanged as an Int. This class does not check its value.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).blackUser(target_id,state)
    }

    //赞答案

    fun zanAnwser(answerId: Int,zan:Int): Observable<BaseData> {
        // zan is forwarded unchanged as an Int. This class does not check its value.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).zanAnwser(answerId,zan)
    }

    //删除问题

    fun deleteQuestion(questionId: Int): Observable<BaseData> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).deleteQuestion(questionId)
    }

    //删除答案

    fun deleteAnwser(answerId: Int): Observable<BaseData> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).deleteAnwser(answerId)
    }

    //加入购物车

    fun addToShoppingCart(goods_id: Int,attrs_id:String?,num:Int): Observable<BaseData> {
        // attrs_id may be null and num is not validated here, so zero or negative counts reach the
        // service untouched.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).addToShoppingCart(goods_id,attrs_id,num)
    }
    //查看购物车

    fun getShoppingCart(): Observable<BaseResp<List<GoodCart>>> {
        // Returns a bare List with no paging parameters.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getShoppingCart()
    }

    //查看商家信息

    fun getStoreInfo(seller_id: Int): Observable<BaseResp<StoreInfoResult>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getStoreInfo(seller_id)
    }

    //列表页精选数据

    fun getWellChoiceList(choive_id: Int,page: Int): Observable<BaseResp<List<StoreResult>>> {
        // Uses the same LoginUtils coordinate pattern as getGoodsByCatogery, but the response is a
        // bare List rather than ResultListData.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getWellChoiceList(choive_id,LoginUtils.getLocationX().toString(),
            LoginUtils.getLocationY().toString(),page,20)
    }
    //搜索

    fun getSearchList(key: String,x:String,y:String,page: Int): Observable<BaseResp<List<StoreResult>>> {
        // Unlike the other location-based calls, the coordinates come from the caller as strings.
        // A search can therefore use a place other than the location stored in LoginUtils.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getSearchList(key,x,y,page,20)
    }
    //商品列表

    fun getGoodsList(cate_id: Int,seller_id:String?,p:Int): Observable<BaseResp<ResultListData<GoodInfo>>> {
        // seller_id is a nullable String here, while other methods take seller ids as Int. Null is
        // passed through as is.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getGoodsList(cate_id,seller_id,p,20)
    }

    //最近浏览列表页数据

    fun getBrowserList(p:Int): Observable<BaseResp<List<BrowserInfo>>> {
        // Returns a bare List, but still sends page size 20.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getBrowserList(p,20)
    }

    //最近收藏列表页数据

    fun getCollectGoodsList(p:Int): Observable<BaseResp<List<GoodInfo>>> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getCollectGoodsList(p,20)
    }

    //推荐商品列表

    fun getRecommendGoodsList(p:Int): Observable<BaseResp<ResultListData<GoodInfo>>> {
        // Adds LoginUtils.getCity() as a third location value after the two coordinates.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getRecommendGoodsList(LoginUtils.getLocationX().toString(),LoginUtils.getLocationY().toString(),LoginUtils.getCity(),p,20)
    }

    //推荐商家列表

    fun getRecommendStoreList(p:Int): Observable<BaseResp<ResultListData<SellerInfo>>> {
        // Sends the same three location values as getRecommendGoodsList, but yields SellerInfo
        // pages.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getRecommendStoreList(LoginUtils.getLocationX().toString(),LoginUtils.getLocationY().toString(),LoginUtils.getCity(),p,20)
    }

    //获取职业医生列表

    fun getDoctorList(type:Int,page:Int): Observable<BaseResp<ResultListData<DoctorInfo>>> {
        // Shares ShoppingApi.getRankDoctorList with getRankDoctorList further down. Here the type
        // comes from the caller and the fifth argument is null. The ranking method instead fixes
        // the type to 2 and passes "rank".
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getRankDoctorList(LoginUtils.getLocationX().toString(),LoginUtils.getLocationY().toString(),LoginUtils.getCity(),type,null,page,20)
    }

    //商家榜单

    fun getRankStoreList(p:Int): Observable<BaseResp<ResultListData<SellerInfo>>> {
        // Sends the same coordinates and city as the recommendation calls.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getRankStoreList(LoginUtils.getLocationX().toString(),LoginUtils.getLocationY().toString(),LoginUtils.getCity(),p,20)
    }

    //职业医生榜单

    fun getRankDoctorList(p:Int): Observable<BaseResp<ResultListData<DoctorInfo>>> {
        // Calls the same endpoint as getDoctorList, with a fixed type of 2 and "rank" in place of
        // null. A change to either constant alters only this method.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getRankDoctorList(LoginUtils.getLocationX().toString(),LoginUtils.getLocationY().toString(),LoginUtils.getCity(),2,"rank",p,20)
    }

    //推荐商品

    fun getRecommendGoods(sellerId :Int): Observable<BaseResp<List<GoodInfo>>> {
        // Not paged: only the seller id is sent, with no page or size.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getRecommendGoods(sellerId)
    }

        //商品收藏

    fun goodCollect(goodId :Int,like:Int): Observable<BaseData> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).goodCollect(goodId,like)
    }

    //领取单个优惠券

    fun singleCoupon(id :Int): Observable<BaseData> {
        // Addressed by a coupon id, whereas goodCoupon addresses coupons by goods id.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).singleCoupon(id)
    }

    //领取商品优惠券

    fun goodCoupon(goodId :Int): Observable<BaseData> {
        return RetrofitFactory.instance.create(ShoppingApi::class.java).goodCoupon(goodId)
    }

    //修改预约排期

    fun modifyAppointment(appointId :Int,day:String,shift:Int): Observable<BaseData> {
        // day is passed as a String and shift as an Int, with no format or range check here.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).modifyAppointment(appointId,day,shift)
    }

    //删除购物车商品

    fun delGoodsFromCart(goodId :Int,skuId:String?): Observable<BaseData> {
        // skuId may be null. It is forwarded with goodId unchanged.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).delGoodsFromCart(goodId,skuId)
    }
    //商品规格详情

    fun getSpecInfo(goods_id :Int,goods_type_id:String): Observable<BaseResp<GoodSku>> {
        // goods_type_id is a String, although goods_id is an Int.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getSpecInfo(goods_id,goods_type_id)
    }

    //评论列表

    fun getCaseComment(caseId :Int,p:Int): Observable<BaseResp<ResultListData<CaseComment>>> {
        // Paged with the fixed size 20, the same as the other list calls.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).getCaseComment(caseId,p,20)
    }
        //提交评论

    fun submitComment(caseId :Int,pid:Int,content:String): Observable<BaseResp<CaseComment>> {
        // Unlike the other write calls, this returns a BaseResp wrapping a CaseComment instead of
        // BaseData. pid is forwarded unchanged.
        return RetrofitFactory.instance.create(ShoppingApi::class.java).submitComment(caseId,pid,content)
    }
}
