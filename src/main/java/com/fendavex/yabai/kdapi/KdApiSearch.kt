package com.fendavex.yabai.kdapi

import com.prinoza.baselibrary.data.net.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Looks up a parcel's tracking record. The app's server passes the question on to the courier
 * tracking service and answers with that service's record (a KdApiBean, not wrapped in BaseResp).
 */
class KdApiSearch private constructor() {

    /** Gets the record, or null when the lookup failed. */
    interface Callback {
        fun callback(bean: KdApiBean?)
    }

    internal interface TraceApi {
        /** shipper: the courier company's name as the order holds it; code: the tracking number. */
        @GET("express/trace")
        fun getTrace(@Query("shipper") shipper: String, @Query("code") code: String): Observable<KdApiBean>
    }

    /** Asks for the record of tracking number logisticCode with courier shipperName; answers on the main thread. */
    fun getKdTrace(shipperName: String, logisticCode: String, callback: Callback) {
        RetrofitFactory.getInstance().create(TraceApi::class.java)
            .getTrace(shipperName, logisticCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.callback(it) }, { callback.callback(null) })
    }

    companion object {
        private val shared by lazy { KdApiSearch() }

        @JvmStatic
        fun getInstance(): KdApiSearch = shared
    }
}
