package com.lanvano.generalloanlib.models

/**
 * url may be null even when the body exists.
 */
data class CancelAccountResponseBody(
        val url: String? // 注销账户 H5 链接
)
