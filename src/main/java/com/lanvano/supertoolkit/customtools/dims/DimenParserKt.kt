@file:JvmName("DimenParserKt")

package com.lanvano.supertoolkit.customtools.dims

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

/**
 * The Float group forwards to Dimen.toDp; the five overloads differ only in where the Context
 * comes from.
 */
fun Dialog.dialogFloatDimen(packed: Long): Float {
    return Dimen.toDp(packed, this.context)
}

fun Context.contextFloatDimen(packed: Long): Float {
    return Dimen.toDp(packed, this)
}

fun View.viewFloatDimen(packed: Long): Float {
    return Dimen.toDp(packed, this.context)
}

/**
 * requireContext throws IllegalStateException while the fragment is not attached, as do the other
 * Fragment overloads here.
 */
fun Fragment.fragmentFloatDimen(packed: Long): Float {
    return Dimen.toDp(packed, this.requireContext())
}

fun DimenParser.parserFloatDimen(packed: Long): Float {
    return Dimen.toDp(packed, this.context)
}

/**
 * The Int group uses Dimen.toIntPx, while the IntAlt group below uses Dimen.toRoundedPx; pick by
 * the Dimen call, not by the suffix.
 */
fun Dialog.dialogIntDimen(packed: Long): Int {
    return Dimen.toIntPx(packed, this.context)
}

fun Context.contextIntDimen(packed: Long): Int {
    return Dimen.toIntPx(packed, this)
}

fun View.viewIntDimen(packed: Long): Int {
    return Dimen.toIntPx(packed, this.context)
}

fun Fragment.fragmentIntDimen(packed: Long): Int {
    return Dimen.toIntPx(packed, this.requireContext())
}

fun DimenParser.parserIntDimen(packed: Long): Int {
    return Dimen.toIntPx(packed, this.context)
}

/**
 * The FloatAlt group uses Dimen.toPxFloat, not toDp.
 */
fun Dialog.dialogFloatDimenAlt(packed: Long): Float {
    return Dimen.toPxFloat(packed, this.context)
}

fun Context.contextFloatDimenAlt(packed: Long): Float {
    return Dimen.toPxFloat(packed, this)
}

fun View.viewFloatDimenAlt(packed: Long): Float {
    return Dimen.toPxFloat(packed, this.context)
}

fun Fragment.fragmentFloatDimenAlt(packed: Long): Float {
    return Dimen.toPxFloat(packed, this.requireContext())
}

fun DimenParser.parserFloatDimenAlt(packed: Long): Float {
    return Dimen.toPxFloat(packed, this.context)
}

fun Dialog.dialogIntDimenAlt(packed: Long): Int {
    return Dimen.toRoundedPx(packed, this.context)
}

fun Context.contextIntDimenAlt(packed: Long): Int {
    return Dimen.toRoundedPx(packed, this)
}

fun View.viewIntDimenAlt(packed: Long): Int {
    return Dimen.toRoundedPx(packed, this.context)
}

fun Fragment.fragmentIntDimenAlt(packed: Long): Int {
    return Dimen.toRoundedPx(packed, this.requireContext())
}

fun DimenParser.parserIntDimenAlt(packed: Long): Int {
    return Dimen.toRoundedPx(packed, this.context)
}

/**
 * The FloatThird group uses Dimen.toSp.
 */
fun Dialog.dialogFloatDimenThird(packed: Long): Float {
    return Dimen.toSp(packed, this.context)
}

fun Context.contextFloatDimenThird(packed: Long): Float {
    return Dimen.toSp(packed, this)
}

fun View.viewFloatDimenThird(packed: Long): Float {
    return Dimen.toSp(packed, this.context)
}

fun Fragment.fragmentFloatDimenThird(packed: Long): Float {
    return Dimen.toSp(packed, this.requireContext())
}

fun DimenParser.parserFloatDimenThird(packed: Long): Float {
    return Dimen.toSp(packed, this.context)
}
