/*
 * Upload credentials tagged with style ALIYUN, an UploadTokenModel subtype whose bucket, endpoint,
 * keys and token are all nullable.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("ALIYUN")
data class AliUploadTokenModel(
    val bucket: String?,
    val endpoint: String?,
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val securityToken: String?
) : UploadTokenModel()
