/*
 * Holds a failed call's error and response, and can run the stored default error handler with them
 * on request.
 */
package com.lanvano.generalloanlib.utils

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

class YqdApiErrorResult<T : YqdBaseResponse> internal constructor(
    // nullable
    val error: Throwable?,
    // nullable
    val result: T?,
    private val superOnError: (error: Throwable?, result: T?) -> Unit
) {
    fun callSuperOnError() = superOnError(error, result)
}
