/*
 * Builds the home mix-offer popup for a DialogInfoWrapper and picks the V2 or the legacy dialog
 * from the wrapper's type. Both builders wire the same steps. On show they send the show request
 * with the wrapper's actionId and call handleShow. Positive and offer clicks call handleConfirm
 * and then navigate. Negative clicks call handleCancel and cancel the dialog.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.common.dialog.HomeMixOfferDialog
import com.lanvano.banana.common.dialog.HomeMixOfferDialogV2
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.MixOfferDialogComponent
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler

class HomeMixOfferDialogFactory : BananaDialogFactory<MixOfferDialogInfo>() {

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<MixOfferDialogInfo>,
        index: Int
    ): Dialog {
        // Only the exact type string "HAVE_OFFER_MIX_V2" selects the V2 dialog, and any other
        // value gets the legacy dialog.
        return if (wrapper.type == "HAVE_OFFER_MIX_V2") {
            createMixOfferDialogV2(wrapper, index)
        } else {
            createMixOfferDialog(wrapper, index)
        }
    }

    private fun YqdBaseActivity.createMixOfferDialogV2(wrapper: DialogInfoWrapper<MixOfferDialogInfo>, index: Int): HomeMixOfferDialogV2 {
        val data = wrapper.popupInfo
        val dialog = HomeMixOfferDialogV2(this, data)
        // The two builders assign different ids, so the two variants stay distinct wherever the id
        // is read.
        dialog.assignId("dialog_home_mix_offer_v2")
        // An outside tap does not cancel the dialog, so the popup cannot close that way without
        // the negative listener's handleCancel.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }
        // The which value sets the reported elementType: 0 gives "background" and any other value
        // gives "button". In both cases the app then navigates to the popup's main button URL.
        dialog.setOnPositiveClickListener { _, which ->
            // which == 0 means the background area was clicked
            handleConfirm(index, wrapper, mapOf("elementType" to if (which == 0) "background" else "button"))
            UriHandler.navigate(this, data.button?.redirectUrl)
            true
        }
        dialog.setOnNegativeClickListener { _, _ ->
            handleCancel(index, wrapper)
            // The negative path cancels the dialog itself before it returns false, while the
            // positive path returns true without closing the dialog here.
            dialog.cancel()
            false
        }
        // A tapped offer is reported as a coupon, with its bizData turned into a string. The app
        // then navigates to that offer's own button URL instead of the popup's, and the dialog is
        // dismissed, not cancelled.
        dialog.onOfferClickListener = {
            handleConfirm(index, wrapper, mapOf(
                "elementType" to "coupon",
                "elementData" to it.bizData.toString()
            ))
            UriHandler.navigate(this, it.button?.redirectUrl)
            dialog.dismiss()
        }
        return dialog
    }
    /**
     * This legacy builder is wired like V2, except that its confirms carry no element details.
     */
    private fun YqdBaseActivity.createMixOfferDialog(wrapper: DialogInfoWrapper<MixOfferDialogInfo>, index: Int): HomeMixOfferDialog {
        val data = wrapper.popupInfo
        val dialog = HomeMixOfferDialog(this, data)
        dialog.assignId("dialog_home_mix_offer")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            sendDialogShowRequest(actionId = wrapper.actionId)
            handleShow(index, wrapper)
        }
        dialog.setOnPositiveClickListener { _, _ ->
            handleConfirm(index, wrapper)
            UriHandler.navigate(this, data.button?.redirectUrl)
            true
        }
        dialog.setOnNegativeClickListener { _, _ ->
            handleCancel(index, wrapper)
            dialog.cancel()
            false
        }
        // Only InterestCut and TempCredit offers supply a redirect. Any other component type
        // leaves redirectUrl null, but navigate is still called and the dialog is still dismissed.
        dialog.onOfferClickListener = {
            handleConfirm(index, wrapper)

            var redirectUrl: String? = null
            if (it is MixOfferDialogComponent.InterestCut) {
                redirectUrl = it.button?.redirectUrl
            } else if (it is MixOfferDialogComponent.TempCredit) {
                redirectUrl = it.button?.redirectUrl
            }
            UriHandler.navigate(this, redirectUrl)
            dialog.dismiss()
        }
        return dialog
    }
}
