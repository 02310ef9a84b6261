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

private const val CALL_SITE_ID_BASE = 1 shl 16
private val callSiteIds = HashMap<Class<*>, Int>()

/**
 * The value the compiler plugin would write for [placeholder], found at run time: each call site passes a lambda of
 * its own class, so the class tells the call sites apart. Ids count up from a base that the fixed ids written in the
 * code (0, 1, ...) stay below.
 */
@PublishedApi
internal fun placeholder(callSite: Any): Int = synchronized(callSiteIds) {
    callSiteIds.getOrPut(callSite.javaClass) { CALL_SITE_ID_BASE + callSiteIds.size }
}
