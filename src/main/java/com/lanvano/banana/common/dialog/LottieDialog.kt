/*
 * Shows a dialog that plays a Lottie animation fetched from data.animUrl and lays it out, styles
 * it and wires its clicks from a HomeLottieDialogInfo. onCreate calls initView, which sets width
 * and vertical placement, sets up the close controls, configures fonts, text, repeat and failure
 * handling, registers click regions on binding.c, and only then starts loading the animation into
 * binding.g. The close control is placed after binding.g first gets a nonzero height, by turning
 * fractional positions from data.cancelButton into the percents of binding.d and binding.e.
 * loadLottieAnim fetches the same URL separately and reports through a suspend call whether a
 * composition arrived.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.TextDelegate
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogLottieAnimBinding
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils
import com.lanvano.generalloanlib.utils.YqdLottieBoldFontMap
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LottieDialog(
    context: Context,
    val data: HomeLottieDialogInfo
) : BaseDialogV2<DialogLottieAnimBinding>(context) {
    /**
     * String values matched against the server-supplied fields of data; widthMode, repeatMode and
     * layoutGravity are compared case-sensitively, while the font name check ignores case.
     */
    companion object {
        private const val MAX_WIDTH_IN_DP = 420
        private const val WIDTH_MODE_MATCH_PARENT = "FULL"
        private const val WIDTH_MODE_DEFAULT = "DEFAULT"
        private const val REPEAT_MODEL_RESTART = "RESTART"
        private const val REPEAT_MODEL_REVERSE = "REVERSE"
        private const val FONT_FAMILY_BEBAS = "Bebas"

        private const val GRAVITY_TOP = "TOP"
        private const val GRAVITY_CENTER = "CENTER"
        private const val GRAVITY_BOTTOM = "BOTTOM"
    }

    /**
     * Runs when a configured click region is tapped, before the region's redirectUrl is opened and
     * before any dismiss.
     */
    var onCustomAreaClickListener: ((clickArea: HomeLottieDialogInfo.ClickArea) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Makes the dialog window fill the screen in both directions, so the placement of binding.g
     * inside binding.b decides where content appears.
     */
    override fun setWidthMatchParent() {
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    /**
     * The tag is read from id when onCreate runs, so assignId must be called before the dialog is
     * first shown for binding.g and binding.h to carry it.
     */
    private fun setAnalyticsPrefix() {
        binding.g.setTag(R.id.analytics_tag_view_id_prefix, id)
        binding.h.setTag(R.id.analytics_tag_view_id_prefix, id)
    }

    fun assignId(id: String) {
        this.id = id
    }

    private fun configLottieView() {
        binding.g.setFontMap(YqdLottieBoldFontMap)
        // Any font family whose name contains "Bebas", in any case, gets the bundled font; every
        // other family gets the default typeface.
        binding.g.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String): Typeface {
                return if (fontFamily.contains(FONT_FAMILY_BEBAS, true)) {
                    ResourcesCompat.getFont(context, R.font.general_bebas_font)!!
                } else {
                    Typeface.DEFAULT
                }
            }
        })
        // Text layers whose key appears in data.textDelegate show the mapped value; other keys, or
        // a null map, fall back to the TextDelegate default.
        binding.g.setTextDelegate(object : TextDelegate(binding.g) {
            override fun getText(input: String?): String {
                val assetMap = data.textDelegate
                return if (input != null && assetMap != null) {
                    assetMap[input] ?: super.getText(input)
                } else {
                    super.getText(input)
                }
            }
        })
        // A repeatMode other than RESTART or REVERSE, including null, leaves the view's existing
        // repeat mode unchanged.
        if (REPEAT_MODEL_RESTART == data.repeatMode) {
            binding.g.setRepeatMode(LottieDrawable.RESTART)
        } else if (REPEAT_MODEL_REVERSE == data.repeatMode) {
            binding.g.setRepeatMode(LottieDrawable.REVERSE)
        }
        binding.g.repeatCount = data.repeatCount
        binding.g.setOnClickListener {
            onIvLottieClicked()
        }
        // A load or parse failure is reported and closes the dialog, so a broken URL never leaves
        // an empty dialog on screen.
        binding.g.setFailureListener {
            AlmerixCrashReportUtils.reportException(it)
            dismiss()
        }
    }

    /**
     * Layout, listeners and regions are all set before setAnimationFromUrl, so they are in place
     * by the time a composition can arrive.
     */
    private fun initView() {
        setAnalyticsPrefix()
        refreshLottieWidth()
        refreshLottieGravity()
        refreshCancelButton()
        configLottieView()
        initClickAreas()
        binding.g.setAnimationFromUrl(data.animUrl)
        // Converts the composition bounds from pixels to dp and stores them as the base size of
        // binding.c.
        binding.g.addLottieOnCompositionLoadedListener {
            binding.c.baseWidth = it.bounds.width().px.toDp(context).toInt()
            binding.c.baseHeight = it.bounds.height().px.toDp(context).toInt()
        }
    }

    private fun initClickAreas() {
        // Each region's id is its index in data.clickAreas, and its right and bottom edges are x
        // plus width and y plus height; a null list adds no regions.
        data.clickAreas?.forEachIndexed { index, clickArea ->
            binding.c.addRegion(
                index,
                clickArea.x,
                clickArea.y,
                clickArea.x + clickArea.width,
                clickArea.y + clickArea.height
            )
        }
        // getOrNull ignores an index with no matching entry; otherwise the order is custom
        // listener, navigation, then dismiss only when closeDialog is true.
        binding.c.onRegionClickListener = { index: Int ->
            data.clickAreas?.getOrNull(index)?.let {
                onCustomAreaClickListener?.invoke(it)
                UriHandler.navigate(context, it.redirectUrl)
                if (it.closeDialog) {
                    dismiss()
                }
            }
        }
    }

    private fun refreshLottieWidth() {
        // Any widthMode other than FULL, including null, uses the fixed R.dimen.dialog_width.
        if (WIDTH_MODE_MATCH_PARENT == data.widthMode) {
            // When the screen width in dp is above 420 (for example 480), the width is capped at
            // ScreenUtils.dpToPx(context, 420) instead of MATCH_PARENT.
            if (ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context).toFloat()) > MAX_WIDTH_IN_DP) {
                binding.g.layoutParams = binding.g.layoutParams.apply {
                    this.width = ScreenUtils.dpToPx(context, MAX_WIDTH_IN_DP)
                }
            } else {
                binding.g.layoutParams = binding.g.layoutParams.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        } else {
            binding.g.layoutParams = binding.g.layoutParams.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dialog_width)
            }
        }
    }

    private fun refreshLottieGravity() {
        // The vertical constraints of binding.g are cleared first, so only the edges connected
        // below stay in effect.
        ConstraintSet().apply {
            clone(binding.b)
            clear(binding.g.id, ConstraintSet.TOP)
            clear(binding.g.id, ConstraintSet.BOTTOM)
            when (data.layoutGravity) {
                GRAVITY_TOP -> {
                    connect(
                        binding.g.id,
                        ConstraintSet.TOP,
                        binding.b.id,
                        ConstraintSet.TOP
                    )
                }
                GRAVITY_BOTTOM -> {
                    connect(
                        binding.g.id,
                        ConstraintSet.BOTTOM,
                        binding.b.id,
                        ConstraintSet.BOTTOM
                    )
                }
                GRAVITY_CENTER -> {
                    connect(
                        binding.g.id,
                        ConstraintSet.TOP,
                        binding.b.id,
                        ConstraintSet.TOP
                    )
                    connect(
                        binding.g.id,
                        ConstraintSet.BOTTOM,
                        binding.b.id,
                        ConstraintSet.BOTTOM
                    )
                }
                else -> {
                    connect(
                        binding.g.id,
                        ConstraintSet.TOP,
                        binding.b.id,
                        ConstraintSet.TOP
                    )
                    connect(
                        binding.g.id,
                        ConstraintSet.BOTTOM,
                        binding.b.id,
                        ConstraintSet.BOTTOM
                    )
                }
            }
        }.applyTo(binding.b)
    }

    private fun refreshCancelButton() {
        // With no cancelButton, neither close control has its visibility changed here, but both
        // still get click handlers below.
        data.cancelButton?.apply {
            // The icon style is used when it is requested or when there is no button text.
            if (useIconCloseButton == true || TextUtils.isEmpty(buttonText)) {
                binding.g.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Width and height read zero until layout has run, so positioning
                            // waits for a real height and then removes the listener so it runs
                            // once.
                            if (binding.g.height > 0) {
                                binding.g.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                layoutIvCloseView()
                            }
                        }
                    }
                )
            } else {
                binding.h.text = buttonText
                binding.h.visibility = View.VISIBLE
                binding.f.visibility = View.GONE
                binding.g.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (binding.g.height > 0) {
                                binding.g.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                layoutTextCloseView()
                            }
                        }
                    }
                )
            }
        }
        binding.f.setOnClickListener {
            onCloseBtnClicked()
        }
        binding.h.setOnClickListener {
            onCloseBtnClicked()
        }
    }

    /**
     * Notifies the negative listener before dismissing, so the callback sees the dialog still
     * showing.
     */
    private fun onCloseBtnClicked() {
        onNegativeClickListener?.onClick(this, BUTTON_NEGATIVE)
        dismiss()
    }

    private fun onIvLottieClicked() {
        // While click regions exist, a tap on the whole animation does nothing, and taps go only
        // through the regions.
        val link = data.confirmButton?.redirectUrl
        if (!data.clickAreas.isNullOrEmpty()) return
        UriHandler.navigate(context, link)
        onPositiveClickListener?.onClick(this, BUTTON_POSITIVE)
        dismiss()
    }

    /**
     * positionX and positionY are fractions of the animation's width and height; this method turns
     * them into container-relative percents for binding.d and binding.e.
     */
    private fun layoutTextCloseView() {
        val lottieWidth: Int = binding.g.width
        val lottieHeight: Int = binding.g.height
        val containerWidth: Int = binding.b.width
        val containerHeight: Int = binding.b.height
        val btnWidth: Int = binding.h.width
        val btnHeight: Int = binding.h.height
        val cancelButton = data.cancelButton!!
        // Fall back to a default position when none is configured
        if (cancelButton.positionX == null || cancelButton.positionY == null ||
            cancelButton.positionX == 0f && cancelButton.positionY == 0f
        ) {
            cancelButton.positionX = if (data.layoutGravity == GRAVITY_BOTTOM) {
                // 底部按钮
                (lottieWidth - 15.dp.toPxFloat(context)) / lottieWidth.toFloat()
            } else {
                0.5f
            }
            cancelButton.positionY = if (data.layoutGravity == GRAVITY_BOTTOM) {
                // 底部按钮
                (-30.dp.toPxFloat(context)) / lottieHeight.toFloat()
            } else {
                (lottieHeight + 28.dp.toPxFloat(context)) / lottieHeight.toFloat()
            }
        }
        // Example in CENTER with lottieWidth 300, containerWidth 400, positionX 0.5 and btnWidth
        // 100 gives (150 + 50 - 50) / 400 = 0.375; with BOTTOM the whole button width is
        // subtracted instead of half.
        val horizontalBias = (lottieWidth * cancelButton.positionX!! + (containerWidth - lottieWidth) / 2 -
                if (data.layoutGravity == GRAVITY_BOTTOM) btnWidth else btnWidth / 2) / containerWidth.toFloat()
        // Example in CENTER with lottieHeight 400, containerHeight 800, btnHeight 40 and positionY
        // 1.14 gives (456 - 20 + 200) / 800 = 0.795.
        val verticalBias = if (data.layoutGravity == GRAVITY_TOP) {
            (lottieHeight * cancelButton.positionY!! - btnHeight / 2) / containerHeight.toFloat()
        } else if (data.layoutGravity == GRAVITY_BOTTOM) {
            // 底部按钮
            (containerHeight - lottieHeight + lottieHeight * cancelButton.positionY!! + btnHeight) / containerHeight.toFloat()
        } else {
            (lottieHeight * cancelButton.positionY!! - btnHeight / 2 + (containerHeight - lottieHeight) / 2) / containerHeight.toFloat()
        }
        binding.d.setGuidelinePercent(horizontalBias)
        binding.e.setGuidelinePercent(verticalBias)
    }

    /**
     * Same placement as the text control, except the offsets do not subtract the button size; this
     * method also shows binding.f and hides binding.h.
     */
    private fun layoutIvCloseView() {
        val lottieWidth: Int = binding.g.width
        val lottieHeight: Int = binding.g.height
        val containerWidth: Int = binding.b.width
        val containerHeight: Int = binding.b.height
        val cancelButton = data.cancelButton!!
        // Fall back to a default position when none is configured
        if (cancelButton.positionX == null || cancelButton.positionY == null ||
            cancelButton.positionX == 0f && cancelButton.positionY == 0f
        ) {
            cancelButton.positionX = if (data.layoutGravity == GRAVITY_BOTTOM) {
                // 底部按钮
                (lottieWidth - 15.dp.toPxFloat(context) - 13.dp.toPxFloat(context)) / lottieWidth.toFloat()
            } else {
                0.5f
            }
            cancelButton.positionY = if (data.layoutGravity == GRAVITY_BOTTOM) {
                // 底部按钮
                (-30.dp.toPxFloat(context)) / lottieHeight.toFloat()
            } else {
                (lottieHeight + 28.dp.toPxFloat(context)) / lottieHeight.toFloat()
            }
        }
        // Example with lottieWidth 300, containerWidth 400 and positionX 0.5: (150 + 50) / 400 =
        // 0.5.
        val horizontalBias = (lottieWidth * cancelButton.positionX!! + (containerWidth - lottieWidth) / 2) / containerWidth.toFloat()
        val verticalBias = if (data.layoutGravity == GRAVITY_TOP) {
            (lottieHeight * cancelButton.positionY!!) / containerHeight.toFloat()
        } else if (data.layoutGravity == GRAVITY_BOTTOM) {
            // 底部按钮
            (containerHeight - lottieHeight + lottieHeight * cancelButton.positionY!!) / containerHeight.toFloat()
        } else {
            (lottieHeight * cancelButton.positionY!! + (containerHeight - lottieHeight) / 2) / containerHeight.toFloat()
        }
        binding.d.setGuidelinePercent(horizontalBias)
        binding.e.setGuidelinePercent(verticalBias)
        binding.f.visibility = View.VISIBLE
        binding.h.visibility = View.GONE
    }

    /**
     * Resumes true when a non-null composition loads and false on a null result or a failure; the
     * isActive checks keep a cancelled or already resumed continuation from being resumed again.
     */
    suspend fun loadLottieAnim(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            LottieCompositionFactory.fromUrl(context, data.animUrl)
                .addListener { composition ->
                    if (composition != null) {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                }.addFailureListener {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    // The failure is reported even when the caller has already stopped waiting.
                    AlmerixCrashReportUtils.reportException(it)
                }
        }
    }
}
