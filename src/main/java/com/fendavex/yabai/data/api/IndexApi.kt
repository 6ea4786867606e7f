/*
 * Declares Retrofit request methods for the seller search list, drawer page data, filter options,
 * keywords, rota entries and points-based goods. Each method only describes a request. The
 * Retrofit instance built from this interface fills in paths, query strings and the base URL. Each
 * call returns a cold Observable that sends the request only when subscribed.
 */
package com.fendavex.yabai.data.api

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.fendavex.yabai.data.entity.BanciData
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.IndexData
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface IndexApi {

    /**
     * The values x, y, city, sort, page and page_size are always sent. Each nullable filter is
     * dropped from the query string when it is null, so passing null means that filter is absent
     * rather than empty.
     */
    @GET("sellers/select")
    fun getSellerData(@Query("x") x: String, @Query("y") y: String, @Query("city") city: String, @Query("distance") distance: String?, @Query("free") free: String?, @Query("district") district: String?, @Query("cbd_id") cbd: String?, @Query("subway") subway: String?, @Query("subway_stop_id") subway_stop_id: String?, @Query("sort") sort: Int, @Query("category_id") category_id: String?, @Query("day") day: String?, @Query("shift") shift: String?, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<StoreResult>>>

    @GET("page/drawer")
    fun getIndexData(@Query("x") x: String, @Query("y") y: String, @Query("city") city: String): Observable<BaseResp<IndexData>>

    @GET("sellers/select-options")
    fun getFilterData(@Query("city") city: String): Observable<BaseResp<FilterData>>

    @GET("keywords")
    fun getSearchData(): Observable<BaseResp<List<SearchData>>>

    @GET("rota-appointments")
    fun getBanciData(@Query("day") day: String, @Query("goods_id") goods_id: Int): Observable<BaseResp<List<BanciData>>>

    /**
     * This shares the "goods" path with ShoppingApi.getGoodsList, and sends its page number as
     * "page" too.
     */
    @GET("goods")
    fun getHealthInfo(@Query("points") points: Int, @Query("page") p: Int, @Query("page_size") page_size: Int): Observable<BaseResp<HealthInfo>>
}
