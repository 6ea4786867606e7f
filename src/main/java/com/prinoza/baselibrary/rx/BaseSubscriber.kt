/*
 * Observer that routes stream outcomes to a BaseView: completion may hide loading, while errors
 * always hide it and are dispatched by exception type to the matching view callback.
 */
package com.prinoza.baselibrary.rx

import android.util.Log

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.utils.LoginUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

/**
 *
 *订阅者
 */
open class BaseSubscriber<T> constructor(
    val baseView: BaseView,
    var isHideLoading: Boolean = true
) : Observer<T> {


    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T) {
        //解析到T的时候

    }

    override fun onComplete() {
        // isHideLoading only governs completion; onError hides loading regardless of this flag.
        if (isHideLoading) {
            baseView.hideLoading()
        }
    }

    override fun onError(e: Throwable) {
        baseView.hideLoading()
        if (e is HttpException) {
            Log.e("hqy", "error--" + e.response().toString())
        }
        // Throwables other than these three types, including HttpException, only hide loading and
        // get no view callback.
        if (e is BaseException) {
            baseView.onError(e.msg, e.status)
        } else if (e is DataNullException) {
            baseView.onDataIsNull()
        } else if (e is TokenInvalidException) {
            // After token expiry is reported, the saved login status is cleared before the login
            // screen starts.
            baseView.onTokenInvalid(e.msg, e.code)
            LoginUtils.saveLoginStatus(false, "")
            baseView.startLogin()
        }

    }

}
