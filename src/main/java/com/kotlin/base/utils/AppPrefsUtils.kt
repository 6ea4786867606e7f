/*
 * Thin key-value wrappers over the private preference file named app_prefs. Writes use apply and
 * so finish asynchronously; reads fall back to false, an empty string or a chosen int.
 */
package com.kotlin.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.prinoza.baselibrary.common.BaseApplication

/**
 * The app's SharedPreferences.
 */
object AppPrefsUtils {
    /**
     * Looked up again on each access through BaseApplication.context, so any call before the
     * application's onCreate fails on the unset lateinit.
     */
    private val sp: SharedPreferences
        get() = BaseApplication.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun getString(key: String): String = sp.getString(key, "") ?: ""

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)
}
