/*
 * Retrofit call-adapter factory for Call<T> return types. When a response body is an IResponse
 * whose isSuccess is false, the caller's callback gets onFailure with an ApiErrorException. The
 * adapter returns a delegating Call: enqueue inspects the body, and every other method forwards to
 * the wrapped call. Because execute forwards directly, it skips the check.
 */
package com.caldevio.android.bananalibrary.net

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SuspendCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory.
        if (Call::class.java != getRawType(returnType)) {
            return null
        }
        if (returnType !is ParameterizedType) {
            return null
        }
        // For Call<User>, the upper bound of the first type argument, User, becomes the response
        // type used to pick the body converter.
        val type = getParameterUpperBound(0, returnType)
        return SuspendCallAdapter<Any>(type)
    }

    class SuspendCallAdapter<ReturnT>(private val responseType: Type) :
        CallAdapter<ReturnT, Call<ReturnT>> {
        override fun adapt(originCall: Call<ReturnT>): Call<ReturnT> {
            return object : Call<ReturnT> {
                override fun enqueue(callback: Callback<ReturnT>) {
                    return originCall.enqueue(object : Callback<ReturnT> {
                        override fun onFailure(call: Call<ReturnT>, t: Throwable) {
                            callback.onFailure(call, t)
                        }

                        override fun onResponse(call: Call<ReturnT>, response: Response<ReturnT>) {
                            // A null body, such as an error status or an empty body, is passed on
                            // unchanged.
                            val body = response.body() ?: return callback.onResponse(call, response)
                            if (body is IResponse) {
                                val model = body
                                if (!model.isSuccess) {
                                    // This goes through the wrapper's own onFailure, which hands
                                    // the exception to the caller's callback.
                                    onFailure(call, ApiErrorException(body, response.raw()))
                                    return
                                }
                            }
                            callback.onResponse(call, response)
                        }

                    })
                }

                override fun isExecuted(): Boolean {
                    return originCall.isExecuted
                }

                override fun clone(): Call<ReturnT> {
                    // Re-adapting the cloned call keeps the success check on the clone.
                    return adapt(originCall.clone())
                }

                override fun isCanceled(): Boolean {
                    return originCall.isCanceled
                }

                override fun cancel() {
                    originCall.cancel()
                }

                override fun request(): Request {
                    return originCall.request()
                }

                override fun timeout(): Timeout {
                    return originCall.timeout()
                }

                override fun execute(): Response<ReturnT> {
                    return originCall.execute()
                }
            }
        }

        override fun responseType(): Type {
            return responseType
        }
    }
}
