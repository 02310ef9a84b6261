/*
 * A marker annotation with no members for classes, fields, functions and accessors, stored in
 * class files but invisible to reflection.
 */
package tech.almerix.android.browser.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.CLASS
)
@Retention(AnnotationRetention.BINARY)
annotation class NoProguard
