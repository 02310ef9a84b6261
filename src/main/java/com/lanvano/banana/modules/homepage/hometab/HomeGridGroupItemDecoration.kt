/*
 * Adds spacing between the cells of a grid that lays out spanCount items per row. Each adapter
 * position is split into a row and a column. The first column gets right space, the last column
 * gets left space, middle columns get both, and every row after the first gets top space.
 */
package com.lanvano.banana.modules.homepage.hometab

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.banana.R

class HomeGridGroupItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With spanCount 3, position 4 gives row 1 and column 1. That is a middle column, so the
        // cell gets ds10 on both sides and ds20 on top.
        val verticalPosition = position / spanCount
        val horizontalPosition = position % spanCount
        // When spanCount is 1, the column is always 0, so only right space is ever applied.
        if (horizontalPosition == 0) {
            outRect.right = parent.resources.getDimensionPixelOffset(R.dimen.ds10)
        } else if (horizontalPosition == spanCount - 1) {
            outRect.left = parent.resources.getDimensionPixelOffset(R.dimen.ds10)
        } else {
            outRect.left = parent.resources.getDimensionPixelOffset(R.dimen.ds10)
            outRect.right = parent.resources.getDimensionPixelOffset(R.dimen.ds10)
        }
        if (verticalPosition > 0) {
            outRect.top = parent.resources.getDimensionPixelOffset(R.dimen.ds20)
        }
    }
}
