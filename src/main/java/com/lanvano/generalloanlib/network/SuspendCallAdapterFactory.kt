/*
 * Wraps each Retrofit Call so that, when enqueued, a body implementing IResponse whose isSuccess()
 * is false reaches the caller as an ApiErrorException failure instead of a normal response. The
 * factory accepts only parameterized Call return types and returns a SuspendCallAdapter for the
 * inner type. The adapter wraps the delegate in an anonymous Call whose other members forward
 * straight to it.
 */
package com.lanvano.generalloanlib.network

import com.caldevio.android.bananalibrary.net.ApiErrorException
import com.caldevio.android.bananalibrary.net.IResponse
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
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call::class.java != getRawType(returnType)) {
            return null
        }
        // check's lambda is inline, so this return exits get with null for a raw Call instead of
        // throwing, and Retrofit then tries the next factory.
        check(returnType is ParameterizedType) {
            return null
        }

        // For Call<Foo> this yields Foo, and a wildcard such as Call<? extends Foo> also yields
        // Foo.
        val responseType = getParameterUpperBound(0, returnType)
        return SuspendCallAdapter<Any?>(responseType)
    }

    class SuspendCallAdapter<ReturnT>(private val returnType: Type) :
        CallAdapter<ReturnT, Call<ReturnT>> {

        override fun responseType(): Type = returnType

        override fun adapt(originCall: Call<ReturnT>): Call<ReturnT> {
            return object : Call<ReturnT> {
                override fun enqueue(callback: Callback<ReturnT>) {
                    originCall.enqueue(object : Callback<ReturnT> {
                        override fun onResponse(
                            call: Call<ReturnT>,
                            response: Response<ReturnT>
                        ) {
                            val body = response.body()
                            // Bodies that are not IResponse pass through unchanged, and so do null
                            // bodies such as those of error statuses.
                            if (body is IResponse && !body.isSuccess()) {
                                // Going through this wrapper's own onFailure delivers the error to
                                // the caller's callback the same way as a transport failure.
                                onFailure(call, ApiErrorException(body, response.raw()))
                                return
                            }
                            callback.onResponse(call, response)
                        }

                        override fun onFailure(call: Call<ReturnT>, t: Throwable) {
                            callback.onFailure(call, t)
                        }
                    })
                }

                override fun isExecuted(): Boolean {
                    return originCall.isExecuted
                }

                /**
                 * Re-adapting the clone keeps the IResponse check on the copy.
                 */
                override fun clone(): Call<ReturnT> {
                    return adapt(originCall.clone())
                }

                override fun isCanceled(): Boolean {
                    return originCall.isCanceled
                }

                override fun cancel() {
                    originCall.cancel()
                }

                /**
                 * Synchronous execution returns the delegate's response as is, so the IResponse
                 * check runs only in enqueue.
                 */
                override fun execute(): Response<ReturnT> {
                    return originCall.execute()
                }

                override fun request(): Request {
                    return originCall.request()
                }

                override fun timeout(): Timeout {
                    return originCall.timeout()
                }
            }
        }
    }
}
