package com.lanvano.banana.authentication.liveness

import com.lanvano.banana.models.request.WbFaceDetectResult

interface TencentLivenessCallback {
    /**
     * isSuccess carries only the outcome; the SDK's raw data arrives separately through
     * onFaceDetectResult.
     */
    fun onLivenessFinished(isSuccess: Boolean, scene: String)

    /**
     * 腾讯SDK 返回的 original data 数据
     */
    fun onFaceDetectResult(faceDetectResult: WbFaceDetectResult, scene: String)
}
