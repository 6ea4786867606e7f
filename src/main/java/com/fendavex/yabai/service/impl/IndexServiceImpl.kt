/*
 * Exposes seller listings, index content, health info, search data, filter data and banci lists.
 * Each method hands its arguments to an injected IndexRepository and runs the returned Observable
 * through convert() to reach the declared payload type. No state is held besides the repository,
 * so once injection has run the methods can be called in any order.
 */
package com.fendavex.yabai.service.impl

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.ext.convert
import com.fendavex.yabai.data.entity.BanciData
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.IndexData
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.data.repository.IndexRepository
import com.fendavex.yabai.service.IndexService
import io.reactivex.Observable
import javax.inject.Inject

class IndexServiceImpl @Inject constructor() : IndexService {
    /**
     * Filled by member injection rather than the constructor; every method reads it, so any call
     * made before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: IndexRepository

    /**
     * All eleven arguments go to the repository unchanged and in the same order; nullable filters
     * are passed on as null, with no defaults filled in at this layer.
     */
    override fun getSellerData(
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
    ): Observable<ResultListData<StoreResult>> {
        // Several parameters share the type String?, so swapping two of them here would still
        // compile but send values under the wrong names.
        return repository.getSellerData(
            distance,
            free,
            district,
            cbd_id,
            subway,
            subway_stop_id,
            sort,
            category_id,
            day,
            shift,
            page
        ).convert()
    }

    override fun getIndexData(): Observable<IndexData> {
        return repository
            .getIndexData()
            .convert()
    }

    override
    fun getHealthInfo(p: Int): Observable<HealthInfo> {
        return repository
            .getHealthInfo(p)
            .convert()
    }

    override
    fun getSearchData(): Observable<List<SearchData>> {
        return repository
            .getSearchData()
            .convert()
    }

    override
    fun getFilterData(): Observable<FilterData> {
        return repository
            .getFilterData()
            .convert()
    }

    /**
     * day and goodId are passed on exactly as given; this layer does not check the format of the
     * day string.
     */
    override fun getBanciData(day: String, goodId: Int): Observable<List<BanciData>> {
        return repository
            .getBanciData(day, goodId)
            .convert()
    }
}
