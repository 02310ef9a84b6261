/*
 * Pairs a style string with the dialog info to show; type is a plain String, so values other than
 * the two companion constants are not rejected here.
 */
package com.lanvano.generalloanlib.models

/**
 * @Description: 截屏提醒弹窗配置
 **/
data class ScreenshotPromptDialogConfigVO(
    /**
     * 弹窗类型
     * @see [ScreenshotPromptDialogConfigVO.Companion.BUTTON_STYLE,ScreenshotPromptDialogConfigVO.Companion.ALERT_STYLE]
     */
    val type: String,
    // 弹窗信息
    val dialogInfo: ScreenshotPromptDialogVO
) {
    companion object {
        // 样式：BUTTON_STYLE
        const val BUTTON_STYLE = "BUTTON_STYLE"
        // 样式：ALERT_STYLE
        const val ALERT_STYLE = "ALERT_STYLE"
    }
}
