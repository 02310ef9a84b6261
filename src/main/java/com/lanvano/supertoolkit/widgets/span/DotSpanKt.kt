/*
 * Adds a dot extension to SpannableStringBuilder. Whatever builderAction appends, a single space
 * by default, is covered by one DotSpan, and the builder is returned for chaining.
 */
@file:JvmName("DotSpanKt")

package com.lanvano.supertoolkit.widgets.span

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.annotation.Px

inline fun SpannableStringBuilder.dot(
    @Px
    size: Int,
    @ColorInt
    color: Int,
    builderAction: SpannableStringBuilder.() -> Unit = { append(" ") }
): SpannableStringBuilder {
    val start = length
    builderAction()
    setSpan(DotSpan(size, color), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
