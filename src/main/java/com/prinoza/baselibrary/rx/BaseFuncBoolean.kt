/*
 * Maps a BaseResp to true on status 1, ignoring its result, and to an error Observable otherwise.
 */
package com.prinoza.baselibrary.rx

import com.prinoza.baselibrary.data.protocol.BaseResp

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 泛型的好处：订阅者通过传入泛型，可以获得相应的数据对象，使得数据值得处理过程过于泛化
 */
class BaseFuncBoolean<T> : Function<BaseResp<T>, Observable<Boolean>> {

    override
    fun apply(t: BaseResp<T>): Observable<Boolean> {
        // This must precede the non-1 branch: status -2 yields TokenInvalidException, while status
        // 0 yields BaseException.
        if (t.status == -2) {
            return Observable.error(TokenInvalidException(t!!.msg, t!!.status))
        } else if (t.status != 1) {
            return Observable.error(BaseException(t!!.status, t!!.msg))
        } else {
            return Observable.just(true)
        }
    }

}
