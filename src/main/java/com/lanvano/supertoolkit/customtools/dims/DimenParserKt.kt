/*
 * Lets a Dialog, Context, View, Fragment or DimenParser convert a packed Dimen in one call: every
 * function takes the receiver's Context and hands it to a single Dimen method, returning that
 * method's result unchanged. The Float variants call toDp, the Int ones toIntPx, the FloatAlt ones
 * toPxFloat, the IntAlt ones toRoundedPx and the FloatThird ones toSp. The JvmName annotation
 * makes Java callers reach them as static methods of DimenParserKt.
 */
@file:JvmName("DimenParserKt")

package com.lanvano.supertoolkit.customtools.dims

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

fun Dialog.dialogFloatDimen(packed: Dimen): Float {
    return packed.toDp(this.context)
}

fun Context.contextFloatDimen(packed: Dimen): Float {
    return packed.toDp(this)
}

fun View.viewFloatDimen(packed: Dimen): Float {
    return packed.toDp(this.context)
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so this and every
 * other Fragment variant only works while the fragment is attached to a host.
 */
fun Fragment.fragmentFloatDimen(packed: Dimen): Float {
    return packed.toDp(this.requireContext())
}

/**
 * The DimenParser variants read the parser's own context property instead of taking a view or
 * fragment.
 */
fun DimenParser.parserFloatDimen(packed: Dimen): Float {
    return packed.toDp(this.context)
}

fun Dialog.dialogIntDimen(packed: Dimen): Int {
    return packed.toIntPx(this.context)
}

/**
 * The receiver is itself the Context, so the Context variants pass it on as is.
 */
fun Context.contextIntDimen(packed: Dimen): Int {
    return packed.toIntPx(this)
}

fun View.viewIntDimen(packed: Dimen): Int {
    return packed.toIntPx(this.context)
}

fun Fragment.fragmentIntDimen(packed: Dimen): Int {
    return packed.toIntPx(this.requireContext())
}

fun DimenParser.parserIntDimen(packed: Dimen): Int {
    return packed.toIntPx(this.context)
}

/**
 * This goes through toPxFloat rather than toDp, so the same Dimen can give a different float here
 * than from dialogFloatDimen.
 */
fun Dialog.dialogFloatDimenAlt(packed: Dimen): Float {
    return packed.toPxFloat(this.context)
}

fun Context.contextFloatDimenAlt(packed: Dimen): Float {
    return packed.toPxFloat(this)
}

fun View.viewFloatDimenAlt(packed: Dimen): Float {
    return packed.toPxFloat(this.context)
}

fun Fragment.fragmentFloatDimenAlt(packed: Dimen): Float {
    return packed.toPxFloat(this.requireContext())
}

fun DimenParser.parserFloatDimenAlt(packed: Dimen): Float {
    return packed.toPxFloat(this.context)
}

fun Dialog.dialogIntDimenAlt(packed: Dimen): Int {
    return packed.toRoundedPx(this.context)
}

fun Context.contextIntDimenAlt(packed: Dimen): Int {
    return packed.toRoundedPx(this)
}

fun View.viewIntDimenAlt(packed: Dimen): Int {
    return packed.toRoundedPx(this.context)
}

fun Fragment.fragmentIntDimenAlt(packed: Dimen): Int {
    return packed.toRoundedPx(this.requireContext())
}

fun DimenParser.parserIntDimenAlt(packed: Dimen): Int {
    return packed.toRoundedPx(this.context)
}

fun Dialog.dialogFloatDimenThird(packed: Dimen): Float {
    return packed.toSp(this.context)
}

fun Context.contextFloatDimenThird(packed: Dimen): Float {
    return packed.toSp(this)
}

fun View.viewFloatDimenThird(packed: Dimen): Float {
    return packed.toSp(this.context)
}

fun Fragment.fragmentFloatDimenThird(packed: Dimen): Float {
    return packed.toSp(this.requireContext())
}

fun DimenParser.parserFloatDimenThird(packed: Dimen): Float {
    return packed.toSp(this.context)
}
