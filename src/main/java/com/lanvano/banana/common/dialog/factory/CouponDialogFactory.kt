/*
 * Builds a coupon dialog through CouponDialogBuilder. It tracks show, confirm and cancel, and it
 * follows the coupon button's redirect after a confirm.
 */
package com.lanvano.banana.common.dialog.factory

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import android.app.Dialog
import com.lanvano.banana.common.dialog.CouponDialogBuilder
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class CouponDialogFactory : BananaDialogFactory<ICouponDialogInfo>() {
    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<ICouponDialogInfo>,
        index: Int
    ): Dialog? {
        val info = wrapper.popupInfo
        // Coupon pop-ups are home pop-ups as well; the events take them as such.
        @Suppress("UNCHECKED_CAST")
        val homeWrapper = wrapper as DialogInfoWrapper<BananaHomeDialogInfo>
        // homeWrapper is the same object under an erased type argument. That is what lets it
        // satisfy the BananaHomeDialogInfo bound of handleShow, handleConfirm and handleCancel.
        return CouponDialogBuilder(this).setDialogInfo(info)
            .setOnPositiveListener { _, _ ->
                handleConfirm(index, homeWrapper)
                if (info.couponButton != null) {
                    // couponButton is read again after the null check, hence the !!. No navigation
                    // happens when the button is absent.
                    UriHandler.navigate(this@createDialog, info.couponButton!!.redirectUrl)
                }
                true
            }
            .setOnNegativeListener { dialog, _ ->
                handleCancel(index, homeWrapper)
                // The negative path cancels the dialog itself before returning false.
                dialog.cancel()
                false
            }
            .build()
            ?.apply {
                // build() may yield null. In that case no show listener is set and createDialog
                // returns null.
                setOnShowListener {
                    this@createDialog.sendDialogShowRequest(actionId = wrapper.actionId)
                    this@createDialog.handleShow(index, homeWrapper)
                }
            }
    }
}
