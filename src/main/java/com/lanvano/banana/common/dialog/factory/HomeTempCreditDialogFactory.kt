/*
 * Builds the home temporary-credit popup from a TempCreditPopup wrapper. Confirm reports and then
 * navigates, cancel reports and then cancels the dialog, and show sends the show request and calls
 * handleShow.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.common.dialog.TempCreditDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class HomeTempCreditDialogFactory : BananaDialogFactory<BananaHomeResponse.TempCreditPopup>() {
    override fun YqdBaseActivity.createDialog(wrapper: DialogInfoWrapper<BananaHomeResponse.TempCreditPopup>, index: Int): Dialog {
        val data = wrapper.popupInfo

        // Unlike the other home factories, this one assigns no id and does not change
        // outside-touch cancelling.
        val dialog = TempCreditDialog(this, data)
        dialog.setOnPositiveClickListener { _, _ ->
            handleConfirm(index, wrapper)
            // Navigation happens only when the popup has a button, but the confirm is reported
            // either way.
            data.button?.let { UriHandler.navigate(this, it.redirectUrl) }
            true
        }
        dialog.setOnNegativeClickListener { _, _ ->
            handleCancel(index, wrapper)
            dialog.cancel()
            false
        }
        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }

        return dialog
    }
}
