/*
 * Builds the home-screen protocol popups from a DialogInfoWrapper, picking a supplement-protocol
 * dialog or a privacy-protocol dialog by the wrapper's type. Both dialogs render the popup message
 * as markdown and ignore back presses and outside touches, so the user has to press a button.
 * Agreeing reports the confirm through handleConfirm, shows a loading dialog and sends the
 * matching agree request. Both dialogs close only from that request's success callback. Declining
 * the supplement only reports the cancel, while declining the privacy protocol ends the app
 * process.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.response.BananaHomeResponse.HomeProtocolDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.response.YqdBooleanResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.umeng.analytics.MobclickAgent
import kotlin.system.exitProcess

class ProtocolDialogFactory : BananaDialogFactory<HomeProtocolDialogInfo>() {

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<HomeProtocolDialogInfo>,
        index: Int
    ): Dialog? {
        // Only the exact type "SUPPLEMENT_PROTOCOL" selects the supplement dialog, and every other
        // type value falls through to the privacy-protocol dialog.
        return if (wrapper.type == "SUPPLEMENT_PROTOCOL") {
            createSupplementProtocolDialog(wrapper, index)
        } else {
            createProtocolDialog(wrapper, index)
        }
    }

    private fun YqdBaseActivity.createSupplementProtocolDialog(
        wrapper: DialogInfoWrapper<HomeProtocolDialogInfo>,
        index: Int
    ): Dialog? {
        val data = wrapper.popupInfo
        val message = data.dialogMessage
        // A null or empty message means there is nothing to show, so no dialog is built and the
        // caller receives null instead of a blank dialog.
        if (message.isNullOrEmpty()) {
            return null
        }

        val dialog = YqdDialog.Builder(this)
            .setId("dialog_supplement_protocol")
            .setMarkdownEnabled(true)
            .setLinkColor(ContextCompat.getColor(this, R.color.c_8d8ea6))
            .setContentStyle(YqdDialog.ContentStyle.LongLong)
            .setTitle(data.title)
            .setMessage(data.dialogMessage)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setPositiveButton("同意") { dialogInterface, _ ->
                handleConfirm(index, wrapper)

                // This handler dismisses nothing itself: the loading dialog and this dialog close
                // only once the agree request reports success.
                sendAgreeSupplementProtocolRequest {
                    dismissLoadingDialog()
                    dialogInterface.dismiss()
                }

                false
            }
            .setUseIconCloseButton(true)
            .setNegativeButton("不同意") { _, _ ->
                handleCancel(index, wrapper)

                // Declining the supplement just records the cancel, and the app keeps running,
                // unlike a refusal of the privacy protocol.
                true
            }
            .build()

        // Each showing is reported locally and also sent to the server tagged "POPUP_PER_DAY" with
        // the wrapper's actionId, which the privacy dialog does not do.
        dialog.setOnShowListener {
            handleShow(index, wrapper)

            sendDialogShowRequest(
                project = "POPUP_PER_DAY",
                actionId = wrapper.actionId
            )
        }

        return dialog
    }

    private fun YqdBaseActivity.createProtocolDialog(
        wrapper: DialogInfoWrapper<HomeProtocolDialogInfo>,
        index: Int
    ): Dialog? {
        val data = wrapper.popupInfo
        val message = data.dialogMessage
        // The same empty-message guard applies here, so a null or empty message produces no
        // dialog.
        if (message.isNullOrEmpty()) {
            return null
        }

        val dialog = YqdDialog.Builder(this)
            .setTopIconRes(R.drawable.ic_dialog_top_privacy)
            .setId("dialog_privacy_policy")
            .setMarkdownEnabled(true)
            .setContentStyle(YqdDialog.ContentStyle.Title18NormalLong)
            .setTitle(data.title)
            .setMessage(data.dialogMessage)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setPositiveButton("同意") { dialogInterface, _ ->
                ThirdPartEventUtils.trackEvent(
                    this,
                    "zebra_uv_app_privacy_policy_dialog_confirm",
                )

                // handleConfirm runs after the tracking event and before the request is sent, so
                // the confirm is recorded even if the request never succeeds.
                handleConfirm(index, wrapper)

                sendAgreeProtocolRequest {
                    dismissLoadingDialog()
                    dialogInterface.dismiss()
                }

                false
            }
            .setNegativeButton("不同意") { _, _ ->
                handleCancel(index, wrapper)

                // Lets the analytics SDK save its session before the activity finishes and the
                // process exits with status 0. exitProcess never returns, so this lambda needs no
                // Boolean result.
                MobclickAgent.onKillProcess(this)
                finish()
                exitProcess(0)
            }
            .build()

        dialog.setOnShowListener {
            handleShow(index, wrapper)
        }

        return dialog
    }

    // 同意隐私协议
    private fun YqdBaseActivity.sendAgreeProtocolRequest(onSuccess: () -> Unit) {
        // The loading dialog opens before subscribing, and only the caller's onSuccess callback
        // closes it.
        showLoadingDialog()
        apiHelper.retrofitApiHelper
            .agreeProtocol()
            .subscribe(object : YqdObserver<YqdBooleanResponse>(this) {
                // The result's content is not inspected, so any successful delivery runs the
                // callback.
                override fun onSuccess(result: YqdBooleanResponse?) {
                    onSuccess.invoke()
                }
            })
    }

    // 同意补充协议
    private fun YqdBaseActivity.sendAgreeSupplementProtocolRequest(onSuccess: () -> Unit) {
        // Follows the same loading and callback sequence as sendAgreeProtocolRequest, but calls
        // agreeSupplementProtocol instead.
        showLoadingDialog()
        apiHelper.retrofitApiHelper
            .agreeSupplementProtocol()
            .subscribe(object : YqdObserver<YqdBooleanResponse>(this) {
                override fun onSuccess(result: YqdBooleanResponse?) {
                    onSuccess.invoke()
                }
            })
    }

}
