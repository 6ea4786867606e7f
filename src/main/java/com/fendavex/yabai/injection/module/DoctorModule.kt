/*
 * Binds DoctorService to DoctorServiceImpl; Dagger constructs the implementation and returns it
 * wherever the interface is requested.
 */
package com.fendavex.yabai.injection.module

import com.fendavex.yabai.service.DoctorService
import com.fendavex.yabai.service.impl.DoctorServiceImpl
import dagger.Module
import dagger.Provides

@Module
class DoctorModule {
    @Provides
    fun providesDoctorService(doctorServiceImpl: DoctorServiceImpl): DoctorService {
        return doctorServiceImpl
    }
}
