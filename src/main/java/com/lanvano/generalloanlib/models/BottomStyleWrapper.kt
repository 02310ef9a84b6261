/*
 * Wraps a nullable BottomBarStyle under adSpotStyle; it is Serializable, as are BottomBarStyle and
 * the types it holds.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class BottomStyleWrapper(
    val adSpotStyle: BottomBarStyle?
) : Serializable
