/*
 * Shows one home-page popup at a time once the activity is resumed, choosing a builder from the
 * runtime type of the wrapper's popupInfo. Each builder wires its dialog's clicks, show and
 * dismiss to a DialogEventListener with the same activity and wrapper. Web dialogs must finish
 * loading their content before they are shown. After that, the coroutine suspends until the dialog
 * is dismissed. The stored job is shared state: while it is active, new requests are dropped, and
 * cancelPendingDialog cancels it.
 */
package com.lanvano.banana.modules.homepage

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.common.dialog.AppointLoanProcessingDialog
import com.lanvano.banana.common.dialog.BananaWebDialog
import com.lanvano.banana.common.dialog.LottieDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.AppointLoanProcessingDialogInfo
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.models.HomeWebDialogInfo
import com.lanvano.banana.models.WebDialogLoadResult
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.utils.LoanUriUtil
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.caldevio.android.networklib.domain.WebDomainManager
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * The activity supplies the lifecycle scope, the loading indicator and gson, and webDialogHost is
 * passed to every web dialog built here.
 */
class BananaSingleDialogHelper(
    private val activity: YqdBaseActivity,
    private val webDialogHost: BananaWebDialogHost
) {
    /**
     * Covers the whole span from waiting for resume through loading to dismissal, not just
     * construction.
     */
    private var dialogJob: Job? = null

    /**
     * Each create method reports every user-visible event through these callbacks, always with the
     * same activity and wrapper.
     */
    interface DialogEventListener {
        fun onDialogShown(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>)

        fun onPositiveClicked(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>)

        fun onDialogDismissed(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>)

        fun onDialogCancelled(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>)

        fun onCustomAreaClicked(
            activity: YqdBaseActivity,
            wrapper: DialogInfoWrapper<*>,
            areaId: String?
        )
    }

    /**
     * Forwards only show and dismiss, and only when the activity is a BananaMainActivity; every
     * other callback does nothing.
     */
    object DefaultDialogEventListener : DialogEventListener {
        override fun onDialogShown(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) {
            (activity as? BananaMainActivity)?.homeDialogChoreographer?.onDialogShown()
        }

        override fun onDialogDismissed(
            activity: YqdBaseActivity,
            wrapper: DialogInfoWrapper<*>
        ) {
            (activity as? BananaMainActivity)?.homeDialogChoreographer?.onDialogDismissed()
        }

        override fun onPositiveClicked(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) {}

        override fun onDialogCancelled(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) {}

        override fun onCustomAreaClicked(
            activity: YqdBaseActivity,
            wrapper: DialogInfoWrapper<*>,
            areaId: String?
        ) {
        }
    }

    fun showDialog(
        dialogInfo: DialogInfoWrapper<*>,
        onDialogLoadFailed: () -> Unit,
        dialogEventListener: DialogEventListener
    ) {
        // A request made while the previous job is active is dropped, not queued, and
        // onDialogLoadFailed is not called for it.
        if (dialogJob?.isActive == true) return
        // launchWhenResumed pauses the block whenever the activity is below resumed, so no dialog
        // is built or shown in the background.
        dialogJob = activity.lifecycleScope.launchWhenResumed {
            // An unmatched type gives null, and so does a web dialog without a URL; then nothing
            // is shown and no callback fires.
            val dialog = when (dialogInfo.popupInfo) {
                is HomeLottieDialogInfo -> {
                    createLottieDialog(activity, dialogInfo.cast(), dialogEventListener)
                }

                is HomeWebDialogInfo -> {
                    createWebDialog(activity, dialogInfo.cast(), dialogEventListener)
                }

                is AppointLoanProcessingDialogInfo -> {
                    createAppointLoanProcessingDialog(activity, dialogInfo.cast(), dialogEventListener)
                }

                else -> null
            }
            launch {
                (dialog as? BananaWebDialog)?.loadDialogContent()
            }
            if (dialog is BananaWebDialog) {
                // The tag is true only when popupInfo.showLoading was true, so the loading
                // indicator appears just for those dialogs.
                val res = runWithLoading(dialog.tag == true) {
                    dialog.loadDialogContent()
                }
                // Any result other than SUCCESS ends the job before show, so neither the shown nor
                // the dismissed callback fires for this dialog.
                if (res != WebDialogLoadResult.SUCCESS) {
                    onDialogLoadFailed()
                    return@launchWhenResumed
                }
            }
            // Suspending here keeps dialogJob active for as long as the dialog is visible, which
            // is what blocks a second popup.
            dialog?.showAndOnJobCancelDismissDialog { dialogEventListener.onDialogDismissed(activity, dialogInfo) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <T> DialogInfoWrapper<*>.cast(): DialogInfoWrapper<T> {
        return this as DialogInfoWrapper<T>
    }

    /**
     * Being inline lets block call suspend functions such as loadDialogContent. The finally clause
     * hides the indicator even when the block throws or the coroutine is cancelled.
     */
    private inline fun <T> runWithLoading(showLoading: Boolean, block: () -> T): T {
        if (showLoading) {
            activity.showLoadingDialog()
        }
        try {
            return block()
        } finally {
            if (showLoading) {
                activity.dismissLoadingDialog()
            }
        }
    }

    private fun createAppointLoanProcessingDialog(
        activity: YqdBaseActivity,
        wrapper: DialogInfoWrapper<AppointLoanProcessingDialogInfo>,
        dialogEventListener: DialogEventListener
    ): Dialog {
        // The dialog is handed this helper as well as its popup data.
        val dialog = AppointLoanProcessingDialog(
            activity,
            wrapper.popupInfo,
            this
        )
        dialog.setOnShowListener {
            // The exposure event is recorded before the listener hears of the show.
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3974_exposure") {
                putExposureTrackData(it)
            }
            dialogEventListener.onDialogShown(activity, wrapper)
        }
        dialog.setOnDismissListener {
            dialogEventListener.onDialogDismissed(activity, wrapper)
        }
        return dialog
    }

    /**
     * Adds fixed identifying fields to the exposure event's JSON payload.
     */
    private fun putExposureTrackData(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 497)
        jsonObject.put("track_sign", "alogin.b91.c3974.exposure.login_b91_c3974_exposure")
    }

    private fun createLottieDialog(
        activity: YqdBaseActivity,
        wrapper: DialogInfoWrapper<HomeLottieDialogInfo>,
        dialogEventListener: DialogEventListener
    ): LottieDialog {
        val popupInfo = wrapper.popupInfo
        val dialog = LottieDialog(activity, popupInfo)
        dialog.assignId("dialog_lottie")
        // A positive click only notifies the listener; it does not close the dialog.
        dialog.setOnPositiveClickListener { v, text ->
            dialogEventListener.onPositiveClicked(activity, wrapper)
            true
        }
        // Cancelling the dialog also fires the dismiss listener, so the listener receives
        // cancelled and then dismissed.
        dialog.setOnNegativeClickListener { _, _ ->
            dialogEventListener.onDialogCancelled(activity, wrapper)
            dialog.cancel()
            true
        }
        // An area whose id is PRIMARY counts as a positive click; any other id, null included, is
        // passed on as a custom-area click.
        dialog.onCustomAreaClickListener = {
            if (it.id == "PRIMARY") {
                dialogEventListener.onPositiveClicked(activity, wrapper)
            } else {
                dialogEventListener.onCustomAreaClicked(activity, wrapper, it.id)
            }
        }
        dialog.setOnShowListener {
            dialogEventListener.onDialogShown(activity, wrapper)
        }
        // showAndOnJobCancelDismissDialog replaces this listener before show.
        dialog.setOnDismissListener {
            dialogEventListener.onDialogDismissed(activity, wrapper)
        }
        return dialog
    }

    private fun createWebDialog(
        activity: YqdBaseActivity,
        wrapper: DialogInfoWrapper<HomeWebDialogInfo>,
        dialogEventListener: DialogEventListener
    ): BananaWebDialog? {
        val popupInfo = wrapper.popupInfo
        // A null or empty URL yields no dialog. The host is rewritten before the URL is
        // formatted.
        val url = popupInfo.url?.takeIf { it.isNotEmpty() }?.let {
            WebDomainManager.rewriteUrlHost(it)
        }?.let {
            LoanUriUtil.formatUrl(it)
        } ?: return null
        val dialog = BananaWebDialog(activity, webDialogHost, url, popupInfo.data)
        // The tag tells the queue whether to show loading while the page loads.
        dialog.tag = popupInfo.showLoading
        dialog.setOnShowListener {
            dialogEventListener.onDialogShown(activity, wrapper)
        }
        // The button payload is parsed as a JSON object. A parse failure or an empty map is
        // ignored, and the positive callback runs either way.
        dialog.mainButtonClickListener = {
            val webExtraData: HashMap<String, Any>? = try {
                activity.gson.fromJson(
                    it,
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
            if (webExtraData != null && webExtraData.isNotEmpty()) {
                // With Map plus, web keys win on collision: existing {a=1} plus {a=2, b=3} gives
                // {a=2, b=3}.
                wrapper.sensorExtraData = wrapper.sensorExtraData.orEmpty() + webExtraData
            }
            dialogEventListener.onPositiveClicked(activity, wrapper)
        }
        dialog.closeButtonClickListener = {
            dialogEventListener.onDialogCancelled(activity, wrapper)
            dialog.cancel()
        }
        dialog.setOnDismissListener {
            dialogEventListener.onDialogDismissed(activity, wrapper)
        }
        return dialog
    }

    /**
     * Suspends until the dialog is dismissed, so the caller's coroutine lasts exactly as long as
     * the dialog does.
     */
    private suspend fun Dialog.showAndOnJobCancelDismissDialog(onDismiss: () -> Unit) {
        return suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation {
                // Cancelling the dialog fires the dismiss listener below, so onDismiss still runs
                // when the job is cancelled.
                this@showAndOnJobCancelDismissDialog.cancel()
            }
            // This replaces the listener set at creation, so its callback is passed in and run here.
            setOnDismissListener {
                onDismiss()
                // After cancellation the continuation is no longer active, so resume is skipped
                // while onDismiss still runs.
                if (cont.isActive) {
                    cont.resume(Unit)
                }
            }
            show()
        }
    }

    /**
     * Works at any stage: it stops a job waiting for resume or loading, and it cancels and
     * dismisses a dialog already showing.
     */
    fun cancelPendingDialog() {
        if (dialogJob?.isActive == true) {
            dialogJob?.cancel()
        }
    }
}
