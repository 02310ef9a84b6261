/*
 * Context helpers for color and drawable lookups through ContextCompat, plus findActivity, which
 * unwraps ContextWrapper chains to reach the hosting Activity.
 */
package com.lanvano.banana.utilities

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

private inline fun <reified T> Any.castOrNull(): T? = this as? T

fun Context.getContextColor(colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.getContextDrawable(drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

/**
 * Application and Service contexts give null at once. Other wrappers are unwrapped one base
 * context at a time, so a theme wrapper around an Activity returns that Activity after one step,
 * and a chain ending without one returns null.
 */
fun Context?.findActivity(): Activity? {
    return when (this) {
        null -> null
        is Activity -> this
        is Application, is Service -> null
        else -> {
            // 逐层解开ContextWrapper查找Activity
            var c: Context = this
            while (c is ContextWrapper) {
                c = c.baseContext
                if (c is Activity) {
                    return c
                }
            }
            null
        }
    }
}
