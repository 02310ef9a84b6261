/*
 * Replies to the bridge callback with the two uploaded image keys, turned into JSON by the
 * fragment's Gson instance.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.banana.models.IdCardImgUploadParams

internal class UploadIdCardImagesCallback(
    val callback: CallBackFunction,
    private val helper: IdCardOcrHelper
) {
    /**
     * The first argument becomes frontImage and the second backImage, so callers must pass them in
     * that order.
     */
    fun onImagesUploaded(frontImageKey: String, backImageKey: String) {
        callback.onCallBack(
            helper.webPageFragment.gson.toJson(
                IdCardImgUploadParams(
                    frontImage = frontImageKey,
                    backImage = backImageKey
                )
            )
        )
    }
}
