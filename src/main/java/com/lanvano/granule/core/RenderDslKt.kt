@file:JvmName("RenderDslKt")

package com.lanvano.granule.core

import kotlin.NotImplementedError
import kotlin.PublishedApi

/**
 * 由编译器插件提供实现，未启用插件时调用会抛出异常
 */
@PublishedApi
internal fun placeholder(): Int {
    // Reaching this means the call was not rewritten by the compiler plugin.
    throw NotImplementedError("此方法需要由编译器插件实现，请确保当前模块启用了Granule编译器插件")
}
