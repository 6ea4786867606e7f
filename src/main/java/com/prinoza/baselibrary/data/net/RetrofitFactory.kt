package com.prinoza.baselibrary.data.net

import com.prinoza.baselibrary.R
import com.prinoza.baselibrary.common.BaseApplication
import com.prinoza.baselibrary.utils.LoginUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services. The server address is the system property "base.url" when it is
 * set, else the app's resource string base_url; every call carries the login token in the
 * "token" header.
 */
class RetrofitFactory private constructor() {

    companion object {
        @JvmField
        val instance = RetrofitFactory()

        @JvmStatic
        fun getInstance(): RetrofitFactory = instance

        /** The server's address, for the calls that don't go through Retrofit too. */
        @JvmStatic
        fun baseUrl(): String = System.getProperty("base.url") ?: BaseApplication.context.getString(R.string.base_url)
    }

    private val retrofit: Retrofit

    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", LoginUtils.getAuthId()).build())
            }
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
