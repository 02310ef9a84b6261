/*
 * A ViewFlipper that reports each child index through onExposureListener the first time showNext
 * brings it on screen. Index 0 counts as seen from the start.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * 支持记录显示过的 Child 的 ViewFlipper
 */
class TrackingViewFlipper : ViewFlipper {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val displayedChildIdsSet = hashSetOf(0)

    private fun addChildId(index: Int) {
        if (!displayedChildIdsSet.contains(index)) {
            displayedChildIdsSet.add(index)
            onExposureListener?.invoke(index)
        }
    }

    /**
     * Starts a new round in which only index 0 counts as seen, and reports it at once.
     */
    fun resetExposure() {
        displayedChildIdsSet.clear()
        displayedChildIdsSet.add(0)
        onExposureListener?.invoke(0)
    }

    var onExposureListener: ((Int) -> Unit)? = null

    /**
     * With three children, successive calls report 1, then 2, then wrap to 0, which is already
     * recorded and stays silent.
     */
    override fun showNext() {
        super.showNext()
        addChildId(displayedChild)
    }
}
