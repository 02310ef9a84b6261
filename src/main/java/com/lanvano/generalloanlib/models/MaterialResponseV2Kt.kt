/*
 * Top-level string keys, exposed to Java as static fields of MaterialResponseV2Kt.
 */
@file:JvmName("MaterialResponseV2Kt")

package com.lanvano.generalloanlib.models

const val INDEX_BOTTOM_BAR = "INDEX_BOTTOM_BAR"

const val HOME_TOP_RIGHT_CORNER = "HOME_TOP_RIGHT_CORNER"
