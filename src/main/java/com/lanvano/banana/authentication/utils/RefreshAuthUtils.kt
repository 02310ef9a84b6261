/*
 * Wraps two requests, refresh auth and load credits status, in YqdObserver subscriptions that
 * report the outcome through plain onSuccess and onError callbacks. Both methods have the same
 * shape and return nothing the caller can wait on.
 */
package com.lanvano.banana.authentication.utils

import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.models.SubmitCreditsResponse
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver

object RefreshAuthUtils {
    /**
     * 刷新认证
     */
    @JvmStatic
    fun refreshAuth(baseActivity: YqdBaseActivity, onSuccess: ()->Unit, onError: ()->Unit) {
        // The !! makes a null observable from refreshAuth throw at once, instead of skipping the
        // request.
        baseActivity.commonApiHelper.retrofitApiHelper.refreshAuth()!!.subscribe(object : YqdObserver<YqdBaseResponse>(baseActivity) {
            override fun onSuccess(result: YqdBaseResponse?) {
                onSuccess.invoke()
            }

            override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {
                // The base handleError runs first and keeps its default error handling; onError is
                // called after it.
                super.handleError(throwable, result)
                onError.invoke()
            }

        })
    }
    /**
     * 刷新credits status
     */
    @JvmStatic
    fun refreshCreditsStatus(baseActivity: YqdBaseActivity, onSuccess: ()->Unit, onError: ()->Unit) {
        baseActivity.commonApiHelper.retrofitApiHelper.loadCreditsStatusInfo()!!.subscribe(object : YqdObserver<SubmitCreditsResponse>(baseActivity) {
            override fun onSuccess(result: SubmitCreditsResponse?) {
                onSuccess.invoke()
            }

            override fun handleError(throwable: Throwable?, result: SubmitCreditsResponse?) {
                super.handleError(throwable, result)
                onError.invoke()
            }

        })
    }
}
