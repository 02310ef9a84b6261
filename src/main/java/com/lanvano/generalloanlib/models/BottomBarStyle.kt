package com.lanvano.generalloanlib.models

import java.io.Serializable

/**
 * 底部广告样式
 */
data class BottomBarStyle(
    val background: Background?,
    val contentStyle: TextStyle?,
    val buttonStyle: BottomBarButtonStyle?
) : Serializable
