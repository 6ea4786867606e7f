/*
 * Fetches one doctor with a GET request, with doctor_id filling the path segment.
 */
package com.fendavex.yabai.data.api

import com.prinoza.baselibrary.data.protocol.BaseResp
import com.fendavex.yabai.data.entity.DoctorInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * x and y travel as query strings, passed through without conversion.
 */
interface DoctorApi {

    /**
     * 获取医生详情
     */
    @GET("doctors/{doctor_id}")
    fun getDoctorDetail(@Path("doctor_id") doctor_id: Int,
                        @Query("x") x: String,
                        @Query("y") y: String): Observable<BaseResp<DoctorInfo>>
}
