/*
 * Copies the status from an error JSON body onto the instance when it is a YqdBaseResponse, and
 * always returns null, so the only effect is that change.
 */
package com.lanvano.banana.network

import com.google.gson.Gson
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.caldevio.android.bananalibrary.net.IResponseErrorConverter
import javax.inject.Inject

class YqdResponseErrorConverter @Inject constructor() : IResponseErrorConverter {

    /**
     * Field-injected after construction, and reading it before injection throws.
     */
    @Inject
    lateinit var gson: Gson

    override fun <T> convert(instance: T, jsonString: String): T? {
        if (instance is YqdBaseResponse) {
            val errorResponse = gson.fromJson(
                jsonString,
                YqdBaseResponse::class.java
            )
            instance.status = errorResponse.status
        }
        return null
    }
}
