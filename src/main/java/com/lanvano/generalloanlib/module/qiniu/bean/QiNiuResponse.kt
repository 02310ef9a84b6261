/*
 * Wraps the Qiniu result key, ResponseInfo and JSON body, and exposes the key and info through
 * OSSResponse as ossKey and rawResponse.
 */
package com.lanvano.generalloanlib.module.qiniu.bean

import com.lanvano.generalloanlib.models.OSSResponse
import com.qiniu.android.http.ResponseInfo
import org.json.JSONObject

/**
 * 七牛的 http result 包装类
 */
data class QiNiuResponse(val key: String?,
                         val info: ResponseInfo,
                         val response: JSONObject?) : OSSResponse {

    override val ossKey: String?
        get() = key

    override val rawResponse: ResponseInfo
        get() = info

}
