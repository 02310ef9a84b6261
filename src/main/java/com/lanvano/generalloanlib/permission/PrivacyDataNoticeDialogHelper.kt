/*
 * Fetches privacy notice content for a page type and shows it in a PrivacyNoticeDialog, sending
 * analytics events when it is shown, agreed to or closed. A loading dialog is shown before the
 * request and dismissed in onSuccess, and the notice appears only when the response has a body.
 * Pressing agree checks every box in the content, re-renders it and sends a click event with
 * isClose false. Closing sends the same event with isClose true.
 */
package com.lanvano.generalloanlib.permission

import android.content.Context
import android.content.DialogInterface
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.PrivacyNoticeDialogResponse
import com.lanvano.generalloanlib.module.privacy.PrivacyNoticeDialog
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import kotlin.jvm.JvmStatic

object PrivacyDataNoticeDialogHelper {

    @JvmStatic
    fun showPrivacyDataNoticeDialog(activity: YqdCommonActivity, pageType: String) {
        activity.showLoadingDialog()
        // The ?. call skips subscribing when the request returns null.
        activity.commonApiHelper.retrofitApiHelper.getPrivacyDataPageInfo(hashMapOf<String, Any?>("pageType" to pageType))?.subscribe(object : YqdObserver<PrivacyNoticeDialogResponse>(activity) {
            override fun onSuccess(t: PrivacyNoticeDialogResponse?) {
                activity.dismissLoadingDialog()
                t?.body?.let { dialogBody ->
                    object : PrivacyNoticeDialog(activity) {
                        override val agreeButtonText: String = "同意"

                    }.apply {
                        body = dialogBody
                        buttonBarStyle = 1
                        setOnPositiveClickListener(object : BaseDialog.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int): Boolean {
                                // Without a content granule, the click returns false and sends no
                                // event.
                                val contentGranule = contentGranule ?: return false

                                // Agreeing checks any unchecked boxes itself, so the user does not
                                // have to tick each one.
                                if (!contentGranule.isAllChecked()) {
                                    contentGranule.selectAllCheckBox()
                                }

                                // The content granule declares no submit, exposure or refresh of
                                // its own; re-rendering shows the agreed state.
                                contentGranule.prepareContent()
                                sendDialogClickEvent(activity, pageType, false)
                                return true
                            }
                        })
                        onClose {
                            sendDialogClickEvent(activity, pageType, true)
                        }
                    }.show()
                }
                // Sent after every successful response, even when the body is null and no dialog
                // is shown.
                sendDialogShowEvent(activity, pageType)
            }
        })
    }

    /**
     * Builds the payload by string interpolation, so pageType "home" gives {"pageType" : "home"}.
     */
    private fun sendDialogShowEvent(context: Context, pageType: String) {
        ThirdPartEventUtils.trackEventAll(context,
            "zebra_uv_privacy_explain_dialog_show",
            "{\"pageType\" : \"$pageType\"}","")
    }

    /**
     * Uses JsonObjectBuilder to carry both pageType and the isClose flag, which separates agree
     * clicks from closes.
     */
    private fun sendDialogClickEvent(context: Context, pageType: String, isClose: Boolean) {
        ThirdPartEventUtils.trackEventAll(context,
            "zebra_uv_privacy_explain_dialog_click",
            JsonObjectBuilder().apply {
                addString("pageType", pageType)
                addBoolean("isClose", isClose)
            }.json.toString(), "")
    }
}
