/*
 * Serves doctor details by passing the id to an injected repository and running its Observable
 * through convert() to yield DoctorInfo.
 */
package com.fendavex.yabai.service.impl

import com.prinoza.baselibrary.ext.convert
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.repository.DoctorRepository
import com.fendavex.yabai.service.DoctorService
import io.reactivex.Observable
import javax.inject.Inject

class DoctorServiceImpl @Inject constructor() : DoctorService {
    /**
     * Set by member injection after the empty constructor runs, so a call before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: DoctorRepository

    override fun getDoctorDetail(doctor_id: Int): Observable<DoctorInfo> {
        return repository.getDoctorDetail(doctor_id).convert()
    }

}
