/*
 * Unwraps a BaseResp into its result, turning non-success statuses and a missing result into error
 * Observables for the subscriber.
 */
package com.prinoza.baselibrary.rx

import com.prinoza.baselibrary.data.protocol.BaseResp

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 泛型的好处：订阅者通过传入泛型，可以获得相应的数据对象，使得数据值得处理过程过于泛化
 */
class BaseFunc<T : Any> : Function<BaseResp<T>, Observable<T>> {
    override
    fun apply(t: BaseResp<T>): Observable<T> {
        // Status -2 is tested before the general non-1 check, so it becomes TokenInvalidException
        // rather than BaseException.
        return if (t.status == -2) Observable.error(TokenInvalidException(t.msg, t.status)) else if (t.status != 1) {
            Observable.error(BaseException(t!!.status, t!!.msg))
        } else if (t.result == null) {
            Observable.error(DataNullException())//这时提示一下空数据的错误消息
        } else {
            Observable.just(t.result)
        }
    }

}
