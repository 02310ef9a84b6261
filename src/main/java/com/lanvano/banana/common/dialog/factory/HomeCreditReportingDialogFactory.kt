/*
 * Wraps HomeCreditReportingDialogInfo in a HomeCreditReportingDialog and attaches the base
 * factory's confirm, cancel and show hooks. It also overrides shouldShowDialog to start image
 * loading when the choreographer asks. The positive listener returns false and the negative
 * returns true, so the two buttons hand back different results to the dialog.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.common.dialog.HomeCreditReportingDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeCreditReportingDialogInfo
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.generalloanlib.models.DialogInfoWrapper

class HomeCreditReportingDialogFactory : BananaDialogFactory<HomeCreditReportingDialogInfo>() {
    override fun YqdBaseActivity.createDialog(wrapper: DialogInfoWrapper<HomeCreditReportingDialogInfo>, index: Int): Dialog {
        val creditReportingDialogInfo = wrapper.popupInfo
        // The activity is passed as both constructor arguments.
        val dialog = HomeCreditReportingDialog(this, this, creditReportingDialogInfo)
        dialog.setOnPositiveClickListener { dialog, which ->
            handleConfirm(index, wrapper)
            return@setOnPositiveClickListener false
        }
        dialog.setOnNegativeClickListener { dialog, which ->
            handleCancel(index, wrapper)
            return@setOnNegativeClickListener true
        }
        // The order here is handleShow first and then the show request, the reverse of the guide
        // message factory.
        dialog.setOnShowListener {
            handleShow(index, wrapper)
            sendDialogShowRequest(actionId = wrapper.actionId)
        }
        return dialog
    }
    override suspend fun shouldShowDialog(
        dialog: Dialog,
        choreographer: BananaHomeDialogChoreographer
    ): Boolean {
        // This is an unchecked cast: a dialog not built by createDialog above would throw
        // ClassCastException.
        val creditReportingDialog = dialog as HomeCreditReportingDialog
        // The image is loaded before showing, but the result does not block the dialog
        creditReportingDialog.fetchImage()
        // The method reports false in every case, whatever fetchImage does.
        return false
    }
}
