/*
 * Builds the interest cut offer dialog with a fixed id, and touches outside it do not dismiss it.
 * Confirm reports through handleConfirm and opens the button's redirect. Cancel reports through
 * handleCancel and then cancels the dialog itself. Show reports the show request and handleShow.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.common.dialog.HomeInterestCutDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeInterestCutDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class HomeInterestCutV2DialogFactory : BananaDialogFactory<HomeInterestCutDialogInfo>() {
    override fun YqdBaseActivity.createDialog(wrapper: DialogInfoWrapper<HomeInterestCutDialogInfo>, index: Int): Dialog {
        val info = wrapper.popupInfo
        val dialog = HomeInterestCutDialog(this, info)
        dialog.assignId("dialog_interest_cut_offer")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }
        dialog.setOnPositiveClickListener { dialog, which ->
            handleConfirm(index, wrapper)
            // When button is null, the safe call passes null to navigate.
            UriHandler.navigate(this, info.button?.redirectUrl)
            return@setOnPositiveClickListener true
        }
        dialog.setOnNegativeClickListener { _, _ ->
            handleCancel(index, wrapper)
            // Both lambda parameters are ignored, so dialog here is the outer
            // HomeInterestCutDialog, not a listener argument.
            dialog.cancel()
            return@setOnNegativeClickListener false
        }
        return dialog
    }
}
