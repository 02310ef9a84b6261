/*
 * Draws a bordered grid of text cells. setTableData stores string rows and column width ratios and
 * drops the cached rows. onMeasure then builds a TableRow for each data row, whose TextBlocks lay
 * out centered StaticLayouts at width × ratio, and sums row heights. onDraw draws the outer
 * border, row and column separators and each cell's text, vertically centered, with the first row
 * in fake bold. TextBlocks read padding and the shared textPaint when they are built, so
 * setTableStyle should come before setTableData.
 */
package com.lanvano.generalloanlib.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.graphics.withTranslation

import kotlin.math.roundToInt

class TextTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Stroke paint for the outer border and all separator lines; its width is set to 1dp in pixels
     * in init.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * One list of cell strings per row; the first row is drawn as the bold header.
     */
    private var data = emptyList<List<String>>()

    /**
     * Layout cache built by onMeasure; emptying it in setTableData forces a rebuild.
     */
    private var rows = emptyList<TableRow>()

    /**
     * Fraction of the view width for each column, indexed by cell position, so no row may have
     * more cells than there are ratios.
     */
    private var widthRatios = listOf<Float>()

    @Px
    private var blockPaddingHor = 0

    private var blockPaddingVer = 0

    private var lastMeasuredWidth = -1

    init {
        // 强制覆盖,按照约定显示
        textPaint.density = resources.displayMetrics.density
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    }

    /**
     * Only updates paints and padding; it neither requests layout nor rebuilds existing rows.
     */
    fun setTableStyle(
        @Px textSize: Float,
        @Px blockPaddingHor: Int,
        @Px blockPaddingVer: Int,
        @ColorInt textColor: Int,
        @ColorInt borderColor: Int
    ) {
        textPaint.textSize = textSize
        textPaint.color = textColor
        borderPaint.color = borderColor
        this.blockPaddingHor = blockPaddingHor
        this.blockPaddingVer = blockPaddingVer
    }

    fun setTableData(widthRatios: List<Float>, data: List<List<String>>) {
        this.widthRatios = widthRatios
        this.data = data
        rows = emptyList()
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制边框
        val borderWidth = borderPaint.strokeWidth
        // Inset by half the stroke so the whole stroke lies inside the view; a 3 px stroke is
        // inset 1.5 px.
        canvas.drawRect(
            (borderWidth / 2),
            (borderWidth / 2),
            width - (borderWidth / 2f),
            height - (borderWidth / 2f),
            borderPaint
        )
        // 绘制横线
        var y = 0f
        // Each row except the first gets a line at its top edge, because the first row's top is
        // the outer border.
        rows.forEachIndexed { i, tableRow ->
            if (i > 0) {
                canvas.drawLine(0f, y, width.toFloat(), y, borderPaint)
            }
            y += tableRow.height
        }
        // 绘制竖线
        var x = 0f
        // Column lines come from the first row's cell widths and span the full height, so all rows
        // are assumed to share the same columns.
        rows.firstOrNull()?.blocks?.forEachIndexed { i, block ->
            if (i > 0) {
                canvas.drawLine(x, 0f, x, height.toFloat(), borderPaint)
            }
            x += block.width
        }
        // 绘制文字
        rows.forEachIndexed { i, tableRow ->
            textPaint.isFakeBoldText = i == 0
            // textPaint is shared by every StaticLayout, so toggling fake bold here changes only
            // how this row draws.
            val height = tableRow.height.toFloat()
            tableRow.blocks.forEach { block ->
                x = block.left + block.paddingHor.toFloat()

                // Centers the text in its row: a 60 px row with a 40 px layout gives an offset of
                // 10.
                val cy = (height - block.layout.height) / 2f
                canvas.withTranslation(x, cy) {
                    block.layout.draw(this)
                }
            }
            // Moves the canvas down one row, so block offsets stay relative to the current row's
            // top.
            canvas.translate(0f, height)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the width comes from the spec; the height is always the sum of the row heights.
        val measuredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val rows = this.rows
        var height = 0
        if (rows.isNotEmpty() && measuredWidth == lastMeasuredWidth) {
            // 只有宽度发生变化的时候,才需要重新计算,这个依赖于之前onMeasure时候的数据
            rows.forEach { height += it.height }
            setMeasuredDimension(measuredWidth, height)
            return
        }
        // 开始布局计算
        if (data.isEmpty()) {
            setMeasuredDimension(measuredWidth, 0)
            return
        }
        // Every row gets the full measured width, and cell widths are derived from it through
        // widthRatios.
        val newRows = data.map { TableRow(measuredWidth, it) }
        this.rows = newRows
        // 布局从上到下
        newRows.forEach { row ->
            row.y = height
            // The running total gives each row its top offset and, at the end, the view's height.
            height += row.height
        }

        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * Inner class, so it reads widthRatios, the padding and textPaint from the view when it is
     * built.
     */
    private inner class TableRow(val width: Int, val values: List<String>) {
        var y = 0

        val blocks = run {
            // 每个单元格的左边界，按列宽依次累加
            var x = 0
            // Cell lefts accumulate: a width of 300 with ratios 0.3 and 0.7 gives widths 90 and
            // 210 and lefts 0 and 90. Rounding can leave the sum a pixel off.
            Array(values.size) { index ->
                val value = values[index]
                val width = (width * widthRatios[index]).roundToInt()
                val textBlock = TextBlock(blockPaddingHor, x, width, value, textPaint)
                x += width
                textBlock
            }
        }

        /**
         * The tallest cell plus vertical padding above and below. maxOf throws on an empty array,
         * so each row needs at least one cell.
         */
        var height = blocks
            .maxOf { it.layout.height + 2 * blockPaddingVer }

    }

    /**
     * The text wraps within the cell width minus horizontal padding on both sides: a 90 px cell
     * with 8 px padding gives 74 px.
     */
    private data class TextBlock(
        @Px val paddingHor: Int,
        val left: Int,
        val width: Int,
        val text: String,
        val paint: TextPaint
    ) {
        /**
         * API 23 and later use the builder and older versions use the deprecated constructor, both
         * with spacing multiplier 1, extra spacing 0 and padding included.
         */
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(
                text, 0, text.length,
                paint,
                width - paddingHor * 2,
            )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(true)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                text,
                paint,
                width - paddingHor * 2,
                Layout.Alignment.ALIGN_CENTER,
                1f,
                0f,
                true
            )
        }
    }

}
