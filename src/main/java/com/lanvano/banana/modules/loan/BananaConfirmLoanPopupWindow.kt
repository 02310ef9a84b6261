/*
 * Shows a dark tooltip below an anchor view, with a small upward arrow pointing at the anchor's
 * centre. showTooltip builds a TextView, gives it a background from createBackgroundDrawable,
 * measures it to choose a horizontal offset, and then shows it as a drop-down. The drawable keeps
 * references to both the anchor and the text view. On each draw it finds the arrow's x position
 * from their on-screen positions, so the arrow still lines up with the anchor when the popup's
 * leftward extent has been limited.
 */
package com.lanvano.banana.modules.loan

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import com.lanvano.banana.R
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper

class BananaConfirmLoanPopupWindow : PopupWindow() {

    /**
     * Wrap-content sizing lets the text view decide the popup size. Focusable plus
     * outside-touchable means a touch outside the popup dismisses it.
     */
    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    fun showTooltip(
        content: CharSequence,
        anchor: View,
        @Px offsetY: Int = anchor.context.resources.getDimensionPixelOffset(R.dimen.ds8),
        @Px maxWidth: Int = anchor.context.resources.getDimensionPixelOffset(R.dimen.ds470),
        @Px leftAreaMaxWidth: Int = anchor.context.resources.getDimensionPixelOffset(R.dimen.ds270),
    ) {
        // A positive width from the helper caps maxWidth, for example maxWidth 470 and width 360
        // gives 360. Zero or less keeps maxWidth unchanged.
        val widthPx = ScreenAdaptationHelper.getCachedAdaptedWidth(anchor.context)
        val detailsContentMaxWidth = if (widthPx > 0) {
            maxWidth.coerceAtMost(widthPx)
        } else {
            maxWidth
        }

        val textView = TextView(anchor.context).apply {
            text = content
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            this.maxWidth = detailsContentMaxWidth
            setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
            // The top padding is the larger one, leaving room above the text for the arrow, which
            // the background draws in its top arrowHeight pixels.
            setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.ds30),
                context.resources.getDimensionPixelOffset(R.dimen.ds32),
                context.resources.getDimensionPixelOffset(R.dimen.ds20),
                context.resources.getDimensionPixelOffset(R.dimen.ds20)
            )
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val bgDrawable = createBackgroundDrawable(anchor, textView)
        textView.background = bgDrawable
        // Unconstrained measuring gives measuredWidth for the offset below, while the text view's
        // maxWidth still bounds it. Example with anchor width 100, arrowWidth 20 and
        // leftAreaMaxWidth 270: a 300px tooltip is not over 560, so offsetX = -150 + 50 = -100 and
        // the tooltip is centred. A 600px tooltip gives -(270 + 10) + 50 = -230, so its left edge
        // sits 280px left of the anchor centre and the rest extends to the right.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Centre the popup under the anchor, but let it extend at most leftAreaMaxWidth to the left
        val offsetX = if (textView.measuredWidth > (bgDrawable.arrowWidth + 2 * leftAreaMaxWidth)) {
            -(leftAreaMaxWidth + (bgDrawable.arrowWidth / 2))
        } else {
            -(textView.measuredWidth / 2)
        } + anchor.width / 2
        contentView = textView
        showAsDropDown(anchor, offsetX, offsetY)
    }

    /**
     * The private function returns an anonymous Drawable type, so showTooltip can read its
     * arrowWidth directly.
     */
    private fun createBackgroundDrawable(anchor: View, contentView: View) =
        object : Drawable() {
            // One buffer serves both getLocationOnScreen calls in draw, and the anchor's x is
            // copied out before the second call overwrites it.
            private val location = intArrayOf(0, 0)
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(anchor.context, R.color.c_242533)
            }
            val cornerRadius =
                anchor.context.resources.getDimensionPixelOffset(R.dimen.ds12)
            val arrowWidth =
                anchor.context.resources.getDimensionPixelOffset(R.dimen.ds20)
            val arrowHeight =
                anchor.context.resources.getDimensionPixelOffset(R.dimen.ds12)

            // A triangle with its apex at top centre and its base along y = arrowHeight, spanning
            // x 0 to arrowWidth before translation.
            private val arrowPath: Path = Path().apply {
                moveTo(0f, arrowHeight.toFloat())
                lineTo(arrowWidth / 2f, 0f)
                lineTo(arrowWidth.toFloat(), arrowHeight.toFloat())
                close()
            }

            override fun draw(canvas: Canvas) {
                anchor.getLocationOnScreen(location)
                val anchorRelativePos = location[0]

                contentView.getLocationOnScreen(location)

                // Place the arrow horizontally centred over the anchor
                val arrowDx =
                    anchorRelativePos - location[0] - ((arrowWidth - anchor.width) / 2)
                // Example: anchor at screen x 500 with width 100, content at x 400, arrowWidth 20
                // gives arrowDx = 500 - 400 - (20 - 100) / 2 = 140. The arrow then spans 140 to
                // 160, centred on the anchor's midpoint at 150.
                canvas.withTranslation(arrowDx.toFloat()) {
                    drawPath(arrowPath, paint)
                }
                // The rounded body starts just below the arrow and takes the Canvas's width and
                // height rather than the drawable's bounds, so its height is the canvas height
                // minus arrowHeight.
                canvas.withTranslation(y = arrowHeight.toFloat()) {
                    drawRoundRect(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat() - arrowHeight,
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        paint
                    )
                }
            }

            // The arrow and the body share one Paint, so alpha and the colour filter apply to
            // both.
            override fun setAlpha(alpha: Int) {
                paint.alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
                paint.colorFilter = colorFilter
            }

            @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat"))
            override fun getOpacity(): Int = PixelFormat.TRANSPARENT
            // The minimum size leaves room for two corner radii plus the arrow in each direction.
            override fun getMinimumHeight() = cornerRadius * 2 + arrowHeight
            override fun getMinimumWidth() = cornerRadius * 2 + arrowWidth
        }
}
