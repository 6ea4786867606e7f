/*
 * Declares Retrofit request methods for the mall page, seller and doctor rankings, goods, SKUs and
 * cart, seckills, coupons, likes, browsing footprint, question-and-answer threads, and cases with
 * their comments. Location-aware methods take parameters named lat and lng but send them under the
 * query keys "x" and "y", the same keys IndexApi uses. List results come in two shapes: some are
 * wrapped in ResultListData and some arrive as a bare List, so each caller unwraps according to
 * the declared type. Nullable parameters are left out of the request when null; non-null ones are
 * always sent.
 */
package com.fendavex.yabai.data.api

import com.prinoza.baselibrary.data.protocol.BaseResp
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

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShoppingApi {

    /**
     * City comes before lat and lng here, unlike the other location calls. Retrofit matches values
     * by annotation, so only Kotlin call sites depend on this order.
     */
    @GET("page/mall")
    fun getMallData(@Query("city") city: String, @Query("x") lat: String, @Query("y") lng: String): Observable<BaseResp<MallData>>

    @GET("sellers/hot")
    fun getRankStoreList(@Query("x") lat: String, @Query("y") lng: String, @Query("city") city: String, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<SellerInfo>>>

    /**
     * type is always sent, while a null order leaves the order key out of the query.
     */
    @GET("doctors")
    fun getRankDoctorList(@Query("x") lat: String, @Query("y") lng: String, @Query("city") city: String, @Query("type") type: Int, @Query("order") order: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<DoctorInfo>>>

    @GET("page/sellers/{seller_id}")
    fun getStoreInfo(@Path("seller_id") id: Int): Observable<BaseResp<StoreInfoResult>>

    /**
     * A null seller_id drops the seller filter, leaving only category_id, page and page_size in
     * the query.
     */
    @GET("goods")
    fun getGoodsList(@Query("category_id") cate_id: Int, @Query("seller_id") seller_id: String?, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<GoodInfo>>>

    @GET("page/goods/{goods_id}")
    fun getGoodDetail(@Path("goods_id") goodId: Int): Observable<BaseResp<GoodPageData>>

    @GET("seckills")
    fun getSkillTime(): Observable<BaseResp<List<SecKillBean>>>

    @GET("seckill-items")
    fun getSkillData(@Query("seckill_id") id: Int, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<SecKillItem>>>

    /**
     * The value passed as goods_type_id is sent under the key "attrs"; passing null requests the
     * SKU by goods_id alone.
     */
    @GET("skus")
    fun getSpecInfo(@Query("goods_id") goodId: Int, @Query("attrs") goods_type_id: String?): Observable<BaseResp<GoodSku>>

    @GET("cart")
    fun getShoppingCart(): Observable<BaseResp<List<GoodCart>>>

    @FormUrlEncoded
    @POST("cart")
    fun addToShoppingCart(@Field("goods_id") goodId: Int, @Field("attr_ids") attrId: String?, @Field("num") count: Int): Observable<BaseData>


    /**
     * This DELETE carries its values in the query string with no body; a null sku_id leaves only
     * goods_id in the URL.
     */
    @DELETE("cart")
    fun delGoodsFromCart(@Query("goods_id") gid: Int, @Query("sku_id") sku_id: String?): Observable<BaseData>

    /**
     * keyword is required and non-null, and the result is a bare List, so no ResultListData
     * wrapper comes back with the page.
     */
    @GET("search")
    fun getSearchList(@Query("keyword") keyword: String, @Query("x") lat: String, @Query("y") lng: String, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<List<StoreResult>>>

    @GET("goods/recommended")
    fun getRecommendGoodsList(@Query("x") lat: String, @Query("y") lng: String, @Query("city") city: String, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<GoodInfo>>>

    @GET("sellers/recommended")
    fun getRecommendStoreList(@Query("x") lat: String, @Query("y") lng: String, @Query("city") city: String, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<SellerInfo>>>

    @GET("well-choices/{choive_id}")
    fun getWellChoiceList(@Path("choive_id") id: Int, @Query("x") lat: String, @Query("y") lng: String, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<List<StoreResult>>>

    /**
     * The category id is a String here, while other path ids in this interface are Int; Retrofit
     * URL-encodes the value into the segment.
     */
    @GET("categories/{category_id}/goods")
    fun getGoodsByCatogery(@Path("category_id") id: String, @Query("x") lat: String, @Query("y") lng: String, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<StoreResult>>>

    /**
     * Every parameter is a non-null Int and always sent; the value passed as type goes out under
     * the key "sort".
     */
    @GET("questions")
    fun getGoodQuestion(@Query("goods_id") goods_id: Int, @Query("seller_id") seller_id: Int, @Query("sort") type: Int, @Query("self") self: Int, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<QuestionInfo>>>

    @GET("questions/{question_id}")
    fun getQuestionDetail(@Path("question_id") id: Int): Observable<BaseResp<QuestionInfo>>

    @GET("answers")
    fun getAnswerList(@Query("question_id") id: Int, @Query("page") p: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<AnswerInfo>>>

    @GET("evaluations")
    fun getGoodEvaluate(@Query("goods_id") id: Int, @Query("seller_id") seller_id: Int, @Query("page") p: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<EvaluationInfo>>>

    @GET("coupons/home-page")
    fun getMainCoupon(): Observable<BaseResp<CouponRule>>

    @FormUrlEncoded
    @POST("goods/{goodId}/like")
    fun goodCollect(@Path("goodId") gid: Int, @Field("like") like: Int): Observable<BaseData>

    @GET("goods/liked")
    fun getCollectGoodsList(@Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<List<GoodInfo>>>

    /**
     * Posts to the same "coupons" path as singleCoupon; the two differ only in sending goods_id
     * here versus coupon_rule_id there.
     */
    @FormUrlEncoded
    @POST("coupons")
    fun goodCoupon(@Field("goods_id") gid: Int): Observable<BaseData>

    @FormUrlEncoded
    @POST("coupons")
    fun singleCoupon(@Field("coupon_rule_id") rule_id: Int): Observable<BaseData>

    @GET("footprint")
    fun getBrowserList(@Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<List<BrowserInfo>>>

    @GET("questions/search")
    fun searchQuestion(@Query("keyword") keyword: String, @Query("sort") sort: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<List<QuestionInfo>>>

    @FormUrlEncoded
    @POST("answers")
    fun addGoodAnswer(@Field("question_id") id: Int, @Field("content") content: String, @Field("images") images: String?): Observable<BaseData>

    @FormUrlEncoded
    @POST("questions")
    fun addGoodQuestion(@Field("goods_id") id: Int, @Field("seller_id") seller_id: Int, @Field("content") content: String, @Field("images") img: String?): Observable<BaseData>

    @FormUrlEncoded
    @POST("answer-zan")
    fun zanAnwser(@Field("answer_id") id: Int, @Field("zan") zanType: Int): Observable<BaseData>

    /**
     * A PUT with no body: content and images travel in the query string, and a null ximg drops the
     * images key. updateGoodQuestion below follows the same pattern.
     */
    @PUT("answers/{answer_id}")
    fun updateGoodAnswer(@Path("answer_id") id: Int, @Query("content") content: String, @Query("images") ximg: String?): Observable<BaseData>

    @PUT("questions/{question_id}")
    fun updateGoodQuestion(@Path("question_id") id: Int, @Query("content") content: String, @Query("images") ximg: String?): Observable<BaseData>

    @DELETE("questions/{question_id}")
    fun deleteQuestion(@Path("question_id") id: Int): Observable<BaseData>

    @DELETE("answers/{answerId}")
    fun deleteAnwser(@Path("answerId") id: Int): Observable<BaseData>

    /**
     * Both filters are Int? and are dropped when null, so a call can filter by category, by
     * seller, by both or by neither.
     */
    @GET("cases")
    fun getAnliData(@Query("category_id") id: Int?, @Query("seller_id") seller_id: Int?, @Query("page") p: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<CaseInfo>>>

    /**
     * The placeholder is named categoryId, but it fills the segment after "cases/", the same spot
     * getCaseComment fills with a case id.
     */
    @GET("cases/{categoryId}")
    fun getCaseDetail(@Path("categoryId") id: Int): Observable<BaseResp<CaseInfo>>

    @GET("cases/{caseId}/comments")
    fun getCaseComment(@Path("caseId") id: Int, @Query("page") p: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<CaseComment>>>

    /**
     * pid is always sent; unlike most POSTs here, this returns a CaseComment inside BaseResp
     * rather than BaseData.
     */
    @FormUrlEncoded
    @POST("cases/{caseId}/comments")
    fun submitComment(@Path("caseId") id: Int, @Field("pid") pid: Int, @Field("content") content: String): Observable<BaseResp<CaseComment>>

    @GET("my/answers")
    fun getMyAnswer(@Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<AnswerInfo>>>

    @GET("goods/hot")
    fun getRecommendGoods(@Query("seller_id") seller_id: Int): Observable<BaseResp<List<GoodInfo>>>

    /**
     * 修改预约
     */
    @PUT("order-appointment/{appointId}")
    fun modifyAppointment(@Path("appointId") appointId: Int, @Query("date") day: String, @Query("shift") shift: Int): Observable<BaseData>

    @FormUrlEncoded
    @POST("question-blacklist")
    fun blackUser(@Field("target_id") userId: Int, @Field("state") state: Int): Observable<BaseData>

    @FormUrlEncoded
    @POST("complaints")
    fun reportQuestion(@Field("question_id") id: Int, @Field("content") content: String): Observable<BaseData>
}
