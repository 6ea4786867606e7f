/*
 * Binds IndexService to IndexServiceImpl; Dagger builds the implementation and supplies it
 * wherever the interface is injected.
 */
package com.fendavex.yabai.injection.module

import com.fendavex.yabai.service.IndexService
import com.fendavex.yabai.service.impl.IndexServiceImpl
import dagger.Module
import dagger.Provides

@Module
class IndexModule {
    @Provides
    fun providesIndexService(indexServiceImpl: IndexServiceImpl): IndexService {
        return indexServiceImpl
    }
}
