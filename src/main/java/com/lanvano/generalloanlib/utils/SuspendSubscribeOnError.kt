/*
 * Adapts an error callback that takes a throwable and a base response into a call to
 * SuspendSubscribeObserver.handleError for its owner.
 */
package com.lanvano.generalloanlib.utils

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

internal class SuspendSubscribeOnError(
    private val owner: SuspendSubscribeObserver<*>
) : Function2<Throwable?, YqdBaseResponse?, Unit> {

    override fun invoke(e: Throwable?, response: YqdBaseResponse?) {
        SuspendSubscribeObserver.handleError(owner, e, response)
    }
}
