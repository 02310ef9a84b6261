/*
 * Pairs a fixed status string with an optional message describing how a data request ended.
 */
package com.lanvano.generalloanlib.models

data class DataRequireResult(val status: String, val message: String?) {
    companion object {
        /**
         * Each constant names one outcome: success, an empty result, an exception, or a null
         * callback, context or cursor.
         */
        const val STATUS_CALLBACK_NULL = "CallbackNull"
        const val STATUS_CONTEXT_NULL = "ContextNull"
        const val STATUS_CURSOR_NULL = "CursorNull"
        const val STATUS_EMPTY = "Empty"
        const val STATUS_EXCEPTION = "Exception"
        const val STATUS_SUCCESS = "Success"
    }
}
