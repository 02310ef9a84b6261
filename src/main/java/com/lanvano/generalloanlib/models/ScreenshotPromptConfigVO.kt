package com.lanvano.generalloanlib.models

/**
 * 截屏提醒配置：当前页面地址匹配 regexList 中任一正则时生效
 */
data class ScreenshotPromptConfigVO(
    val regexList: List<String>?,
    val dialogConfig: ScreenshotPromptDialogConfigVO?
)
