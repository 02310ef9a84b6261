/*
 * Adapts an Alibaba Cloud OSS upload result to the OSSResponse interface by exposing its own key
 * and result fields.
 */
package com.lanvano.generalloanlib.models

import com.alibaba.sdk.android.oss.model.PutObjectResult

data class AliOSSResponse(
    val key: String?,
    val result: PutObjectResult?
) : OSSResponse {
    override val rawResponse: PutObjectResult? get() = result
    override val ossKey: String? get() = key
}
