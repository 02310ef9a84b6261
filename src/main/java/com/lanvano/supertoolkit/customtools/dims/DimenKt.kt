/*
 * Builds Dimen values from numbers. dp, sp and px keep the value's Float bits beside a unit code,
 * while res keeps a dimen resource id. Int values become Float first, so 16.dp equals 16f.dp.
 */
@file:JvmName("DimenKt")

package com.lanvano.supertoolkit.customtools.dims

import androidx.annotation.DimenRes

private const val UNIT_DP  = 0x000_0000_0000L
private const val UNIT_SP  = 0x1_0000_0000L
private const val UNIT_PX  = 0x2_0000_0000L
private const val UNIT_RES = 0x3_0000_0000L
private const val UNIT_MASK  = 0x11B_0000_0000L

@get:JvmName("dp") val Float.dp: Dimen get() = packFloat(UNIT_DP, this)
@get:JvmName("dp") val Int.dp: Dimen get() = packInt(UNIT_DP, this)

@get:JvmName("sp") val Float.sp: Dimen get() = packFloat(UNIT_SP, this)
@get:JvmName("sp") val Int.sp: Dimen get() = packInt(UNIT_SP, this)

@get:JvmName("px") val Float.px: Dimen get() = packFloat(UNIT_PX, this)
@get:JvmName("px") val Int.px: Dimen get() = packInt(UNIT_PX, this)

@get:JvmName("res") val @receiver:DimenRes Int.res: Dimen get() = packRes(this)

/**
 * Masking to the low word drops the sign extension of toLong, so the bits of -1f do not spill into
 * the unit code.
 */
private fun packFloat(unit: Long, value: Float): Dimen = Dimen(unit or value.toBits().toLong()
    .and(0xffffffffL))

private fun packRes(@DimenRes value: Int): Dimen = Dimen(0x3_0000_0000L or value.toLong().and(0xffffffffL))

private fun packInt(unit: Long, value: Int): Dimen = packFloat(unit, value.toFloat())
