/*
 * Shows the annualized interest rate explanation as a bottom sheet whose five text views are
 * filled from the popup config. The base class inflates the binding and wires the close and
 * confirm buttons; this class then copies the config text and supplies the tracking id that the
 * base class checks in show().
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import com.lanvano.banana.databinding.DialogAnnualizedInterestRateBinding
import com.lanvano.generalloanlib.models.AnnualizedInterestRatePopupConfig

/**
 * 年化利率说明
 */
class AnnualizedInterestRateDialog(context: Context,private val  model: AnnualizedInterestRatePopupConfig) :
    BaseConfirmLoanBottomSheetDialog<DialogAnnualizedInterestRateBinding>(context) {
    private val dialogId = "dialog_annualized_interest_rate"
    private fun init() {
        binding.tvTitle.text = model.title
        binding.tvContent.text = model.content
        binding.tvSubTitle.text = model.subTitle
        binding.tvSubContent.text = model.subContent
        binding.tvBottomTips.text = model.bottomTips
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because that call assigns binding; touching binding earlier
        // would throw an uninitialized lateinit error.
        init()
    }

    /**
     * Starts with "dialog_", which the base show() requires, or showing throws.
     */
    override fun trackingId(): String = dialogId

}
