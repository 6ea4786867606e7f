/*
 * Passes through a BaseData-derived value whose status is 1, and errors for any other status.
 */
package com.prinoza.baselibrary.rx

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 *
 * 过滤T
 */
class BaseFuncT<T : BaseData> : Function<T, Observable<T>> {
    override
    fun apply(t: T): Observable<T> {
        when (t.status) {
            -2 -> return Observable.error(TokenInvalidException(t.msg, t.status))
            1 -> return Observable.just(t)
        }
        // Any status other than 1 or -2, for example 0, ends here as a BaseException.
        return Observable.error(BaseException(t.status, t.msg))
    }

}
