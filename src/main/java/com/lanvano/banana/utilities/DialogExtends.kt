/*
 * Resolves color and dimension resources through the dialog's own context.
 * getDialogDimensionPixelOffset truncates to whole pixels, while getDialogDimension keeps the
 * float value.
 */
package com.lanvano.banana.utilities

import android.app.Dialog
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

fun Dialog.getDialogColor(@ColorRes colorRes: Int) = ContextCompat.getColor(this.context, colorRes)

fun Dialog.getDialogDimensionPixelOffset(@DimenRes dimRes: Int) = context.resources.getDimensionPixelOffset(dimRes)

fun Dialog.getDialogDimension(@DimenRes dimRes: Int) = context.resources.getDimension(dimRes)
