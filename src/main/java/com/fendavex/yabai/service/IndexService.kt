package com.fendavex.yabai.service

import com.prinoza.baselibrary.data.filter.FilterData
import com.fendavex.yabai.data.entity.BanciData
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.IndexData
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult

import io.reactivex.Observable


/**
 * 首页
 */
interface IndexService {
    /**
     * 获取首页数据
     */
    fun getIndexData(): Observable<IndexData>

    /**
     * 获取筛选列表
     */
    fun getFilterData(): Observable<FilterData>

    /**
     * 获取商家列表
     */
    fun getSellerData(
        distance: String?,
        free: String?,
        district: String?,
        cbd_id: String?,
        subway: String?,
        subway_stop_id: String?,
        sort: Int,
        category_id: String?,
        day: String?,
        shift: String?,
        page: Int
    ): Observable<ResultListData<StoreResult>>

    /**
     * 查询班次
     */
    fun getBanciData(
        day: String,
        goodId: Int,
    ): Observable<List<BanciData>>

    /**
     * 搜索列表
     */
    fun getSearchData(): Observable<List<SearchData>>

    /**
     * 口腔小知识
     */
    fun getHealthInfo(p: Int): Observable<HealthInfo>

}
