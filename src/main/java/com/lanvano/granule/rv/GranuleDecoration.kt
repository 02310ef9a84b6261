/*
 * Connects DecorationScopeImpl to RecyclerView's ItemDecoration callbacks, using one scope object
 * for all children. getItemOffsets runs the block for each child and records its drawers. onDraw
 * paints the behind-drawers under the items, and onDrawOver paints the front-drawers on top.
 */
package com.lanvano.granule.rv

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GranuleDecoration(
    decoration: DecorationScope.() -> Unit
) : RecyclerView.ItemDecoration() {
    private val decorationScope = DecorationScopeImpl(decoration)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        decorationScope.applyOffsets(outRect, view, parent, state)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // The loop index becomes drawIndex, which granuleAt uses to reach neighbouring children.
        for (i in 0 until childCount) {
            val v = parent.getChildAt(i)
            decorationScope.drawItemBehind(c, v, i)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val v = parent.getChildAt(i)
            decorationScope.drawItemOver(c, v, i)
        }
    }
}
