/*
 * Upload token model tagged "QINIU" that extends UploadTokenModel with a nullable token.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style(value = "QINIU")
data class QiNiuUploadTokenModel(
    val token: String?
): UploadTokenModel()
