package com.lanvano.banana.authentication.liveness

import com.lanvano.banana.models.request.WbFaceDetectResult

interface TencentLivenessCallback {
    /**
     * isSuccess carries only whether the SDK started; the SDK's raw data arrives separately
     * through onDetectSuccess or onDetectFailed.
     */
    fun onPrepareResult(isSuccess: Boolean, scene: String)

    /**
     * 腾讯SDK 返回的 original data 数据
     */
    fun onDetectSuccess(faceDetectResult: WbFaceDetectResult, scene: String)

    fun onDetectFailed(faceDetectResult: WbFaceDetectResult, scene: String)
}
