/*
 * Shows a non-cancelable text dialog with a title, a message, confirm and cancel buttons and a
 * close icon, all made visible in initView. It follows the same flow as the Lottie guide dialog.
 * An optional countdown in milliseconds relabels the confirm button each second and fires the
 * positive listener at the end. Each button, the close icon and dismissal cancel that timer.
 * Confirm and cancel dismiss the dialog unless their listener returns false.
 */
package com.megvii.idcardlib.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.lanvano.generalloanlib.databinding.DialogCommonTextBinding
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.megvii.idcardlib.model.CommonTextDialog

class NfcGuideTextDialog(context: Context, private val model: CommonTextDialog) :
    BaseDialogV2<DialogCommonTextBinding>(context) {

    /**
     * Receives the close-icon view on tap; the dialog stays open unless this listener closes it.
     */
    var onCancelIconClickListener: View.OnClickListener? = null

    init {
        this.id = "dialog_nfc_guide_text"
    }

    private fun initView() {
        // All three controls are shown explicitly here instead of relying on the layout's
        // visibility defaults.
        binding.tvCancel.visibility = View.VISIBLE
        binding.tvConfirm.visibility = View.VISIBLE
        binding.vCloseIcon.visibility = View.VISIBLE
        binding.titleText.text = model.title
        binding.contentText.text = model.message
        binding.tvConfirm.text = model.confirmButton?.buttonText
        // Keeps the confirm text, including the countdown suffix, in the model's own casing.
        binding.tvConfirm.isAllCaps = false
        binding.tvCancel.text = model.cancelButton?.buttonText
        val timer = model.autoConfirmCountdownTime?.let { countDownTime ->
            object : CountDownTimer(countDownTime.toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: with 3000 ms the first tick sees about 2999, and 2999/1000 + 1 = 3
                    // gives a label such as "OK(3s)".
                    val second = millisUntilFinished / 1000 + 1L
                    binding.tvConfirm.text = "${model.confirmButton?.buttonText}(${second}s)"
                }

                override fun onFinish() {
                    onPositiveClickListener?.onClick(
                        this@NfcGuideTextDialog,
                        DialogInterface.BUTTON_POSITIVE
                    )
                }
            }.apply {
                start()
            }
        }
        binding.tvConfirm.setOnClickListener {
            timer?.cancel()
            // The dialog is dismissed when no listener is set or the listener returns anything but
            // false.
            if (onPositiveClickListener?.onClick(
                    this@NfcGuideTextDialog,
                    DialogInterface.BUTTON_POSITIVE
                ) != false
            ) dismiss()
        }
        binding.tvCancel.setOnClickListener {
            timer?.cancel()
            if (onNegativeClickListener?.onClick(
                    this@NfcGuideTextDialog,
                    DialogInterface.BUTTON_NEGATIVE
                ) != false
            ) dismiss()
        }
        binding.vCloseIcon.setOnClickListener {
            timer?.cancel()
            onCancelIconClickListener?.onClick(it)
        }
        // Stops the countdown on any dismissal so the positive listener can't fire afterwards.
        setOnDismissListener {
            timer?.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelability is turned off before initView runs, so back presses and outside touches
        // don't close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
    }
}
