/*
 * Runs the decoration block once per child while offsets are measured: drawFront or drawBehind
 * write the offsets into the shared rect and store a drawing lambda on that holder's
 * ViewHolderScope. Later draw passes look up those lambdas and run them on a translated canvas.
 * One instance serves every child, so holder, scope, granule, itemView, canvas and rect hold only
 * the current child's values. parent and state are assigned only in applyOffsets, so it must run
 * before either draw method.
 */
package com.lanvano.granule.rv

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import com.lanvano.granule.core.Granule
import com.lanvano.granule.rv.ModuleAdapter.ViewHolder
import com.lanvano.granule.rv.di.ViewHolderScope

import androidx.recyclerview.widget.RecyclerView

internal class DecorationScopeImpl(
    private val decoration: DecorationScope.() -> Unit
) : DecorationScope, DecorationDrawScope {
    override lateinit var scope: ViewHolderScope
    override lateinit var itemView: View
    override lateinit var holder: ViewHolder
    override lateinit var parent: RecyclerView
        private set
    override lateinit var state: RecyclerView.State
        private set
    override lateinit var canvas: Canvas
        private set
    override val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    /**
     * Holds the offsets while applyOffsets runs, then the decorated bounds during drawing.
     */
    val rect = Rect()
    private var _width = 0
    private var _height = 0
    /**
     * Stays -1 outside a draw pass, which makes granuleAt return null; while drawing it is the
     * child's index in parent.
     */
    private var drawIndex = -1


    override fun drawFront(
        outLeft: Int,
        outTop: Int,
        outRight: Int,
        outBottom: Int,
        drawer: (DecorationDrawScope.() -> Unit)?
    ) {
        // These values become outRect in applyOffsets; if the block calls drawBehind after this,
        // its values replace these.
        rect.left = outLeft
        rect.top = outTop
        rect.right = outRight
        rect.bottom = outBottom
        // The drawer is kept on the holder's scope until drawItemOver reaches the same holder;
        // passing null clears it.
        scope.drawOver = drawer
    }

    override fun drawBehind(
        outLeft: Int,
        outTop: Int,
        outRight: Int,
        outBottom: Int,
        drawer: (DecorationDrawScope.() -> Unit)?
    ) {
        rect.left = outLeft
        rect.top = outTop
        rect.right = outRight
        rect.bottom = outBottom
        scope.drawUnder = drawer
    }

    override val height: Int
        get() = _height

    override val width: Int
        get() = _width

    /**
     * index is relative to the child being drawn: with drawIndex 3, granuleAt(-1) reads child 2
     * and granuleAt(1) reads child 4.
     */
    override fun granuleAt(index: Int): Granule? {
        if (drawIndex == -1) {
            return null
        }
        val view = parent.getChildAt(drawIndex + index) ?: return null
        val holder = parent.getChildViewHolder(view) as? ViewHolder ?: return null
        return holder.granule
    }

    override lateinit var granule: Granule

    fun applyOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        this.parent = parent
        this.state = state

        // A foreign holder returns here, leaving outRect untouched even though parent and state
        // were already updated.
        val holder = parent.getChildViewHolder(view) as? ViewHolder ?: return
        this.holder = holder
        scope = this.holder.scope
        granule = this.holder.granule
        itemView = view
        // Clears the previous child's values: granuleAt is disabled, width and height read 0, and
        // a block that calls neither draw method leaves no drawer behind.
        drawIndex = -1
        _width = 0
        _height = 0
        rect.set(0, 0, 0, 0)
        scope.drawOver = null
        scope.drawUnder = null
        decoration(this)
        outRect.set(rect)
    }

    fun drawItemBehind(canvas: Canvas, view: View, index: Int) {
        val holder = parent.getChildViewHolder(view) as? ViewHolder ?: return
        this.holder = holder
        scope = this.holder.scope
        granule = this.holder.granule
        itemView = view
        this.canvas = canvas
        this.drawIndex = index
        // Fills rect with the view's bounds including decoration offsets and margins, so width and
        // height cover the whole decorated slot.
        parent.getDecoratedBoundsWithMargins(view, rect)
        _width = rect.width()
        _height = rect.height()
        // Adding translation keeps the drawing on a child that is being animated; for example,
        // rect top 200 with translationY 15 puts the drawer's origin at y 215.
        val offsetX = rect.left + view.translationX
        val offsetY = rect.top + view.translationY

        // restoreToCount in the finally block undoes the translation even if the drawer throws, so
        // the next child starts from an untranslated canvas.
        val count = canvas.save()
        canvas.translate(offsetX, offsetY)
        try {
            scope.drawUnder?.invoke(this)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * Same steps as drawItemBehind but runs drawOver; it is called from onDrawOver, so the output
     * lands above the item views.
     */
    fun drawItemOver(canvas: Canvas, view: View, index: Int) {
        val holder = parent.getChildViewHolder(view) as? ViewHolder ?: return
        this.holder = holder
        scope = this.holder.scope
        granule = this.holder.granule
        itemView = view
        this.canvas = canvas
        this.drawIndex = index
        parent.getDecoratedBoundsWithMargins(view, rect)
        _width = rect.width()
        _height = rect.height()
        val offsetX = rect.left + view.translationX
        val offsetY = rect.top + view.translationY

        val count = canvas.save()
        canvas.translate(offsetX, offsetY)
        try {
            scope.drawOver?.invoke(this)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * Same binding and translation as the two draw methods, but it runs the given action with the
     * holder's scope as receiver.
     */
    private inline fun drawChild(
        canvas: Canvas,
        view: View,
        index: Int,
        drawAction: ViewHolderScope.() -> Unit
    ) {
        val holder = parent.getChildViewHolder(view) as? ViewHolder ?: return
        this.holder = holder
        scope = this.holder.scope
        granule = this.holder.granule
        itemView = view
        this.canvas = canvas
        this.drawIndex = index
        parent.getDecoratedBoundsWithMargins(view, rect)
        _width = rect.width()
        _height = rect.height()
        val offsetX = rect.left + view.translationX
        val offsetY = rect.top + view.translationY

        val count = canvas.save()
        canvas.translate(offsetX, offsetY)
        try {
            scope.drawAction()
        } finally {
            canvas.restoreToCount(count)
        }
    }
}
