/*
 * Carries a failed upload's nullable key and the underlying exception as fields, and calls super()
 * with no cause.
 */
package com.lanvano.generalloanlib.module.qiniu

class QiNiuUploadException : Exception {
    val key: String?
    val exception: Exception

    constructor(key: String?, exception: Exception) : super() {
        this.key = key
        this.exception = exception
    }
}
