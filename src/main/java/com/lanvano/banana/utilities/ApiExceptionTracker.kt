/*
 * Reports a failed API request as the analytics event tech_app_api_request_exception, carrying the
 * endpoint enum's name and the throwable's simple class name; an exception thrown while tracking
 * goes to DevUtil.report instead of reaching the caller.
 */
package com.lanvano.banana.utilities

import com.lanvano.generalloanlib.utils.DevUtil
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import org.json.JSONObject

object ApiExceptionTracker {
    enum class ApiPath {
        HOMEV2,
        MINE_PAGE
    }

    @JvmStatic
    fun reportApiException(apiPath: ApiPath, throwable: Throwable?) {
        try {
            // A null throwable is reported as Unknown.
            val exceptionType = throwable?.javaClass?.simpleName ?: "Unknown"
            ThirdPartEventUtils.trackSensorsEventDefault(
                "tech_app_api_request_exception"
            ) {
                addEventParams(apiPath, exceptionType, it)
            }
        } catch (e: Exception) {
            DevUtil.report(e)
        }
    }

    private fun addEventParams(
        apiPath: ApiPath,
        exceptionType: String,
        jsonObject: JSONObject
    ) {
        jsonObject.put("api_path", apiPath.name)
        jsonObject.put("exception_type", exceptionType)
    }
}
