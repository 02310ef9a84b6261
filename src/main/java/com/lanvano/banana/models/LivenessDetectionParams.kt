/*
 * Serializable liveness-check options; every field has a default, so an empty constructor call is
 * valid.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class LivenessDetectionParams(
    val useTencentDetection: Boolean = false,
    val scene: String = "AUTH_LIVEINESS",
    val orderId: String? = null,
    val livenessResultPageUrl: String? = null
) : Serializable
