/*
 * Builds anti-fraud popups from a loan confirmation response and shows them one after another,
 * each waiting for the previous one to close. showDialogs starts a coroutine tied to the
 * fragment's view lifecycle that only runs while the view is resumed. It creates one
 * AntiFraudDialog per AntiFraudDialogInfo entry, then suspends on each dialog until it is
 * dismissed. Button clicks and showing each send a tracking event tagged with the dialog's
 * position. Showing also calls the frequency-limit endpoint, unless a debug preference turns that
 * off.
 */
package com.lanvano.banana.modules.loan

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.AntiFraudDialogInfo
import com.lanvano.banana.modules.loan.dialog.AntiFraudDialog
import com.lanvano.banana.modules.loan.fragments.BananaConfirmLoanFragmentV2
import com.lanvano.generalloanlib.models.ConfirmLoanDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.response.LoanConfirmInfoResponse
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.generalloanlib.widgets.dialog.YqdDialogV2
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BananaConfirmLoanDialogHelper(private val fragment: BananaConfirmLoanFragmentV2) {

    /**
     * Holds the running show coroutine, so a call to showDialogs made while it is still active is
     * ignored rather than queuing a duplicate set of dialogs.
     */
    private var showJob: Job? = null

    fun showDialogs(loanConfirmBody: LoanConfirmInfoResponse.Body) {
        if (showJob?.isActive == true) return
        // launchWhenResumed pauses the block while the view is not resumed, and the view lifecycle
        // scope cancels it when the view is destroyed.
        showJob = fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val dialogs = mutableListOf<AntiFraudDialog>()
            // index counts only the dialogs actually created
            var index = 0
            // Null entries are dropped, and entries whose popupInfo is not AntiFraudDialogInfo
            // give null. So for components [anti, other, anti], the two dialogs get indexes 0 and
            // 1.
            loanConfirmBody.trialPopupComponent?.asSequence()
                ?.filterNotNull()
                ?.forEach { wrapper ->
                    val activity = fragment.commonActivity as YqdBaseActivity
                    val antiFraudDialog = when (wrapper.popupInfo) {
                        is AntiFraudDialogInfo -> {
                            createAntiFraudDialog(activity, wrapper, index)
                        }
                        else -> {
                            null
                        }
                    }
                    antiFraudDialog?.also {
                        dialogs.add(it)
                        index++
                    }
                }
            // Dialogs are shown strictly in list order, each only after the previous one is
            // dismissed; whether a dialog was cancelled is not used.
            dialogs.forEach { dialog ->
                showAndAwaitDialogDisappear(dialog)
            }
        }
    }

    private fun createAntiFraudDialog(
        baseActivity: YqdBaseActivity,
        wrapper: DialogInfoWrapper<ConfirmLoanDialogInfo>,
        index: Int
    ): AntiFraudDialog {
        // Null title, message or button texts become empty strings. The index and wrapper are
        // captured so that each event reports this dialog's position and bizData.
        return AntiFraudDialog(
            fragment.commonActivity,
            (wrapper.popupInfo as AntiFraudDialogInfo).title ?: "",
            (wrapper.popupInfo as AntiFraudDialogInfo).dialogMessage ?: "",
            YqdDialogV2.ButtonConfig(
                (wrapper.popupInfo as AntiFraudDialogInfo).confirmButtonText ?: "",
                BaseDialog.OnClickListener { _, _ ->
                    sendConfirmEvent(baseActivity, index, wrapper)
                    true
                }
            ),
            YqdDialogV2.ButtonConfig(
                (wrapper.popupInfo as AntiFraudDialogInfo).cancelButtonText ?: "",
                BaseDialog.OnClickListener { _, _ ->
                    sendCancelEvent(baseActivity, index, wrapper)
                    true
                }
            ),
            YqdDialog.ContentStyle.Small,
            YqdDialogV2.MarkDownConfig()
        ).apply {
            // Runs every time this dialog is shown. It sends the show event and touches the
            // "POPUP_PER_DAY" frequency project for the wrapper's actionId.
            setOnShowListener { _ ->
                sendShowEvent(baseActivity, index, wrapper)
                sendDialogShowRequest(baseActivity, "POPUP_PER_DAY", wrapper.actionId)
            }
        }
    }

    private fun <T : ConfirmLoanDialogInfo> sendCancelEvent(
        activity: YqdBaseActivity,
        index: Int,
        wrapper: DialogInfoWrapper<T>
    ) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_loan_confirm_dialog_cancel_action",
            mapOf("bizData" to wrapper.bizData, "index" to index),
            activity.userGlobal.eventUserStatus
        )
    }

    /**
     * elementBizData is only added to the event map when it is non-null. No call here passes it,
     * so the map holds just bizData and index.
     */
    private fun <T : ConfirmLoanDialogInfo> sendConfirmEvent(
        activity: YqdBaseActivity,
        index: Int,
        wrapper: DialogInfoWrapper<T>,
        elementBizData: Map<Any, Any>? = null
    ) {
        val map = mutableMapOf<Any, Any?>()
        map["bizData"] = wrapper.bizData
        map["index"] = index
        if (null != elementBizData) {
            map["elementBizData"] = elementBizData
        }
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_loan_confirm_dialog_confirm_action",
            map.toMap(),
            activity.userGlobal.eventUserStatus
        )
    }

    private fun <T : ConfirmLoanDialogInfo> sendShowEvent(
        activity: YqdBaseActivity,
        index: Int,
        wrapper: DialogInfoWrapper<T>
    ) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_loan_confirm_dialog_show",
            mapOf("bizData" to wrapper.bizData, "index" to index),
            activity.userGlobal.eventUserStatus
        )
    }

    private fun sendDialogShowRequest(activity: YqdBaseActivity, project: String = "POPUP_OPT", actionId: String?) {
        // Sends no request when the debug preference selection yields false.
        if (!YqgDebugPreferences.select(true) { limitDialogFrequency }) {
            return
        }
        // A null actionId is sent as an empty string. Both success and error are ignored, so this
        // request never changes what the dialogs do.
        activity.apiHelper.retrofitApiHelper.dialogFrequencyLimitTouch(project, actionId ?: "")
            .subscribe(object : YqdObserver<YqdBaseResponse>(activity) {
                override fun onSuccess(result: YqdBaseResponse?) {
                    // success, ignored
                }

                override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {
                    // error, ignored
                }
            })
    }

    /**
     * Suspends until the dialog is dismissed. Returns false if it was cancelled, for example by
     * the back key, and true for any other dismissal.
     */
    private suspend fun showAndAwaitDialogDisappear(dialog: Dialog): Boolean {
        return suspendCoroutine { continuation ->
            var result = true
            // Android calls the cancel listener before dismissing, so result is already false when
            // the dismiss listener resumes. These listeners replace any set on the dialog earlier.
            dialog.setOnCancelListener { result = false }
            dialog.setOnDismissListener { continuation.resume(result) }
            dialog.show()
        }
    }

}
