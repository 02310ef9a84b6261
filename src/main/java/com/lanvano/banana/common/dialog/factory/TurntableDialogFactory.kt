/*
 * Turns the wrapper's TurntableModel into a TurntableDialog and routes its buttons and show event
 * into the shared handleConfirm, handleCancel and handleShow hooks. onDialogDismiss suspends until
 * a prize dialog's result dialog has been dismissed, so the awaiting caller continues only after
 * that.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.common.dialog.BasePrizeDialog
import com.lanvano.banana.common.dialog.TurntableDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.TurntableModel
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.generalloanlib.models.DialogInfoWrapper

class TurntableDialogFactory : BananaDialogFactory<TurntableModel>() {

    /**
     * Awaits resultDialogDismiss only when the cast to BasePrizeDialog succeeds. Otherwise it
     * returns immediately.
     */
    override suspend fun onDialogDismiss(
        dialog: Dialog,
        choreographer: BananaHomeDialogChoreographer
    ) {
        (dialog as? BasePrizeDialog<*>)?.resultDialogDismiss?.awaitData()
    }

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<TurntableModel>,
        index: Int
    ): Dialog {
        val data = wrapper.popupInfo
        // Unlike the slot-machine factory, this one leaves cancelability unchanged, so
        // TurntableDialog's own settings decide whether back presses or outside touches close it.
        val dialog = TurntableDialog(this, data)

        dialog.setOnPositiveClickListener { _, _ ->
            handleConfirm(index, wrapper)

            false
        }

        dialog.setOnNegativeClickListener { _, _ ->
            handleCancel(index, wrapper)

            true
        }

        // Reports the showing locally, then sends the show request with the wrapper's actionId.
        dialog.setOnShowListener {
            handleShow(index, wrapper)

            sendDialogShowRequest(
                actionId = wrapper.actionId
            )
        }

        return dialog
    }

}
