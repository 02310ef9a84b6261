/*
 * Lays a list of pieces out as equal slices of a turntable, each slice a child view rotated about
 * a shared centre point. setPieces clears the stored pieces, their views and all children, then
 * buildPieces rebuilds everything. buildPieces installs a TurntableDrawable sized to the piece
 * count, picks a view type per piece, and positions each one. selectPiece relies on that drawable,
 * so it needs setPieces to have run first.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanvano.banana.R
import com.lanvano.banana.models.TurntablePiece
import kotlin.math.tan

class TurntableView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val pieces: MutableList<TurntablePiece> = mutableListOf()
    private val pieceViews: MutableList<TurntablePieceView<*>> = mutableListOf()

    private fun layoutPiece(view: View, root: ConstraintLayout, index: Int, size: Int, radius: Float) {
        // The integer division happens before conversion to radians. For 8 pieces it gives 45
        // degrees, about 0.785 rad, so the width is 2 * r * tan(22.5°), about 0.83r.
        val angle = 360 / size * Math.PI / 180
        // Base width of a slice whose apex sits at the turntable centre
        val width = ( 2 * radius * tan(angle / 2)).toInt()
        // The set is cloned from the root so constraints on the other children survive applyTo.
        val constrainSet = ConstraintSet()
        constrainSet.clone(root)
        constrainSet.constrainWidth(view.id, width)
        constrainSet.constrainHeight(view.id, radius.toInt())
        constrainSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constrainSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constrainSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // The pivot is the slice's bottom-centre, one radius below the parent top, so every slice
        // turns about the same point.
        constrainSet.setTransformPivot(view.id, width/2f, radius)
        // Index i turns by i * 360 / size degrees. For 8 pieces, index 3 sits at 135°.
        constrainSet.setRotation(view.id, 360f / size * index)
        constrainSet.applyTo(root)
    }

    private fun buildPieces() {
        val count = pieces.size
        val radius = context.resources.getDimension(R.dimen.ds252)
        background = TurntableDrawable(context, count)
        // The when is an expression, so the compiler requires every piece subtype to have a
        // branch.
        pieces.map {
            when(it) {
                is TurntablePiece.TextPiece -> TextPieceView(context, it)
                is TurntablePiece.RichTextPiece -> RichTextPieceView(context, it)
                is TurntablePiece.ImagePiece -> ImagePieceView(context, it)
            }
        }.forEachIndexed { i, pieceView ->
            pieceViews.add(pieceView)
            // The view is added before layoutPiece because the cloned set and applyTo only affect
            // children already in the root.
            addView(pieceView.contentView)
            layoutPiece(pieceView.contentView, this, i, count, radius)
        }

    }

    fun setPieces(model: List<TurntablePiece>) {
        pieces.clear()
        pieceViews.clear()
        removeAllViews()
        pieces.addAll(model)
        buildPieces()
    }

    fun selectPiece(selectIndex: Int) {
        val background = background as TurntableDrawable
        background.selectSlice(selectIndex)
        // getOrNull skips the colour update when the index has no view.
        pieceViews.getOrNull(selectIndex)?.updateColors()
    }

}
