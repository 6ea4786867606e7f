/*
 * Supplies the BaseApplication it was given as the Context for AppComponent, scoped as a
 * singleton.
 */
package com.kotlin.base.injection.module

import android.content.Context
import com.prinoza.baselibrary.common.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val context: BaseApplication) {
    @Singleton
    @Provides
    fun providesContext(): Context = context
}
