/*
 * Sealed base type for upload tokens. Gson builds it through MultiStyleDeserializer, which the
 * MultiStyle annotation configures with modelKey "tokenInfo" and styleKey "provider".
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(modelKey = "tokenInfo", styleKey = "provider")
sealed class UploadTokenModel {

    val provider: String
        get() {
            // This when has no else branch, so it must cover every sealed subclass. A new subclass
            // without its own branch will not compile.
            return when (this) {
                is QiNiuUploadTokenModel -> QINIU
                is AliUploadTokenModel -> ALIYUN
            }
        }

    companion object {
        const val QINIU = "QINIU"
        const val ALIYUN = "ALIYUN"
    }
}
