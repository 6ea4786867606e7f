/*
 * Supplies the activity it was constructed with to ActivityComponent, under ActivityScope.
 */
package com.kotlin.base.injection.module

import android.app.Activity
import com.prinoza.baselibrary.injection.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: Activity) {
    @ActivityScope
    @Provides
    fun providesActivity(): Activity = activity
}
