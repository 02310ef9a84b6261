/*
 * Builds a confirm/cancel message dialog from a GuideMsg popup, or no dialog at all when the
 * message text is null or empty. Confirm reports through handleConfirm and then opens redirectUrl.
 * Cancel reports through handleCancel. The show events are only reported once the dialog is
 * actually displayed.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.GuideMsg
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.selberio.statistics.autotrack.TrackDataApi

class GuideMsgDialogFactory : BananaDialogFactory<GuideMsg>() {
    override fun YqdBaseActivity.createDialog(wrapper: DialogInfoWrapper<GuideMsg>, index: Int): Dialog? {
        val guideMsgDialogInfo = wrapper.popupInfo
        // The return type is nullable, so callers must expect null here whenever guideMsg is
        // absent or blank.
        if (guideMsgDialogInfo.guideMsg.isNullOrEmpty()) return null
        val dialog = YqdDialog.Builder(this, R.style.CommonAlertDialog)
            .setId("dialog_pre_withdraw")
            .setMessage(guideMsgDialogInfo.guideMsg)
            .setPositiveButton("确认") { dialog, _ ->
                handleConfirm(index, wrapper)
                // The confirm is recorded before navigation starts.
                UriHandler.navigate(this, guideMsgDialogInfo.redirectUrl)
                true
            }
            .setNegativeButton("取消") { _, _ ->
                handleCancel(index, wrapper)
                true
            }
            .setCancelable(false)
            .build()
        // Registering this on show rather than reporting at build time means a dialog that is
        // created but never shown sends nothing.
        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }
        // Uses the same id string as setId above, so builder and tracking refer to the dialog by
        // one name.
        TrackDataApi.getInstance().setViewID(dialog, "dialog_pre_withdraw")
        return dialog
    }
}
