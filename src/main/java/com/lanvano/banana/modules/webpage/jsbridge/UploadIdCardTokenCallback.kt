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
        // With no upload token nothing is uploaded, and the page gets the same empty string as on
        // upload failure.
        if (it == null) {
            callback.onCallBack("")
            return
        }

        // On success the page receives both image keys as JSON.
        helper.uploadIdCardImages(
            params = params,
            qiniuToken = it,
            uploadSuccessCallback = { frontImageKey, backImageKey ->
                callback.onCallBack(
                    helper.fragment.gson.toJson(
                        IdCardImgUploadParams(
                            frontImageKey = frontImageKey,
                            backImageKey = backImageKey
                        )
                    )
                )
            },
            uploadErrorCallback = {
                callback.onCallBack("")
            }
        )
    }
}
