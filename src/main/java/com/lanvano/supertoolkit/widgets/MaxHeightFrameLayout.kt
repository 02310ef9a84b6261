/*
 * A FrameLayout whose measured height is capped at maxHeight once that is set. Setting it requests
 * a new layout pass, and edit-mode previews use 500 dp.
 */
package com.lanvano.supertoolkit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvano.supertoolkit.customtools.dims.Dimen
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.viewIntDimen

/**
 * 限制高度最大的 layout
 */
class MaxHeightFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var maxHeight: Dimen = Dimen.unspecified
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Unspecified means no cap, so measurement is left to FrameLayout.
        if (maxHeight == Dimen.unspecified) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val maxHeightPx = viewIntDimen(maxHeight)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        when (heightMode) {
            // With no limit from the parent, the layout is measured freely first and remeasured at
            // exactly the cap only when the content is taller.
            MeasureSpec.UNSPECIFIED -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                if (measuredHeight > maxHeightPx) {
                    super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.EXACTLY)
                    )
                }
            }

            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> {
                val height = MeasureSpec.getSize(heightMeasureSpec)
                // The parent's size is lowered to the cap while its mode is kept; for example,
                // AT_MOST 800 with a 500 px cap becomes AT_MOST 500.
                val adjustedHeightSpec = MeasureSpec.makeMeasureSpec(
                    if (height <= maxHeightPx) height else maxHeightPx,
                    heightMode
                )
                super.onMeasure(widthMeasureSpec, adjustedHeightSpec)
            }
        }
    }

    init {
        if (isInEditMode) {
            maxHeight = 500.dp
        }
    }



}
