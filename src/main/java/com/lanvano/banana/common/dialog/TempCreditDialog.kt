/*
 * Shows a non-cancelable temporary-credit popup near the top of the screen, with the current
 * credit and the struck-through previous credit in the Bebas font. onCreate moves the window after
 * super.onCreate and then fills the views from the popup model.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat

import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogTempCreditBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

class TempCreditDialog(
    context: Context,
    private val model: BananaHomeResponse.TempCreditPopup
) : BaseDialogV2<DialogTempCreditBinding>(context) {

    val typeface = ResourcesCompat.getFont(context, R.font.bebas_font)

    private fun initData() {
        this.id = "dialog_temp_credit"
        binding.tvTitle.setText(model.title)
        binding.tvCurrentCredit.setTypeface(typeface)
        binding.tvCurrentCredit.setText(model.currentCredit)
        binding.tvPreviousCredit.setTypeface(typeface)
        binding.tvPreviousCredit.setText(model.previousCredit)
        // The assignment replaces the paint's whole flag set with strike-through alone.
        binding.tvPreviousCredit.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.vCancel.setText(model.exitButtonText)
        binding.vConfirm.setText(model.button?.buttonText)
        // Neither touching outside nor the back key closes the dialog, so it closes only through
        // code.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun resetDialogGravity() {
        // With TOP gravity, y is an offset from the top edge, set to ds228 converted to pixels.
        val params = window?.attributes
        params?.gravity = Gravity.TOP
        params?.y = context.resources.getDimensionPixelOffset(R.dimen.ds228)
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetDialogGravity()
        initData()
    }
}
