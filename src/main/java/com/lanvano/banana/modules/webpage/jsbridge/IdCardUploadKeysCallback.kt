/*
 * Takes the front and back image keys from a finished ID-card upload and answers the JavaScript
 * callback with both keys as one JSON object, serialized with the web fragment's Gson.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.banana.models.IdCardImgUploadParams

internal class IdCardUploadKeysCallback(
    private val callback: CallBackFunction,
    private val helper: IdCardOcrHelper
) : (String, String) -> Unit {

    override fun invoke(frontImageKey: String, backImageKey: String) {
        onKeysUploaded(frontImageKey, backImageKey)
    }

    private fun onKeysUploaded(frontImageKey: String, backImageKey: String) {
        val jsonParam =
            helper.webPageFragment.gson.toJson(IdCardImgUploadParams(frontImageKey, backImageKey))
        callback.onCallBack(jsonParam)
    }
}
