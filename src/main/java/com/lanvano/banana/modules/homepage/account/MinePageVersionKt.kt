/*
 * Returns v4 only for V4; both null and V2 yield v2.
 */
@file:JvmName("MinePageVersionKt")

package com.lanvano.banana.modules.homepage.account

inline fun <T> MinePageVersion?.chooseByVersion(v2: T, v4: T): T {
    return when (this) {
        MinePageVersion.V4 -> v4
        else -> v2
    }
}
