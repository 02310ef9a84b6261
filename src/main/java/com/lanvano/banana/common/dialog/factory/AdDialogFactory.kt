/*
 * Builds the home-screen ad popup for one DialogInfoWrapper. An adapter renders the ad and routes
 * its cancel and confirm buttons, and a FullScreenDialog hosts it. The adapter callbacks and the
 * show listener share the captured dialog reference and the isBadRequest flag, so a failed image
 * closes the dialog whether the failure comes before or after the dialog is built. Each show sends
 * the show request and the popup feedback, and calls handleShow for the given index.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.R
import com.lanvano.banana.adapters.HomeActivityPopDialogAdapter
import com.lanvano.banana.common.dialog.FullScreenDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.AdComponent
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver

class AdDialogFactory(val userStatus: String?) : BananaDialogFactory<AdComponent>() {

    override fun YqdBaseActivity.createDialog(wrapper: DialogInfoWrapper<AdComponent>, index: Int): Dialog? {
        val adComponent = wrapper.popupInfo
        var dialog: FullScreenDialog<AdComponent>? = null
        // set when the image fails to load, so the dialog is closed as soon as it shows
        var isBadRequest = false
        val homeActivityPopDialogAdapter =
            HomeActivityPopDialogAdapter(object : HomeActivityPopDialogAdapter.InnerHandlerInterface {
                override fun onImageLoadFailed() {
                    // The dialog can still be null here if loading fails before build returns, and
                    // the flag lets the show listener close it then.
                    isBadRequest = true
                    dialog?.dismiss()
                }

                override fun onImageLoadSuccess() {
                }
            }).apply {
                setPageSource(userStatus)
                // Cancel records the cancel for this index before closing the dialog.
                setNegativeListener { dialogInterface, _ ->
                    this@createDialog.handleCancel(index, wrapper)
                    dialogInterface.cancel()
                    false
                }
                setPositiveListener { _, _ ->
                    this@createDialog.handleConfirm(index, wrapper)
                    // Confirm records the confirm and then opens the ad's actionUrl from the
                    // activity.
                    UriHandler.navigate(this@createDialog, adComponent.actionUrl)
                    true
                }
            }
        dialog = FullScreenDialog.Builder<AdComponent>(this)
            .setLayoutId(R.layout.layout_banana_home_activity_dialog)
            .setData(adComponent)
            .setCallBack(homeActivityPopDialogAdapter)
            .build().apply {
                setOnShowListener {
                    if (isBadRequest) {
                        // The show request, the feedback and handleShow below still run after this
                        // dismiss.
                        this.dismiss()
                    }
                    this@createDialog.sendDialogShowRequest(actionId = wrapper.actionId)
                    this@createDialog.sendHomePopUpFeedBack(adComponent.id)
                    this@createDialog.handleShow(index, wrapper)
                }
            }
        return dialog
    }

    private fun YqdBaseActivity.sendHomePopUpFeedBack(id: String) {
        // The response is ignored on success, and only the call itself is made.
        apiHelper.retrofitApiHelper.sendHomePopUpFeedBack(id).subscribe(object : YqdObserver<YqdBaseResponse>(this) {
            override fun onSuccess(result: YqdBaseResponse?) {
            }
        })
    }
}
