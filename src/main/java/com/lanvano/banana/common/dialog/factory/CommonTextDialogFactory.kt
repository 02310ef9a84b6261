/*
 * Builds a markdown text dialog from HomeCommonTextDialogInfo that cannot be dismissed by back or
 * an outside touch. Its confirm button is labelled "确认" unless the data gives a label. The dialog
 * tracks show, confirm and cancel, and it opens the confirm button's redirect after a confirm.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeCommonTextDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog

class CommonTextDialogFactory : BananaDialogFactory<HomeCommonTextDialogInfo>() {

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<HomeCommonTextDialogInfo>,
        index: Int
    ): Dialog? {
        val popupInfo = wrapper.popupInfo
        // Without both a title and a message no dialog is built, and null goes back to the caller.
        if (popupInfo.message == null || popupInfo.title == null) {
            return null
        }
        val dialog = YqdDialog.Builder(this)
            .setId(DIALOG_ID)
            .setMarkdownEnabled(true)
            .setContentStyle(YqdDialog.ContentStyle.LongLong)
            .setTitle(popupInfo.title)
            .setMessage(popupInfo.message)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setPositiveButton(popupInfo.confirmButton?.buttonText ?: "确认") { _, _ ->
                handleConfirm(index, wrapper)
                // The confirm event is sent before navigating. The redirect is handed to
                // UriHandler as is, even when it is null.
                UriHandler.navigate(this@createDialog, popupInfo.confirmButton?.redirectUrl)
                true
            }
            .setNegativeButton(popupInfo.cancelButton?.buttonText) { _, _ ->
                handleCancel(index, wrapper)
                true
            }
            .setUseIconCloseButton(popupInfo.cancelButton?.useIconCloseButton ?: false)
            .build()

        dialog.setOnShowListener {
            handleShow(index, wrapper)
            // Unlike in the other factories, the exposure events go first here, and the frequency
            // touch uses the "POPUP_PER_DAY" project.
            sendDialogShowRequest("POPUP_PER_DAY", wrapper.actionId)
        }

        return dialog
    }

    companion object {
        private const val DIALOG_ID: String = "dialog_common_text"
    }
}
