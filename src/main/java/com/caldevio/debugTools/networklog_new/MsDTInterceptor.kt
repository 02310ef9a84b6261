/*
 * Forwards each request unchanged to the next OkHttp interceptor and returns its response.
 */
package com.caldevio.debugTools.networklog_new

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络请求拦截器
 */
class MsDTInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
