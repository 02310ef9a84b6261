/*
 * Applies Dimen values to views as padding, margins, layout size and text size. Each value is
 * converted to pixels with the view's own context before the platform setter runs. Defaults either
 * read current pixel values back as px or use Dimen.unspecified, so callers pass only what
 * changes.
 */
@file:JvmName("DimenExtKt")

package com.lanvano.supertoolkit.customtools.dims

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi

/**
 * textSize is already in pixels, so it is wrapped as px.
 */
val TextView.textSizeDimen get() = textSize.px

fun View.updatePadding(
    left: Dimen = paddingLeft.px,
    top: Dimen = paddingTop.px,
    right: Dimen = paddingRight.px,
    bottom: Dimen = paddingBottom.px,
) {
    // toIntPx truncates, so 10.8 px of padding becomes 10.
    setPadding(
        left.toIntPx(context),
        top.toIntPx(context),
        right.toIntPx(context),
        bottom.toIntPx(context),
    )
}

fun View.setPaddingAll(size: Dimen) {
    val px = size.toIntPx(context)
    setPadding(px, px, px, px)
}

fun View.setPaddingHorVer(hor: Dimen, ver: Dimen) {
    val horPx = hor.toIntPx(context)
    val verPx = ver.toIntPx(context)
    setPadding(horPx, verPx, horPx, verPx)
}

@RequiresApi(17)
fun View.updatePaddingRelative(
    start: Dimen = paddingStart.px,
    top: Dimen = paddingTop.px,
    end: Dimen = paddingEnd.px,
    bottom: Dimen = paddingBottom.px,
) {
    setPaddingRelative(
        start.toIntPx(context),
        top.toIntPx(context),
        end.toIntPx(context),
        bottom.toIntPx(context),
    )
}

fun TextView.setTextDimen(value: Dimen) {
    // COMPLEX_UNIT_PX stops TextView from scaling the value again by density or font scale.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toPxFloat(context))
}

/**
 * Omitting an argument needs existing layoutParams, since its default reads their width or height.
 */
fun View.updateLayoutDimen(
    width: Dimen = layoutParams.width.px,
    height: Dimen = layoutParams.height.px,
) {
    val lp = layoutParams?.apply {
        this.width = width.toIntPx(context)
        this.height = height.toIntPx(context)
    } ?: ViewGroup.LayoutParams(width.toIntPx(context), height.toIntPx(context))
    // Assigning layoutParams, even the same object, makes the view request a new layout.
    layoutParams = lp
}

fun View.updateMargins(
    left: Dimen = Dimen.unspecified,
    top: Dimen = Dimen.unspecified,
    right: Dimen = Dimen.unspecified,
    bottom: Dimen = Dimen.unspecified,
) {
    // Throws ClassCastException unless the params are MarginLayoutParams; unspecified sides keep
    // their current margin.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(
        if (left == Dimen.unspecified) lp.leftMargin else left.toIntPx(context),
        if (top == Dimen.unspecified) lp.topMargin else top.toIntPx(context),
        if (right == Dimen.unspecified) lp.rightMargin else right.toIntPx(context),
        if (bottom == Dimen.unspecified) lp.bottomMargin else bottom.toIntPx(context),
    )
    layoutParams = lp
}

@RequiresApi(17)
fun View.updateMarginsRelative(
    start: Dimen = Dimen.unspecified,
    top: Dimen = Dimen.unspecified,
    end: Dimen = Dimen.unspecified,
    bottom: Dimen = Dimen.unspecified,
) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    // Each side is written only when it is not unspecified; start and end go to the relative
    // margins.
    start.apply { if (this != Dimen.unspecified) lp.marginStart = this.toIntPx(context) }
    end.apply { if (this != Dimen.unspecified) lp.marginEnd = this.toIntPx(context) }
    top.apply { if (this != Dimen.unspecified) lp.topMargin = this.toIntPx(context) }
    bottom.apply { if (this != Dimen.unspecified) lp.bottomMargin = this.toIntPx(context) }
    layoutParams = lp
}
