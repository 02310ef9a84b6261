/*
 * Upload failure carrying an optional key, the provider name and an extra payload.
 */
package com.lanvano.generalloanlib.module.oss

class OSSException(
    val key: String?,
    val provider: String,
    val extra: Any? = null
) : Exception()
