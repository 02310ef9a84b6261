/*
 * Bottom bar made of a style and items, each wrapped in DialogInfoWrapper.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class BottomBar(
    val style: BottomBarStyle?,
    val items: List<DialogInfoWrapper<BottomBarInfo>>?
) : Serializable
