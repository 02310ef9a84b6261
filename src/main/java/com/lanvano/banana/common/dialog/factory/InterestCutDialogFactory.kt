/*
 * Builds the interest-cut dialog and passes the same index and wrapper into the activity's
 * handleShow, handleCancel and handleConfirm when the dialog is shown, cancelled or confirmed.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.common.dialog.InterestCutDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class InterestCutDialogFactory : BananaDialogFactory<DialogInfo.InterestCut>() {
    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<DialogInfo.InterestCut>,
        index: Int
    ): Dialog {
        val activity = this
        val interestCut = wrapper.popupInfo
        val dialog = InterestCutDialog(activity, interestCut, true).apply {
            assignId("dialog_interest_cut")
            // Back press can cancel this dialog, but a touch outside its window cannot.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            // On each show, the show request for the wrapper's actionId is sent before handleShow
            // runs.
            setOnShowListener {
                activity.sendDialogShowRequest(actionId = wrapper.actionId)
                activity.handleShow(index, wrapper)
            }
            // The negative handler cancels the dialog itself after reporting and then returns
            // false, while the positive handler returns true.
            setOnNegativeClickListener { dialog, which ->
                activity.handleCancel(index, wrapper)
                dialog?.cancel()
                false
            }
            setOnPositiveClickListener { dialog, which ->
                activity.handleConfirm(index, wrapper)
                // button is nullable, so a popup without a button passes a null redirect URL to
                // UriHandler.
                val button = interestCut.button
                UriHandler.navigate(activity, button?.redirectUrl)
                true
            }
        }
        return dialog
    }
}
