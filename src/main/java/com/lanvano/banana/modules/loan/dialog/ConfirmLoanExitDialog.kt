/*
 * Shows the leave-loan confirmation dialog from a PopupData. On create it fills top, middle and
 * bottom texts, colors highlighted phrases in the top text, and hides the optional middle line
 * when it has no text. The two buttons only forward to listeners set by the caller. The dialog
 * never dismisses itself, and back and outside taps are disabled. Listeners must be set before the
 * user can click for the clicks to have any effect.
 */
package com.lanvano.banana.modules.loan.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogConfirmLoanExitBinding
import com.lanvano.generalloanlib.models.PopupData
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.annotation.NonDataTrack

class ConfirmLoanExitDialog(context: Context, private val data: PopupData) :
    BaseDialogV2<DialogConfirmLoanExitBinding>(context) {
    /**
     * Both stay null until the setters run; a click with no listener does nothing but track,
     * leaving the dialog open.
     */
    private var onBackListener: ((dialog: Dialog) -> Unit)? = null
    private var onConfirmListener: ((dialog: Dialog, data: PopupData) -> Unit)? = null

    private fun initData() {
        binding.apply {
            id = "dialog_confirm_loan_exit"
            tvTopConfirm.text = data.topConfirmContent
            // Each phrase from topHighLightContents found in topContent is colored with c_fa5757
            // without bold, and the rest keeps the view's own style.
            tvTopContent.text = SpannableUtils.colorMatchesNoBold(
                data.topContent, data.topHighLightContents,
                ContextCompat.getColor(context, R.color.c_fa5757)
            )
            tvMidContent.text = data.midContent
            // Null or empty hides the line; otherwise it is shown, with visibility restored as
            // well.
            if (data.midBackContent.isNullOrEmpty()) {
                tvMidBackContent.isVisible = false
            } else {
                tvMidBackContent.isVisible = true
                tvMidBackContent.text = data.midBackContent
            }
            tvMidDescription.text = data.midDescriptionContent
            btnContinueLoan.text = data.bottomContinueContent
            tvBack.text = data.bottomBackContent
            btnContinueLoan.setOnClickListener(object : View.OnClickListener {
                @NonDataTrack
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    // Hands over the dialog and its data so the listener decides whether to
                    // dismiss and where to go next.
                    onConfirmListener?.invoke(this@ConfirmLoanExitDialog, data)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
            tvBack.setOnClickListener(object : View.OnClickListener {
                @NonDataTrack
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    onBackListener?.invoke(this@ConfirmLoanExitDialog)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
            // Inside apply these resolve to the dialog, so the only ways out are the two buttons
            // via their listeners.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    fun setOnBackListener(listener: (dialog: Dialog) -> Unit) {
        this.onBackListener = listener
    }

    fun setOnConfirmListener(listener: (dialog: Dialog, data: PopupData) -> Unit) {
        this.onConfirmListener = listener
    }
}
