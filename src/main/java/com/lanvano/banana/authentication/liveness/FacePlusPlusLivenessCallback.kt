package com.lanvano.banana.authentication.liveness

import com.lanvano.generalloanlib.models.FaceIdDetectResult

/**
 * Face++ 活体检测回调接口
 */
interface FacePlusPlusLivenessCallback {
    /**
     * 活体检测结果回调
     * 
     * @param result Face++ 返回的检测结果
     * @param scene 场景标识
     * @param orderId 订单 ID，可选
     */
    fun onDetectSuccess(result: FaceIdDetectResult, scene: String, orderId: String?)

    /**
     * 检测失败（含用户取消）
     */
    fun onDetectFailed(errorCode: Int?, errorMessage: String?, scene: String, orderId: String?)

    /**
     * 准备（取 token、预检测、相机）是否完成
     */
    fun onPrepareResult(isDetectFace: Boolean, scene: String, orderId: String?)
}
