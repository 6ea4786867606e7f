/*
 * Dagger component for one screen. It builds on AppComponent, which it depends on, and exposes the
 * activity, the app context and the screen's lifecycle provider, drawn from ActivityModule and
 * LifecycleProviderModule.
 */
package com.kotlin.base.injection.component

import android.app.Activity
import android.content.Context
import com.kotlin.base.injection.module.ActivityModule
import com.kotlin.base.injection.module.LifecycleProviderModule
import com.prinoza.baselibrary.injection.ActivityScope
import com.trello.rxlifecycle3.LifecycleProvider
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class, LifecycleProviderModule::class])
interface ActivityComponent {
    fun activity(): Activity
    fun context(): Context
    fun lifecycleProvider(): LifecycleProvider<*>
}
