/*
 * Shows a renewal popup filled from a RenewPopupData, using the open layout when timing equals
 * TIMING_OPEN and the exit layout otherwise. Builder collects the data, timing, id and listeners
 * and copies them into the private-constructed dialog. initData fills the text views and wires the
 * confirm and close buttons to the optional listeners, which can stop the dialog from dismissing.
 * Once the dialog is attached and laid out, a looping animation sweeps a shine across the button
 * container and then pulses it; detaching cancels the loop.
 */
package com.lanvano.banana.common.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import butterknife.BindView
import com.lanvano.banana.R
import com.lanvano.banana.models.DialogDisplayTiming
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.utilities.getDialogColor
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV1
import com.lanvano.supertoolkit.formattools.SpannableUtils
import kotlin.jvm.JvmField

/**
 * 续期弹框
 */
class RenewDialog private constructor(context: Context) : BaseDialogV1(context) {

    /**
     * Set only by Builder.build; refreshButton dereferences it with !!, so it must be non-null
     * whenever btnLoan is bound.
     */
    private var data: BananaHomeResponse.RenewPopupData? = null
    /**
     * Any value other than DialogDisplayTiming.TIMING_OPEN selects the exit layout in getLayoutID.
     */
    private var timing: Int = 0

    @BindView(R.id.iv_close)
    @JvmField
    var ivClose: ImageView? = null

    @BindView(R.id.cl_btn_container)
    @JvmField
    var clBtnContainer: ConstraintLayout? = null

    @BindView(R.id.tv_title)
    @JvmField
    var tvTitle: TextView? = null

    @BindView(R.id.tv_amount)
    @JvmField
    var tvAmount: TextView? = null

    @BindView(R.id.tv_tips)
    @JvmField
    var tvTips: TextView? = null

    @BindView(R.id.btn_loan)
    @JvmField
    var btnLoan: TextView? = null

    @BindView(R.id.tv_sub_title)
    @JvmField
    var tvSubTitle: TextView? = null


    @BindView(R.id.iv_shiny)
    @JvmField
    var ivShiny: ImageView? = null

    /**
     * Kept so the end listener can restart it and onDetachedFromWindow can cancel it; it is null
     * after detach.
     */
    private var animatorSet: AnimatorSet? = null

    @LayoutRes
    override fun getLayoutID() = if (timing == DialogDisplayTiming.TIMING_OPEN) R.layout.layout_renew_dialog_open else R.layout.layout_renew_dialog_exit

    override fun initData() {
        refreshView()
    }

    private fun refreshView() {
        // Passes the title, its highlight texts and the resolved c_e52c00 colour to
        // SpannableUtils; null data yields null arguments.
        tvTitle?.text = SpannableUtils.colorMatchesNoBold(data?.title, data?.titleHighLightTexts, getDialogColor(R.color.c_e52c00))
        tvAmount?.text = data?.amount
        tvTips?.text = data?.tips
        tvSubTitle?.text = data?.subTitle
        refreshButton()
    }

    private fun refreshButton() {
        btnLoan?.let {
            data!!.also { renewPopupData ->
                it.text = renewPopupData.button.buttonText
                it.setOnClickListener {
                    // Only an explicit false from the listener keeps the dialog open: with no
                    // listener, null != false is true, so the dialog dismisses; true also
                    // dismisses.
                    if (onPositiveClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE) != false) {
                        dismiss()
                    }
                }
            }
        }
        ivClose?.setOnClickListener {
            // Same veto rule as the confirm button, reported as BUTTON_NEGATIVE.
            if (onNegativeClickListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE) != false) {
                dismiss()
            }
        }

    }


    /**
     * Widths are read once when the animators are built, so this must run after layout; e.g. a 300
     * px container and a 60 px shine give a 360 px slide over 500 ms.
     */
    internal fun startButtonAnimation() {
        //光泽的动画
        val translate = ObjectAnimator
                .ofFloat(
                        ivShiny,
                        "translationX",
                        0f,
                        ((clBtnContainer?.width ?: 0) + (ivShiny?.width ?: 0)).toFloat()
                )
                .apply {
                    duration = 500
                    interpolator = AccelerateInterpolator()
                }

        //按钮的放大动画
        val scaleBuyX = ObjectAnimator
                .ofFloat(clBtnContainer, "scaleX", 1f, 1.1f, 1f).apply {
                    // repeatCount 2 plays the 1 → 1.1 → 1 pulse three times, 2100 ms in all.
                    repeatCount = 2
                    duration = 700
                }
        val scaleBuyY = ObjectAnimator
                .ofFloat(clBtnContainer, "scaleY", 1f, 1.1f, 1f).apply {
                    repeatCount = 2
                    duration = 700
                }

        //用来串联光泽动画和放大动画
        animatorSet = AnimatorSet().apply {
            // Each before() hangs off the same play(translate), so scaleX and scaleY both start
            // together after the shine ends; one cycle lasts 500 + 2100 = 2600 ms.
            this
                    .play(translate)
                    .before(scaleBuyX)
                    .before(scaleBuyY)
            start()
        }

        //循环播放
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Restarting on every end makes the sequence loop indefinitely until animatorSet
                // is cleared.
                animatorSet?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Deferring to the next pre-draw guarantees measured widths for the shine distance.
        ivShiny?.doOnPreDraw {
            startButtonAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The field is cleared before cancel because AnimatorSet.cancel also fires onAnimationEnd;
        // the listener then reads null and does not restart.
        val set = animatorSet
        animatorSet = null
        set?.cancel()
    }

    class Builder(private val context: Context) {
        private var id: String? = null
        private var data: BananaHomeResponse.RenewPopupData? = null
        private var timing: Int = 0

        private var onDismissListener: DialogInterface.OnDismissListener? = null
        private var onNegativeClickListener: BaseDialog.OnClickListener? = null
        private var onPositiveClickListener: BaseDialog.OnClickListener? = null

        /**
         * Touching outside never cancels the dialog; only the buttons, through their listeners, or
         * code dismisses it.
         */
        fun build(): RenewDialog = RenewDialog(context).also { renewDialog ->
            renewDialog.id = id
            renewDialog.timing = timing
            renewDialog.data = data
            renewDialog.onNegativeClickListener = onNegativeClickListener
            renewDialog.onPositiveClickListener = onPositiveClickListener
            renewDialog.setOnDismissListener(onDismissListener)
            renewDialog.setCanceledOnTouchOutside(false)
        }


        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) = apply { this.onDismissListener = onDismissListener }

        fun setOnNegativeClickListener(onNegativeClickListener: BaseDialog.OnClickListener?) = apply { this.onNegativeClickListener = onNegativeClickListener }

        fun setOnPositiveClickListener(onPositiveClickListener: BaseDialog.OnClickListener?) = apply { this.onPositiveClickListener = onPositiveClickListener }

        fun setId(id: String) = apply { this.id = id }

        fun setData(data: BananaHomeResponse.RenewPopupData?) = apply { this.data = data }


        fun setTiming(timing: Int) = apply { this.timing = timing }

    }
}
