/*
 * Wraps an API call outcome as either a success (result only, no-op handler) or a failure (result,
 * error and default error handler). Callers read it through requireResult, getOrNull or
 * getOrThrow, which can run the default handler on failure, or turn a failure into a
 * YqdApiErrorResult.
 */
package com.lanvano.generalloanlib.utils

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

class YqdApiResult<T : YqdBaseResponse> private constructor(
    // nullable
    private var result: T?,
    // nullable
    private var error: Throwable?,
    private var superOnError: (error: Throwable?, result: T?) -> Unit,
    private var success: Boolean
) {

    constructor(result: T?) : this(
        result, null, { _, _ -> }, true
    )

    constructor(
        result: T?,
        error: Throwable?,
        superOnError: (error: Throwable?, result: T?) -> Unit
    ) : this(
        result, error, superOnError,
        false
    )

    fun toErrorResult(): YqdApiErrorResult<T> {
        // Throws IllegalStateException when called on a success.
        check(!success)
        return YqdApiErrorResult(error, result, superOnError)
    }

    /**
     * 要求 [success] 且接口返回非 null
     */
    fun requireResult(): T {
        // The local copy of the var field allows the smart cast to non-null.
        val result = result
        check(success && result != null)
        return result
    }

    /**
     * A null return can mean either a failure or a successful call with a null result.
     */
    fun getOrNull(callDefaultOnError: Boolean = true): T? {
        return if (success) {
            result
        } else {
            if (callDefaultOnError) {
                superOnError(error, result)
            }
            null
        }
    }

    fun getOrThrow(callDefaultOnError: Boolean = true): T {
        return if (success) {
            result!!
        } else {
            if (callDefaultOnError) {
                superOnError(error, result)
            }
            // If a failure has a null error, this throws a NullPointerException instead.
            throw error!!
        }
    }

    fun isSuccess(): Boolean {
        return success
    }
}
