/*
 * Draws a translucent dark overlay over the whole view with a card-shaped rounded hole, a green
 * border, a looping scan line and an optional hint icon inside the hole. onMeasure works out the
 * hole from the view width and CARD_RATIO and places both icon rects. onDraw calls invalidate at
 * its end, so it redraws every frame and moves the scan line on each pass. transToNational and
 * transToPortrait start a two-part flip around the Y axis: the icon changes to the queued mode
 * between the halves, and the caller's callback runs once both halves finish.
 */
package com.megvii.idcardlib.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.viewFloatDimenAlt
import com.megvii.idcardlib.R

class IDCardDetectIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Card area inside the border, set in onMeasure; the scan line's position and its scaled width
     * come from it.
     */
    val roundRect: RectF = RectF()
    /**
     * roundRect grown by the border width on every side; the hole is cut and the border stroked on
     * this rect, and the flip pivots on its center.
     */
    private val roundRectWithBorder = RectF()
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    private val backgroundColor = Color.parseColor("#E6000000")
    private val xfermodePaint = Paint().apply {
        // CLEAR erases whatever it covers in the current layer, which makes the see-through hole
        // in the overlay.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }
    private val radius = viewFloatDimenAlt(R.dimen.ds16.res)

    private val portraitRect = RectF()
    private val portraitBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_portrait)
    private val nationalRect = RectF()
    private val nationalBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_national)
    /**
     * Empty means neither hint icon is drawn.
     */
    private var scanModel = ""
    /**
     * Mode waiting to replace scanModel when the first half of the flip ends.
     */
    private var nextScanModel: String? = null


    private val borderColor = Color.parseColor("#32d9a2")
    private val roundRectBorderWidth = viewFloatDimenAlt(R.dimen.ds4.res)

    /**
     * How far the scan line has moved down from its start, reset to 0 once it reaches the bottom.
     */
    private var scanLineTransY: Float = 0f

    // Built on first use, once roundRect has been measured
    private val scanLineBitmap by lazy {
        // Scaled to the card width with its aspect ratio kept, e.g. a 600x40 source and a 900-wide
        // card give 900x60.
        BitmapFactory.decodeResource(resources, R.drawable.ic_scan_line)
            .run {
                Bitmap.createScaledBitmap(
                    this,
                    (roundRect.width()).toInt(),
                    (this.height * (roundRect.width() / this.width)).toInt(),
                    true
                )
            }
    }

    private val density = context.resources.displayMetrics.density
    private var degrees = 0f
    private val transScanModelAnimator = AnimatorSet().apply {
        // The halves run one after the other, 500 ms each.
        playSequentially(
            ValueAnimator.ofFloat(0f, 90f).apply {
                duration = 500
                addUpdateListener {
                    degrees = it.animatedValue as Float
                    invalidate()
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        // 90 degrees is the point where the card is edge-on, so the icon changes
                        // while it can't be seen.
                        if (!nextScanModel.isNullOrEmpty()) {
                            scanModel = nextScanModel!!
                            nextScanModel = null
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationStart(animator: Animator) {}

                }
                )
            },
            ValueAnimator.ofFloat(270f, 360f).apply {
                duration = 500
                addUpdateListener {
                    degrees = it.animatedValue as Float
                    invalidate()
                }
            }
        )
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // Cleared after one call so a later flip can't run an old callback.
                onAnimatorEnd?.invoke()
                onAnimatorEnd = null
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}

        })
    }

    private var onAnimatorEnd: (() -> Unit)? = null

    private val camera = Camera()
    private val rotateMatrix = Matrix()
    private val rotateMatrixValues = FloatArray(9)
    private fun rotateCamera(canvas: Canvas) {
        // Outside a flip the card is drawn flat, with no matrix applied.
        if (!transScanModelAnimator.isRunning) {
            return
        }

        camera.save()

        // Pushes the card away along z as it turns: for a 1000-wide rect, 45 degrees gives
        // 500*0.25=125 and 315 gives 500*(1-135/180)=125, so both halves match; at 90 nothing is
        // moved.
        if (degrees > 90) {
            camera.translate(
                0f,
                0f,
                roundRectWithBorder.width() / 2 * (1 - (degrees - 180) / 180)
            )
        } else if (degrees < 90) {
            camera.translate(
                0f,
                0f,
                roundRectWithBorder.width() / 2 * (degrees / 180)
            )
        }
        camera.rotateY(degrees)
        camera.getMatrix(rotateMatrix)
        camera.restore()

        // Scale the perspective terms by the screen density
        rotateMatrix.getValues(rotateMatrixValues)
        rotateMatrixValues[Matrix.MPERSP_0] /= density
        rotateMatrixValues[Matrix.MPERSP_1] /= density
        rotateMatrix.setValues(rotateMatrixValues)

        // Shifting to the origin before the rotation and back after it makes the card turn around
        // the border rect's center, not the canvas corner.
        rotateMatrix.preTranslate(-roundRectWithBorder.centerX(), -roundRectWithBorder.centerY())
        rotateMatrix.postTranslate(roundRectWithBorder.centerX(), roundRectWithBorder.centerY())

        canvas.concat(rotateMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        // The overlay and its hole share their own layer, so CLEAR only empties that layer and the
        // content behind the view shows through once it is composited.
        canvas.saveLayer(0F, 0F, this.width.toFloat(), this.height.toFloat(), paint)
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        canvas.drawRect(
            0F,
            0F,
            this.width.toFloat(),
            this.height.toFloat(),
            paint
        )
        canvas.drawRoundRect(roundRectWithBorder, radius, radius, xfermodePaint)
        canvas.restore()

        // The stroke is centered on the path, so half its width is added on each side; drawing
        // here, including the flipped card, is clipped to these bounds.
        canvas.saveLayer(
            roundRectWithBorder.left - roundRectBorderWidth / 2,
            roundRectWithBorder.top - roundRectBorderWidth / 2,
            roundRectWithBorder.right + roundRectBorderWidth / 2,
            roundRectWithBorder.bottom + roundRectBorderWidth / 2,

            paint
        )
        rotateCamera(canvas)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = roundRectBorderWidth
        paint.color = borderColor
        canvas.drawRoundRect(roundRectWithBorder, radius, radius, paint)


        // At transY 0 the line sits just above the card with its bottom edge on roundRect.top.
        // With top 264, bottom 832 and height 60 it restarts once transY reaches 568.
        val scanLineTransYBottom = roundRect.top - scanLineBitmap.height + scanLineTransY
        canvas.drawBitmap(scanLineBitmap, roundRect.left, scanLineTransYBottom, paint)

        if (scanLineTransYBottom >= roundRect.bottom - scanLineBitmap.height) {
            scanLineTransY = 0f
        } else {
            // Moves a fixed number of pixels per frame, so its speed follows the frame rate.
            scanLineTransY += SCAN_LINE_OFFSET
        }

        if (scanModel == SCAN_MODEL_PORTRAIT) {
            // 人像面
            canvas.drawBitmap(portraitBitmap, null, portraitRect, null)
        }

        if (scanModel == SCAN_MODEL_NATIONAL) {
            // 国徽面
            canvas.drawBitmap(nationalBitmap, null, nationalRect, null)
        }
        canvas.restore()
        // Asks for the next frame straight away, which keeps the scan line and the flip moving.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec size, not the size super.onMeasure settled on.
        val width = MeasureSpec.getSize(widthMeasureSpec)

        val left = viewFloatDimenAlt(R.dimen.ds60.res)
        val top = viewFloatDimenAlt(R.dimen.ds264.res)
        roundRect.apply {
            this.left = left
            this.right = width - left
            this.top = top
            // Height comes from the card width over CARD_RATIO, e.g. width 1080 and left 60 give
            // 960/1.585≈605.6.
            this.bottom = top + (width - left * 2) / CARD_RATIO
        }
        roundRectWithBorder.set(roundRect)
        // A negative inset grows the rect outward by the border width.
        roundRectWithBorder.inset(-roundRectBorderWidth, -roundRectBorderWidth)

        portraitRect.apply {
            // Both icon rects are offset from roundRect's top-left corner, not from the border
            // rect.
            this.left = left + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds396.res)
            this.right =
                this.left + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds194.res)
            this.top = top + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds94.res)
            this.bottom =
                this.top + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds182.res)
        }

        nationalRect.apply {
            this.left = left + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds60.res)
            this.right =
                this.left + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds122.res)
            this.top = top + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds60.res)
            this.bottom =
                this.top + this@IDCardDetectIndicator.viewFloatDimenAlt(R.dimen.ds128.res)
        }
    }

    /**
     * Changes the icon at once with no flip; if a flip is running, its queued mode still
     * overwrites this at the halfway point.
     */
    fun showNationalIndicator() {
        scanModel = SCAN_MODEL_NATIONAL
        invalidate()
    }

    fun showPortraitIndicator() {
        scanModel = SCAN_MODEL_PORTRAIT
        invalidate()
    }

    fun transToNational(onAnimatorEnd: () -> Unit) {
        // Ignored during a flip or when already in this mode, and in that case the callback is
        // never called.
        if (transScanModelAnimator.isRunning || scanModel == SCAN_MODEL_NATIONAL) {
            return
        }
        nextScanModel = SCAN_MODEL_NATIONAL
        this.onAnimatorEnd = onAnimatorEnd
        transScanModelAnimator.start()
    }

    fun transToPortrait(onAnimatorEnd: () -> Unit) {
        if (transScanModelAnimator.isRunning || scanModel == SCAN_MODEL_PORTRAIT) {
            return
        }
        nextScanModel = SCAN_MODEL_PORTRAIT
        this.onAnimatorEnd = onAnimatorEnd
        transScanModelAnimator.start()
    }

    companion object {
        private const val SCAN_MODEL_PORTRAIT = "portrait"
        private const val SCAN_MODEL_NATIONAL = "national"
        /**
         * Pixels moved per frame.
         */
        private const val SCAN_LINE_OFFSET = 7
        /**
         * The card's width-to-height ratio.
         */
        private const val CARD_RATIO = 1.5851852f
    }
}
