/*
 * Registers a GranuleDecoration built from the block on this RecyclerView.
 */
@file:JvmName("GranuleDecorationKt")

package com.lanvano.granule.rv

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addGranuleDecoration(decoration: DecorationScope.() -> Unit) {
    addItemDecoration(GranuleDecoration(decoration))
}
