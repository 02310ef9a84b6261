package com.lanvano.generalloanlib.models

/**
 * 截屏提醒弹窗内容，pessimisticButton 为空时只显示一个按钮
 */
data class ScreenshotPromptDialogVO(
    val title: String?,
    val message: String?,
    val positiveButton: String?,
    val pessimisticButton: String?,
    val actionUrl: String?
)
