/*
 * Shows a full-screen, non-cancelable guide dialog whose body is a Lottie animation loaded from
 * data.animUrl, with confirm, cancel and close-icon controls. onCreate calls initView, which sets
 * fonts, text substitution, repeat behaviour and failure handling on the animation view before
 * starting the URL load. An optional countdown relabels the confirm button each second and fires
 * the positive listener when it ends. The buttons, the close icon and dismissal each cancel that
 * timer. loadLottieAnim separately fetches the same URL and reports, from a suspend call, whether
 * a composition could be built.
 */
package com.megvii.idcardlib.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.TextDelegate
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils
import com.lanvano.generalloanlib.utils.YqdLottieBoldFontMap
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.megvii.idcardlib.databinding.DialogNfcGuideLottieBinding
import com.megvii.idcardlib.model.LottieDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class NfcGuideLottieDialog(
    context: Context,
    private val data: LottieDialog,
) : BaseDialogV2<DialogNfcGuideLottieBinding>(context) {

    /**
     * Called with the close-icon view when it is tapped; that tap does not dismiss the dialog, so
     * the listener must close it if needed.
     */
    var onCancelIconClickListener: View.OnClickListener? = null

    init {
        id = "dialog_nfc_guide_lottie"
    }

    private fun configLottieView() {
        binding.ivLottie.setFontMap(YqdLottieBoldFontMap)
        binding.ivLottie.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String): Typeface {
                // Font families beginning with "Bebas", compared ignoring case, use the bundled
                // font; a missing font resource and every other family fall back to the default
                // typeface.
                return if (fontFamily.startsWith(FONT_FAMILY_BEBAS, true)) {
                    ResourcesCompat.getFont(context, R.font.general_bebas_font) ?: Typeface.DEFAULT
                } else Typeface.DEFAULT
            }
        })
        binding.ivLottie.setTextDelegate(object : TextDelegate(binding.ivLottie) {
            override fun getText(input: String?): String {
                // Each animation text is looked up in data.textDelegate and replaced by the mapped
                // value; with no map, null input or no matching entry, Lottie's own text is kept.
                return if (input == null || data.textDelegate == null) super.getText(input)
                else (data.textDelegate!!.get(input) ?: super.getText(input)) as String
            }
        })

        // Only the exact strings RESTART and REVERSE change the repeat mode; any other value
        // leaves the view's current mode.
        if (REPEAT_MODEL_RESTART == data.repeatMode) {
            binding.ivLottie.repeatMode = LottieDrawable.RESTART
        } else if (REPEAT_MODEL_REVERSE == data.repeatMode) {
            binding.ivLottie.repeatMode = LottieDrawable.REVERSE
        }
        // A null count becomes 0, so the animation plays once unless a count is supplied.
        binding.ivLottie.repeatCount = (data.repeatCount ?: 0).toInt()

        // If the animation fails to load, the error is reported and the dialog closes instead of
        // staying open without its animation.
        binding.ivLottie.setFailureListener {
            AlmerixCrashReportUtils.reportException(it)
            dismiss()
        }
    }

    private fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // lottie
        configLottieView()
        binding.ivLottie.setAnimationFromUrl(data.animUrl)
        // 按钮
        binding.tvConfirm.text = data.confirmButton?.buttonText
        binding.tvCancel.text = data.cancelButton?.buttonText
        // CountDownTimer takes milliseconds, so autoConfirmCountdownTime is a duration in ms with
        // one-second ticks; when it is null no timer is made, and the later timer?.cancel() calls
        // allow for that.
        val timer = data.autoConfirmCountdownTime?.let { countDownTime ->
            object : CountDownTimer(countDownTime.toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds up to whole seconds: with 5000 ms the first tick sees about 4999,
                    // giving 4999/1000 + 1 = 5 and a label such as "OK(5s)".
                    val second = millisUntilFinished / 1000 + 1L
                    binding.tvConfirm.text = "${data.confirmButton?.buttonText}(${second}s)"
                }

                override fun onFinish() {
                    onPositiveClickListener?.onClick(
                        this@NfcGuideLottieDialog,
                        DialogInterface.BUTTON_POSITIVE
                    )
                }
            }.apply {
                start()
            }
        }
        binding.tvConfirm.setOnClickListener {
            timer?.cancel()
            // The dialog closes when there is no listener or the listener returns anything other
            // than false; returning false keeps it open.
            if (onPositiveClickListener?.onClick(
                    this@NfcGuideLottieDialog,
                    DialogInterface.BUTTON_POSITIVE
                ) != false
            ) dismiss()
        }
        binding.tvCancel.setOnClickListener {
            timer?.cancel()
            // Same rule as confirm: only a false result from the negative listener keeps the
            // dialog open.
            if (onNegativeClickListener?.onClick(
                    this@NfcGuideLottieDialog,
                    DialogInterface.BUTTON_NEGATIVE
                ) != false
            ) dismiss()
        }
        binding.vCloseIcon.setOnClickListener {
            timer?.cancel()
            onCancelIconClickListener?.onClick(it)
        }
        // Cancelling on every dismissal stops onFinish from firing the positive listener after the
        // dialog is gone.
        setOnDismissListener {
            timer?.cancel()
        }
    }

    /**
     * Suspends until the composition at data.animUrl is fetched; returns true for a composition,
     * and false for a null result or a failure, which is also reported.
     */
    suspend fun loadLottieAnim(): Boolean {
        return suspendCancellableCoroutine { cont ->
            LottieCompositionFactory.fromUrl(context, data.animUrl)
                .addListener { composition ->
                    if (composition != null) {
                        // The isActive checks keep a cancelled or already resumed continuation
                        // from being resumed again.
                        if (cont.isActive) cont.resume(true)
                    } else {
                        if (cont.isActive) cont.resume(false)
                    }
                }
                .addFailureListener {
                    if (cont.isActive) cont.resume(false)
                    AlmerixCrashReportUtils.reportException(it)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Sets the window to fill its parent in height as well as width.
     */
    override fun setWidthMatchParent() {
        window!!.attributes = window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    companion object {
        private const val FONT_FAMILY_BEBAS = "Bebas"
        private const val REPEAT_MODEL_RESTART = "RESTART"
        private const val REPEAT_MODEL_REVERSE = "REVERSE"
    }

}
