/*
 * Carries the object key and cause when starting an upload throws.
 */
package com.lanvano.generalloanlib.module.oss.ali

class AliOSSException(
    val key: String,
    val throwable: Throwable?
) : Exception()
