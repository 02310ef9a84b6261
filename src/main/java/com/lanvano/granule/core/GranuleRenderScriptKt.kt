/*
 * Runs a render script inside a scope, and declares placeholder functions that throw
 * NotImplementedError when called as written.
 */
@file:JvmName("GranuleRenderScriptKt")

package com.lanvano.granule.core

import kotlin.NotImplementedError
import kotlin.PublishedApi

/**
 * 渲染脚本渲染
 * @param scope 渲染作用域
 */
fun <T: RenderScope> GranuleRenderScript<in T>.render(scope: T, execution: RenderSegmentExecution) {
    scope.execution = execution
    scope.onRender()
    // Execution is reset to NonExecution only after onRender returns, not when it throws.
    scope.execution = RenderSegmentExecution.NonExecution
}

/**
 * 以下方法由编译器插件提供实现
 */
@PublishedApi
internal fun granuleTypePlaceholder(): Class<out Granule> {
    throw NotImplementedError()
}

@PublishedApi
internal fun firstIntPlaceholder(): Int {
    throw NotImplementedError()
}

@PublishedApi
internal fun secondIntPlaceholder(): Int {
    throw NotImplementedError()
}
