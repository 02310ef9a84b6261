/*
 * Builds the home renew popup from a RenewPopupData wrapper, or returns null when the wrapper
 * carries no popup data. The builder sets the id, the opening timing and the data, and it wires
 * the cancel and confirm listeners. The show listener is attached after build.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.common.dialog.RenewDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.DialogDisplayTiming
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class HomeRenewDialogFactory : BananaDialogFactory<BananaHomeResponse.RenewPopupData>() {
    override fun YqdBaseActivity.createDialog(wrapper: DialogInfoWrapper<BananaHomeResponse.RenewPopupData>, index: Int): Dialog? {
        val popupInfo = wrapper.popupInfo
        if (popupInfo.isNull()) return null

        // The variable is declared before the builder chain so the negative listener's lambda can
        // capture it. It gets its value when build returns, which comes before any click can
        // happen.
        var dialog: Dialog? = null
        dialog = RenewDialog.Builder(this)
            .setId("dialog_home_renew")
            .setTiming(DialogDisplayTiming.TIMING_OPEN)
            .setData(popupInfo)
            .setOnNegativeClickListener { _, _ ->
                handleCancel(index, wrapper)
                dialog?.cancel()
                false
            }
            .setOnPositiveClickListener { _, _ ->
                handleConfirm(index, wrapper)
                UriHandler.navigate(this, popupInfo.button?.redirectUrl)
                true
            }.build()

        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }

        return dialog
    }
}
