/*
 * Wraps operation pop-up data in a CommonPicDialog whose positive and negative clicks report
 * confirm and cancel events.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.models.CommonPicDialogData
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.widgets.dialog.CommonPicDialog

class CommonPicDialogFactory : BananaDialogFactory<CommonPicDialogData>() {

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<CommonPicDialogData>,
        index: Int
    ): Dialog? {
        val dialog = CommonPicDialog.Builder(this)
            .setDialogId(DIALOG_ID)
            .setData(wrapper.popupInfo)
            .setPositiveClickListener { _, _, _ ->
                handleConfirm(index, wrapper)
            }
            .setNegativeClickListener { _, _, _ ->
                handleCancel(index, wrapper)
            }
            .build()

        // On each show, the frequency touch goes out under the default "POPUP_OPT" project before
        // the exposure events are sent.
        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }

        return dialog
    }

    companion object {
        private const val DIALOG_ID: String = "dialog_operation_loan"
    }
}
