/*
 * Builds a HomeGoldenCardDialog from the popup info, wired the same way as the credit reporting
 * factory. Confirm reports through handleConfirm and its listener returns false. Cancel reports
 * through handleCancel and returns true. Show runs handleShow, then the show request. There is no
 * shouldShowDialog override, so the base factory's decision applies.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.common.dialog.HomeGoldenCardDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeGoldenCardDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper

class HomeGoldenCardDialogFactory : BananaDialogFactory<HomeGoldenCardDialogInfo>() {
    override fun YqdBaseActivity.createDialog(wrapper: DialogInfoWrapper<HomeGoldenCardDialogInfo>, index: Int): Dialog {
        val goldCardDialogInfo = wrapper.popupInfo
        val dialog = HomeGoldenCardDialog(this, this, goldCardDialogInfo)
        dialog.setOnPositiveClickListener { dialog, which ->
            handleConfirm(index, wrapper)
            return@setOnPositiveClickListener false
        }
        dialog.setOnNegativeClickListener { dialog, which ->
            handleCancel(index, wrapper)
            return@setOnNegativeClickListener true
        }
        dialog.setOnShowListener {
            handleShow(index, wrapper)
            sendDialogShowRequest(actionId = wrapper.actionId)
        }
        return dialog
    }
}
