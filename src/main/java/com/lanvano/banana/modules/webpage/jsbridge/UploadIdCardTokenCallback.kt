/*
 * Uses a fetched token to upload both ID-card images. It answers the bridge with their keys as
 * JSON, or with an empty string.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.banana.models.IdCardImgUploadParams
import com.lanvano.banana.models.UploadIdCard2QiniuJsParams

internal class UploadIdCardTokenCallback(
    private val callback: CallBackFunction,
    private val helper: IdCardOcrHelper,
    private val params: UploadIdCard2QiniuJsParams
) {
    fun uploadWithToken(it: String?) {
        // A null token gets the same empty-string reply as an upload error, and no upload is
        // started.
        if (it == null) {
            callback.onCallBack("")
            return
        }

        helper.uploadImagesToQiniu(
            idCardImgUploadParams = params,
            token = it,
            onComplete = { frontImageKey: String, backImageKey: String ->
                callback.onCallBack(
                    helper.webPageFragment.gson.toJson(
                        IdCardImgUploadParams(
                            frontImage = frontImageKey,
                            backImage = backImageKey
                        )
                    )
                )
            },
            onError = {
                callback.onCallBack("")
            }
        )
    }
}
