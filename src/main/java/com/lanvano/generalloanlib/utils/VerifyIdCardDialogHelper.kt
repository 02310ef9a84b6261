/*
 * Shows a dialog asking the user to confirm their ID card and checks the typed value with the
 * server. When input completes, the loading indicator is shown and verifyIdCardNumber is called. A
 * non-empty token closes the dialog and is passed to onCheckPass. A missing token or an error
 * hides the loading indicator and resets the dialog for another try. Loading callbacks default to
 * the requester's own loading dialog methods, and the dialog is attached to shownTarget.
 */
package com.lanvano.generalloanlib.utils

import android.app.Activity

import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.VerifyIdCardResponse
import com.lanvano.generalloanlib.models.YqdResponseDisplayType
import com.lanvano.generalloanlib.models.response.UserResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.widgets.dialog.VerifyIdCardDialog
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog

/**
 * 验证身份证弹出框帮助类
 */
class VerifyIdCardDialogHelper(
        private val requester: YqdCommonActivity,
        /**
         * 显示对话框的 Activity，默认为 [requester]
         */
        private val shownTarget: Activity = requester,
        private val showLoading: () -> Unit = {
            requester.showLoadingDialog()
        },
        private val dismissLoading: () -> Unit = {
            requester.dismissLoadingDialog()
        },
) {
    // Lets callers pass only the requester, so the dialog target and the loading callbacks all
    // fall back to the requester.
    constructor(requester: YqdCommonActivity) : this(requester, requester)

    // Delegates to the response; callers can check this before calling verifyIdCard.
    fun needsVerifyIdCard(response: UserResponse): Boolean = response.shouldVerifyIdCard()

    fun verifyIdCard(response: UserResponse, onCheckPass: (String) -> Unit) {
        // Passes an empty onClose, so tapping the negative button triggers no extra action.
        verifyIdCardWithClose(response, onCheckPass) {}
    }

    fun verifyIdCardWithClose(response: UserResponse, onCheckPass: (String) -> Unit, onClose: () -> Unit) {
        val dialog = VerifyIdCardDialog(shownTarget, response.verifyIdCardPopup)
        // <editor-fold desc="后台校验身份证后名字">
        dialog.setInputCompleteListener { inputIdCardYearPostfix ->
            showLoading()
            // Sends the entered value together with the response's mobile number and the popup's
            // needVerifyIdCardToken.
            val call = requester
                    .commonApiHelper
                    .retrofitApiHelper
                    .verifyIdCardNumber(inputIdCardYearPostfix, response.mobileNumber, response.verifyIdCardPopup.needVerifyIdCardToken)
            call.subscribe(object : YqdObserver<VerifyIdCardResponse>(requester) {
                override fun onSuccess(result: VerifyIdCardResponse) {
                    val body = result.body
                    val token = body.verifyIdCardSuccessToken
                    // A null or empty token counts as a failed check, so the dialog stays open for
                    // another attempt.
                    if (!token.isNullOrEmpty()) {
                        dialog.dismiss()
                        onCheckPass(token)
                    } else {
                        // 没有拿到 Token，再次校验
                        dismissLoading()
                        dialog.showError()
                        dialog.showKeyboard()
                    }
                }

                // If the status asks for a dialog, builds a YqdDialog from the status detail
                // instead of using the default handling. Either way the loading indicator is then
                // hidden and the dialog is reset for retry.
                override fun handleError(throwable: Throwable?, result: VerifyIdCardResponse?) {
                    if (result?.status?.displayType == YqdResponseDisplayType.DIALOG) {
                        YqdDialog.Builder(shownTarget, R.style.CommonAlertDialog)
                                .setMessage(result.status.detail)
                                .setPositiveButton("知道了", null)
                                .create()
                    } else {
                        super.handleError(throwable, result)
                    }
                    dismissLoading()
                    dialog.showError()
                    dialog.showKeyboard()
                }
            })
        }
        // Runs onClose first, then returns true to the listener.
        dialog.setOnNegativeClickListener { _, _ ->
            onClose()
            true
        }
        // 这个弹窗出现的时候就应该弹出键盘
        dialog.setOnShowListener { dialog.showKeyboard() }
        // All listeners are set before show, so the keyboard listener already applies to the first
        // display.
        dialog.show()
    }
}
