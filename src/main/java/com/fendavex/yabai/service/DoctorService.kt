/*
 * Declares one lookup: an integer doctor_id in, an Observable of DoctorInfo out.
 */
package com.fendavex.yabai.service

import com.fendavex.yabai.data.entity.DoctorInfo

import io.reactivex.Observable

interface DoctorService {

    /**
     * 获取医生详情
     */
    fun getDoctorDetail(doctor_id: Int): Observable<DoctorInfo>
}
