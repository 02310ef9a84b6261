/*
 * Adds a space extension to SpannableStringBuilder. Whatever builderAction appends, a single space
 * by default, is covered by one SpaceSpan of the given size, and the builder is returned for
 * chaining.
 */
@file:JvmName("SpaceSpanKt")

package com.lanvano.supertoolkit.widgets.span

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.Px

inline fun SpannableStringBuilder.space(
    @Px
    size: Int,
    builderAction: SpannableStringBuilder.() -> Unit = { append(" ") }
): SpannableStringBuilder {
    val start = length
    builderAction()
    setSpan(SpaceSpan(size), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
