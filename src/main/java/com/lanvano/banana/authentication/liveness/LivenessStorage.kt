/*
 * Holds only the latest liveness result from either provider in one process-wide slot. Each store
 * call replaces the previous value, and getLastResult returns null until something is stored or
 * after clear runs.
 */
package com.lanvano.banana.authentication.liveness

import com.lanvano.banana.models.LivenessStorageResult

/**
 * 活体检测结果全局存储
 */
object LivenessStorage {
    const val PROVIDER_TENCENT = "TENCENT"
    const val PROVIDER_FACE_PLUS_PLUS = "FACE_PLUS_PLUS"

    private var lastResult: LivenessStorageResult? = null

    @JvmStatic
    fun store(
        provider: String,
        result: Any?,
        scene: String,
        orderId: String? = null
    ) {
        lastResult = LivenessStorageResult(provider, result, scene, orderId)
    }
    
    fun clear() {
        lastResult = null
    }

    fun getLastResult(): LivenessStorageResult? {
        return lastResult
    }

    fun setLastResult(lastResult: LivenessStorageResult?) {
        LivenessStorage.lastResult = lastResult
    }
}
