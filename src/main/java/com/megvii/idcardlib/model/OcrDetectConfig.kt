package com.megvii.idcardlib.model

import java.io.Serializable

/**
 * OCR识别配置参数类
 *
 * 该类用于配置OCR识别过程中的各项检测参数，包括银行卡检测、边界检测、
 * 清晰度检测、高光检测、阴影检测和遮挡检测等。所有参数均为可选配置，
 * 提供了默认值。
 */
data class OcrDetectConfig (
    /**
     * 银行卡检测阈值
     */
    val isTargetCard : Float = 0.5f,

    /**
     * 边界内检测阈值
     */
    val inBound : Float = 0.5f,

    /**
     * 是否忽略边界检查
     */
    val isIgnoreInbound :Boolean = false,

    /**
     * 图像清晰度阈值
     */
    val clear : Float = 0.5f,

    /**
     * 是否忽略高光检测
     */
    val isIgnoreHighlight : Boolean = false,

    /**
     * 高光检测阈值
     */
    val highlightThreshold : Float = 0.5f,

    /**
     * 是否忽略阴影检测
     */
    val isIgnoreShadow : Boolean = false,

    /**
     * 阴影检测阈值
     */
    val shadowThreshold : Float = 0.5f,

    /**
     * 是否忽略遮挡检测
     */
    val isIgnoreOcclude : Boolean = true,

    /**
     * 遮挡检测阈值
     */
    val occludeThreshold : Float = 0.5f,

):Serializable
