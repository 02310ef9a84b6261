/*
 * Serializable button model whose availability defaults to true when no value is given.
 */
package com.lanvano.generalloanlib.models.response

import java.io.Serializable

data class BraavosButton(
    val buttonName: String?, // 按钮文案
    val jumpUrl: String?, // 按钮跳转地址
    val buttonAvailable: Boolean = true // 按钮是否可用
): Serializable
