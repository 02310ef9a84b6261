/*
 * Provides item decorations with per-item access to the view holder, its item view, the Granule,
 * the RecyclerView and its state, plus shortcuts for reading colors and dimensions and helpers for
 * positions. Implementers supply drawBehind and drawFront, which take outward insets and an
 * optional drawing block. space, horizontalLine and verticalLine are all built on drawBehind
 * alone. getItemType lets a decoration look up the type of another position by re-running the
 * adapter's render script against a renderer that only records the type, which works only with a
 * ModuleAdapter rendered by position.
 */
package com.lanvano.granule.rv

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.granule.core.Granule
import com.lanvano.granule.di.Component
import com.lanvano.granule.rv.render.PositionedRenderDsl
import kotlin.math.roundToInt

/**
 * The resource shortcuts all read itemView.context, and the position helpers read holder and
 * parent, so an implementation must have these ready before any of them is used.
 */
interface DecorationScope : Component {

    /** 简化写法 */
    val @receiver:ColorRes Int.color: Int
        get() = ContextCompat.getColor(itemView.context, this)

    /** 简化写法 */
    val @receiver:DimenRes Int.dimF: Float
        get() = itemView.context.resources.getDimension(this)

    /** 简化写法 */
    val @receiver:DimenRes Int.dim: Int
        get() = itemView.context.resources.getDimensionPixelOffset(this)

    /** 简化写法 */
    val @receiver:DimenRes Int.dimS: Int
        get() = itemView.context.resources.getDimensionPixelSize(this)

    /** [RecyclerView.ViewHolder.adapterPosition] */
    val adapterPosition: Position
        get() = Position(holder.adapterPosition)

    /** [RecyclerView.ViewHolder.layoutPosition] */
    val layoutPosition: Position
        get() = Position(holder.layoutPosition)

    /** 对应的[RecyclerView.ViewHolder.itemView] */
    val itemView: View

    /** 对应的[RecyclerView.ViewHolder] */
    val holder: ModuleAdapter.ViewHolder

    /** 对应的[Granule] */
    val granule: Granule

    /** 对应的[RecyclerView] */
    val parent: RecyclerView

    /** 对应的[RecyclerView.State] */
    val state: RecyclerView.State

    /**
     * 是否是第一个位置的item
     */
    fun Position.isFirst() = position == 0

    /**
     * 是否是最后一个位置的item
     */
    fun Position.isLast() = position == parent.adapter!!.itemCount - 1

    /**
     * 获取某一个item的position获取类型 可能获取到null
     */
    fun getItemType(position: Int): GranuleItemType? {
        // A missing adapter or one that is not a ModuleAdapter raises an error instead of
        // returning null; only an out-of-range position gives null.
        val adapter = parent.adapter as? ModuleAdapter
            ?: error("目前仅支持使用ModuleAdapter")

        val count = adapter.itemCount

        // The range check comes before any render work. With 5 items, positions -1 and 5 both
        // return null, and 0 through 4 go on.
        if (position < 0 || position >= count) return null

        // This check runs after the range check, so an out-of-range position still returns null
        // even when the adapter uses a different render DSL.
        val dsl = adapter.renderDsl as? PositionedRenderDsl
            ?: error("此方法需要通过renderByPosition的方式来渲染Granule")

        val script = adapter.script
        val itemViewTypeRenderer = adapter.itemViewTypeRenderer
        val context = adapter.context

        // 按该position重新执行渲染脚本，只为取得对应的类型
        dsl.position = position
        // Resetting to NONE before the run means a type left over from an earlier call is not
        // returned if the script sets no type for this position.
        itemViewTypeRenderer.itemViewType = ItemViewType.NONE
        // The adapter's shared DSL gets this position and the type-capturing renderer, and both
        // values stay set after the method returns.
        dsl.renderer = itemViewTypeRenderer
        // The script runs with the adapter's own context, so it takes the same branches it would
        // take when rendering this position.
        script.invoke(dsl, context)

        // NONE becomes null, and so does any recorded type that is not a GranuleItemType, because
        // of the safe cast.
        return itemViewTypeRenderer.itemViewType
            .takeIf { it != ItemViewType.NONE } as? GranuleItemType
    }

