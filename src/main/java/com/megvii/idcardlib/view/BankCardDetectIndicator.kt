/*
 * Draws a translucent black mask over the whole view with a rounded-rectangle hole cut out for a
 * card. onMeasure sets the hole's bounds from the measured width and dimension resources, and
 * onDraw reads them, so the hole appears only after a measure pass.
 */
package com.megvii.idcardlib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.viewFloatDimen
import com.megvii.idcardlib.R

/**
 * 银行卡识别框
 * 半透明遮罩 + 镂空银行卡框
 */
class BankCardDetectIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Hole bounds in view pixels, overwritten on every onMeasure.
     */
    val roundRect = RectF()

    private val paint = Paint()
    private val xfermodePaint = Paint()

    private val radius = viewFloatDimen(R.dimen.ds32.res)
    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes CLEAR erase only the mask's pixels, leaving a transparent hole
        // when restore composites it.
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.drawRoundRect(roundRect, radius, radius, xfermodePaint)
        canvas.restore()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val left = viewFloatDimen(R.dimen.ds40.res)
        val top = viewFloatDimen(R.dimen.ds204.res)
        val right = width - left
        // Height follows width through the ratio: a width of 1080 with a left of 40 gives a
        // 1000-wide hole about 630.8 tall.
        val bottom = top + (width - 2 * left) / CARD_RATIO

        roundRect.left = left
        roundRect.right = right
        roundRect.top = top
        roundRect.bottom = bottom
    }

    init {
        paint.color = Color.parseColor("#CC000000")
        paint.isAntiAlias = true

        xfermodePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        xfermodePaint.isAntiAlias = true
    }


    companion object {
        private const val CARD_RATIO = 1.5851852f

    }
}
