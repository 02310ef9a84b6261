package com.caldevio.debugTools.preference

/**
 * The label the debug panel shows for an enum constant of a debug preference, in place of its name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DisplayName(val name: String)
