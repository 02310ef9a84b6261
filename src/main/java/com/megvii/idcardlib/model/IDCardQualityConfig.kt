/*
 * Groups the ID card quality check settings into one immutable, serializable value; every field
 * has a default, so callers name only what they override.
 */
package com.megvii.idcardlib.model

import java.io.Serializable

/**
 * Thresholds default to 0.5 and brightness bounds to 0.2 and 0.8; occlusion is the only check
 * ignored by default.
 */
data class IDCardQualityConfig(
    val ignoreHighlight: Boolean = false,
    val ignoreShadow: Boolean = false,
    val clear: Float = 0.5f,
    val inBound: Float = 0.5f,
    val targetCard: Float = 0.5f,
    val highlightThreshold: Float = 0.5f,
    val shadowThreshold: Float = 0.5f,
    val occludeThreshold: Float = 0.5f,
    val minBrightThreshold: Float = 0.2f,
    val maxBrightThreshold: Float = 0.8f,
    val ignoreOcclude: Boolean = true,
    val ignoreInbound: Boolean = false,
    val allowConvert: Boolean = false,
    val detectIdCard: Boolean = false,
    val detectPortrait: Boolean = false,
) : Serializable
