/*
 * Lets a Retrofit service method declared to return ApiPrefetch produce an unexecuted ApiPrefetch
 * that wraps its call. Any other return type is left to other factories.
 */
package com.lanvano.generalloanlib.network.prefetch

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiPrefetchAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (returnType != ApiPrefetch::class.java) {
            return null
        }

        return object : CallAdapter<Void, ApiPrefetch?> {
            /**
             * Void as the response type means no body is converted through this adapter.
             */
            override fun responseType(): Type = Void::class.java
            override fun adapt(call: Call<Void?>): ApiPrefetch {
                return ApiPrefetch(call, retrofit, annotations)
            }
        }
    }
}
