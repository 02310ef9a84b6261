/*
 * Holds a page type string, with two known values given as companion constants; type itself
 * accepts any string or null.
 */
package com.lanvano.banana.models

data class JsIdCardPageInitData(
    val type: String?
) {
    companion object {
        const val PAGE_TYPE_AUTH = "auth"
        const val PAGE_TYPE_RETAIN_AUTH = "retainAuth"
    }
}
