/*
 * Asks the user to confirm a bank name, taken from bankNumber, with two buttons that notify their
 * listener and then always dismiss, whatever the listener does. initView runs once from onCreate,
 * so bankNumber must be assigned before the dialog is created, and later changes are not shown.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import com.lanvano.banana.databinding.LayoutCashLoanConfirmBankCardNumberDialogBinding
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

class ChooseBankNameDialog(context: Context) :
    BaseDialogV2<LayoutCashLoanConfirmBankCardNumberDialogBinding>(context) {
    /**
     * Read only once, during onCreate; null leaves the label empty.
     */
    var bankNumber: String? = null
    private fun initView() {
        binding.bankNameText.text = bankNumber
        binding.positiveButton.setOnClickListener {
            onPositiveClickListener?.onClick(
                this@ChooseBankNameDialog,
                DialogInterface.BUTTON_POSITIVE
            )
            dismiss()

        }
        binding.negativeButton.setOnClickListener {
            onNegativeClickListener?.onClick(
                this@ChooseBankNameDialog,
                DialogInterface.BUTTON_NEGATIVE
            )
            dismiss()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.id = "dialog_choose_bank_name"
        initView()

    }

    override fun isNeedScaleByScreenWidth(): Boolean {
        return true
    }
}
