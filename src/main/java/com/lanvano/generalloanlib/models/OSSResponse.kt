/*
 * Implementers expose a nullable key and an untyped raw response object.
 */
package com.lanvano.generalloanlib.models

/**
 * OSS资源类型引用
 */
interface OSSResponse {
    val ossKey: String?
    val rawResponse: Any?
}
