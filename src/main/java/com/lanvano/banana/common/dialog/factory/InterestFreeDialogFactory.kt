/*
 * Builds the HOME-type interest-free dialog from the wrapper's popup info and forwards its
 * confirm, cancel and show events to the activity's handlers with the same index and wrapper.
 * Unlike the interest-cut factory, it assigns no id and does not set cancelability, so the
 * dialog's own settings apply.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.banana.modules.loan.dialog.InterestFreeDialog
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class InterestFreeDialogFactory : BananaDialogFactory<InterestFreeDialogInfo>() {
    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<InterestFreeDialogInfo>,
        index: Int
    ): Dialog {
        val activity = this
        val popupInfo = wrapper.popupInfo
        val dialog = InterestFreeDialog(activity, InterestFreeDialog.Type.HOME, popupInfo)
            .apply {
                // Confirm is reported first, and then the activity navigates to the popup's
                // redirectUrl.
                setOnPositiveClickListener { dialog, which ->
                    activity.handleConfirm(index, wrapper)
                    UriHandler.navigate(activity, popupInfo.redirectUrl)
                    true
                }
                setOnNegativeClickListener { dialog, which ->
                    activity.handleCancel(index, wrapper)
                    true
                }
                // Each show sends the show request for actionId and then runs handleShow, in that
                // order.
                setOnShowListener {
                    activity.sendDialogShowRequest(actionId = wrapper.actionId)
                    activity.handleShow(index, wrapper)
                }
            }
        return dialog
    }
}