    /**
     * 对Decoration范围的测量，并在item后方绘制
     *
     * [outLeft] 左侧外围缩进 正数为变大 负数为变小
     *
     * [outTop] 顶部外围缩进 正数为变大 负数为变小
     *
     * [outRight] 右侧外围缩进 正数为变大 负数为变小
     *
     * [outBottom] 底部外围缩进 正数为变大 负数为变小
     *
     * [drawer] 为null时不进行绘制，更多绘制操作[DecorationDrawScope]
     */
    fun drawBehind(
        @Px outLeft: Int = 0,
        @Px outTop: Int = 0,
        @Px outRight: Int = 0,
        @Px outBottom: Int = 0,
        drawer: (DecorationDrawScope.() -> Unit)? = null
    )

    /**
     * 对Decoration范围的测量，并在item前方绘制
     *
     * [outLeft] 左侧外围缩进 正数为变大 负数为变小
     *
     * [outTop] 顶部外围缩进 正数为变大 负数为变小
     *
     * [outRight] 右侧外围缩进 正数为变大 负数为变小
     *
     * [outBottom] 底部外围缩进 正数为变大 负数为变小
     *
     * [drawer] 为null时不进行绘制，更多绘制操作[DecorationDrawScope]
     */
    fun drawFront(
        @Px outLeft: Int = 0,
        @Px outTop: Int = 0,
        @Px outRight: Int = 0,
        @Px outBottom: Int = 0,
        drawer: (DecorationDrawScope.() -> Unit)? = null
    )

    /**
     * 四个方向的间隔，只测量不绘制
     */
    fun space(
        @Px left: Int = 0,
        @Px top: Int = 0,
        @Px right: Int = 0,
        @Px bottom: Int = 0
    ) = drawBehind(left, top, right, bottom)

    /**
     * 二个间隔 [left] = [right] = [hor]，[top] = [bottom] = [ver]
     */
    fun space(@Px hor: Int = 0, @Px ver: Int = 0) = space(
        left = hor,
        top = ver,
        right = hor,
        bottom = ver
    )

    /**
     * 横向直线，绘制在底部
     */
    fun horizontalLine(
        @Px marginLeft: Int = 0,
        @Px marginRight: Int = 0,
        @Px strokeWidth: Float = 1f,
        @ColorInt color: Int
    ) = drawBehind(
        outBottom = strokeWidth.roundToInt(),
        drawer = {
            paint.strokeWidth = strokeWidth
            paint.color = color
            val offset = strokeWidth / 2
            canvas.drawLine(
                marginLeft.toFloat(),
                height - offset,
                width - marginRight.toFloat(),
                height - offset,
                paint
            )
        }
    )

    /**
     * 竖直直线，绘制在右侧
     */
    fun verticalLine(
        @Px marginTop: Int = 0,
        @Px marginBottom: Int = 0,
        @Px strokeWidth: Float = 1f,
        @ColorInt color: Int
    ) = drawBehind(
        outRight = strokeWidth.roundToInt(),
        drawer = {
            paint.strokeWidth = strokeWidth
            paint.color = color
            val offset = strokeWidth / 2
            canvas.drawLine(
                width - offset,
                marginTop.toFloat(),
                width - offset,
                height - marginBottom.toFloat(),
                paint
            )
        }
    )

    /**
     * item的位置
     */
    @JvmInline
    value class Position(val position: Int) {
        // Moves back by n with no bounds check: Position(0).previous() gives Position(-1), which
        // isFirst and isLast both treat as false.
        fun previous(n: Int = 1) = this - n
        // Likewise unbounded: on the last item, next() gives a position equal to itemCount, which
        // getItemType maps to null.
        fun next(n: Int = 1) = this + n
        operator fun minus(n: Int) = Position(this.position - n)
        operator fun plus(n: Int) = Position(this.position + n)
    }
}
