package com.lanvano.banana.models

import java.io.Serializable

/**
 * 活体检测结果存储类，用于标识结果来源
 */
data class LivenessStorageResult(
    val provider: String,  // 检测提供商
    val result: Any?,      // 检测结果
    val scene: String,     // 使用的场景
    val orderId: String? = null
) : Serializable
