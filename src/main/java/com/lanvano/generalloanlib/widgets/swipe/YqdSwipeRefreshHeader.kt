/*
 * Lets a refresh layout push offset and state changes to its header and ask where its release
 * threshold is.
 */
package com.lanvano.generalloanlib.widgets.swipe

interface YqdSwipeRefreshHeader {

    fun onOffsetChanged(parent: YqdSwipeRefreshLayout, offset: Int)

    fun onStateChanged(parent: YqdSwipeRefreshLayout, state: YqdSwipeRefreshLayout.State)

    fun isOverThreshold(offset: Int): Boolean
}
