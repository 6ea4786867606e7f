/*
 * Fetches a doctor's details, adding the stored location, which is read from LoginUtils each time
 * the method is called.
 */
package com.fendavex.yabai.data.repository

import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.data.api.DoctorApi
import com.fendavex.yabai.data.entity.DoctorInfo
import io.reactivex.Observable
import javax.inject.Inject

class DoctorRepository @Inject constructor() {
    fun getDoctorDetail(doctor_id: Int): Observable<BaseResp<DoctorInfo>> {
        // Both coordinates are turned into strings before they are sent, alongside the numeric
        // doctor_id.
        return RetrofitFactory.getInstance()
            .create(DoctorApi::class.java)
            .getDoctorDetail(
                doctor_id,
                LoginUtils.getLocationX().toString(),
                LoginUtils.getLocationY().toString()
            )
    }
}
