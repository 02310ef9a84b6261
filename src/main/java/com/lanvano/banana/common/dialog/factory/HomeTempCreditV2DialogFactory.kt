/*
 * Builds the newer home temporary-credit popup from a HomeTempCreditDialogInfo wrapper. Show sends
 * the show request with the wrapper's actionId and calls handleShow. Confirm reports and then
 * navigates to the button's redirect URL, and cancel reports and then cancels the dialog.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.common.dialog.HomeTempCreditDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeTempCreditDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class HomeTempCreditV2DialogFactory : BananaDialogFactory<HomeTempCreditDialogInfo>() {

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<HomeTempCreditDialogInfo>,
        index: Int
    ): Dialog {

        val data = wrapper.popupInfo

        val dialog = HomeTempCreditDialog(this, data)
        // An outside tap does not cancel the dialog, so the popup cannot close that way without
        // handleCancel being reported.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }
        dialog.setOnPositiveClickListener { _, _ ->
            handleConfirm(index, wrapper)
            // The URL is passed even when button is null, unlike the older temp-credit factory,
            // which skips navigation when there is no button.
            UriHandler.navigate(this, data.button?.redirectUrl)
            true
        }
        dialog.setOnNegativeClickListener { _, _ ->
            handleCancel(index, wrapper)
            dialog.cancel()
            false
        }

        return dialog
    }
}
