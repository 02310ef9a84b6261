/*
 * Passes every request unchanged down the OkHttp chain and returns its response, adding no
 * behaviour of its own.
 */
package com.caldevio.debugTools.mock

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 *mock拦截器
 *
 */
class MsMockIntercept : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

}
