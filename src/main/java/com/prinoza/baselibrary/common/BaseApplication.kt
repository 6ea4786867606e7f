/*
 * Used as the base of the app's Application. onCreate fills the static context first and then
 * builds the component that ActivityComponent builds on.
 */
package com.prinoza.baselibrary.common

import android.app.Application
import android.content.Context
import com.kotlin.base.injection.component.AppComponent
import com.kotlin.base.injection.component.DaggerAppComponent
import com.kotlin.base.injection.module.AppModule

/**
 * Keeps the application context and the app-wide Dagger component.
 */
open class BaseApplication : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Assigned first because code such as AppPrefsUtils reads this static field. Reading it
        // before onCreate throws UninitializedPropertyAccessException.
        context = this
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }

    companion object {
        lateinit var context: Context
    }
}
