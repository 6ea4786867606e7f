/*
 * Binds the BlossomService interface to BlossomServiceImpl, which Dagger constructs and passes in,
 * so requesters of the interface receive that instance.
 */
package com.fendavex.yabai.injection.module

import com.fendavex.yabai.service.BlossomService
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import dagger.Module
import dagger.Provides

@Module
class BlossomModule {
    @Provides
    fun providesDoctorService(blossomServiceImpl: BlossomServiceImpl): BlossomService {
        return blossomServiceImpl
    }
}
