/*
 * Turns an RxJava Observable of Retrofit responses into a suspend call: it subscribes a
 * SuspendSubscribeObserver that holds the activity and the cancellable continuation, whose
 * resumption gives the result.
 */
package com.lanvano.generalloanlib.utils

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.YqdBaseResponse

import io.reactivex.Observable

import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Response

suspend fun <T : YqdBaseResponse> Observable<Response<T>>.suspendSubscribe(
    activity: YqdCommonActivity
): YqdApiResult<T> {
    return suspendCancellableCoroutine<YqdApiResult<T>> { cont ->
        this.subscribe(SuspendSubscribeObserver(activity, cont))
    }
}
