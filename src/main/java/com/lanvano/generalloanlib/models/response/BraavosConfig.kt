/*
 * Serializable display config with optional texts and button; showEntrance defaults false, hiding
 * the entrance.
 */
package com.lanvano.generalloanlib.models.response

import java.io.Serializable

data class BraavosConfig(
    val title: String?, // 大标题
    val content: String?, // 内容说明
    val amount: String?, // 金额
    val button: BraavosButton?, // 按钮
    val showEntrance: Boolean = false  // 是否展示
): Serializable
