/*
 * Turns the wrapper's SlotMachineModel into a SlotMachineDialog and routes its buttons and show
 * event into the shared handleConfirm, handleCancel and handleShow hooks. Dismiss handling can
 * suspend, so whoever awaits onDialogDismiss resumes only after the prize result dialog has been
 * dismissed.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.common.dialog.BasePrizeDialog
import com.lanvano.banana.common.dialog.SlotMachineDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.SlotMachineModel
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.generalloanlib.models.DialogInfoWrapper

class SlotMachineDialogFactory : BananaDialogFactory<SlotMachineModel>() {

    /**
     * Suspends until resultDialogDismiss delivers data when the dialog is a BasePrizeDialog. For
     * any other dialog, or a null resultDialogDismiss, it returns at once.
     */
    override suspend fun onDialogDismiss(
        dialog: Dialog,
        choreographer: BananaHomeDialogChoreographer
    ) {
        (dialog as? BasePrizeDialog<*>)?.resultDialogDismiss?.awaitData()
    }

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<SlotMachineModel>,
        index: Int
    ): Dialog {
        val data = wrapper.popupInfo
        val dialog = SlotMachineDialog(this, data)
        // Back presses and outside touches are both disabled, so only the dialog's own buttons
        // close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnPositiveClickListener { _, _ ->
            handleConfirm(index, wrapper)

            false
        }

        dialog.setOnNegativeClickListener { _, _ ->
            handleCancel(index, wrapper)

            true
        }

        // Each showing is reported locally and also sent to the server as a show request carrying
        // the wrapper's actionId.
        dialog.setOnShowListener {
            handleShow(index, wrapper)

            sendDialogShowRequest(
                actionId = wrapper.actionId
            )
        }

        return dialog
    }

}
