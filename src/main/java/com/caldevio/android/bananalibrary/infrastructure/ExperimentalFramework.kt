/*
 * Callers of classes or functions marked with this must opt in, or compilation fails.
 */
package com.caldevio.android.bananalibrary.infrastructure

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(message = "目前该框架仍处在开发阶段，后续可能会发生较大变化，请在充分知晓其适用范围和风险后使用")
@Target(AnnotationTarget.CLASS,AnnotationTarget.FUNCTION)
annotation class ExperimentalFramework
