/*
 * Continues an ID-card upload once a token arrives. It passes the request params and token to
 * helper.uploadImagesToQiniu, then answers the bridge callback with the front and back keys as
 * JSON, or with an empty string when the upload fails.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.banana.models.IdCardImgUploadParams
import com.lanvano.banana.models.UploadIdCard2QiniuJsParams

internal class IdCardUploadTokenCallback(
    private val callback: CallBackFunction,
    private val helper: IdCardOcrHelper,
    private val params: UploadIdCard2QiniuJsParams
) : (String?) -> Unit {

    override fun invoke(token: String?) {
        onQiniuTokenReceived(token)
    }

    private fun onQiniuTokenReceived(token: String?) {
        // With a null token the flow stops here and no upload is tried.
        if (token == null) {
            callback.onCallBack("")
            return
        }
        helper.uploadImagesToQiniu(
            params, token,
            { front: String, back: String ->
                val jsonParam =
                    helper.webPageFragment.gson.toJson(
                        IdCardImgUploadParams(
                            front,
                            back
                        )
                    )
                callback.onCallBack(jsonParam)
            },
            {
                // 上传失败时返回空数据
                callback.onCallBack("")
            }
        )
    }
}
