/*
 * Wraps the home-screen requests of IndexApi in methods that build the service from
 * RetrofitFactory on every call and return its Observable unchanged. Location-dependent calls read
 * the X/Y coordinates and city from LoginUtils at the moment the method runs, so the request
 * reflects whatever LoginUtils holds then rather than a value captured earlier. Paged calls fix
 * the page size at 20.
 */
package com.fendavex.yabai.data.repository

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.data.api.IndexApi
import com.fendavex.yabai.data.entity.BanciData
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.IndexData
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult

import io.reactivex.Observable

import javax.inject.Inject

/**
 * 首页接口类
 */
class IndexRepository @Inject constructor() {

    /**
     * Both coordinates are converted to strings before sending, and the city is sent alongside
     * them, so the home data is requested for the current stored position.
     */
    fun getIndexData(): Observable<BaseResp<IndexData>> {
        return RetrofitFactory.getInstance().create(IndexApi::class.java).getIndexData(LoginUtils.getLocationX().toString(), LoginUtils.getLocationY().toString(), LoginUtils.getCity())
    }

    /**
     * Every filter argument is forwarded unchanged after the three location values, with nullable
     * ones passed as null. A page size of 20 is appended after page, so page 3 requests the third
     * block of 20 sellers.
     */
    fun getSellerData(distance: String?,free: String?, district:String?, cbd_id: String?, subway: String?, subway_stop_id: String?, sort: Int, category_id: String?, day: String?, shift: String?, page: Int): Observable<BaseResp<ResultListData<StoreResult>>> {
        return RetrofitFactory.getInstance().create(IndexApi::class.java).getSellerData(LoginUtils.getLocationX().toString(), LoginUtils.getLocationY().toString(), LoginUtils.getCity(),distance,free,district,cbd_id,subway,subway_stop_id,sort,category_id, day, shift, page, 20)
    }

    /**
     * The first argument is always the constant 1. Only the page number p varies, and the page
     * size is fixed at 20.
     */
    fun getHealthInfo(p: Int): Observable<BaseResp<HealthInfo>> {
        return RetrofitFactory.getInstance().create(IndexApi::class.java).getHealthInfo(1, p, 20)
    }

    fun getSearchData(): Observable<BaseResp<List<SearchData>>> {
        return RetrofitFactory.getInstance().create(IndexApi::class.java).getSearchData()
    }

    /**
     * Filter options depend only on the city stored in LoginUtils, not on the coordinates.
     */
    fun getFilterData(): Observable<BaseResp<FilterData>> {
        return RetrofitFactory.getInstance().create(IndexApi::class.java).getFilterData(LoginUtils.getCity())
    }

    fun getBanciData(day: String, goodId: Int): Observable<BaseResp<List<BanciData>>> {
        return RetrofitFactory.getInstance().create(IndexApi::class.java).getBanciData(day, goodId)
    }
}
