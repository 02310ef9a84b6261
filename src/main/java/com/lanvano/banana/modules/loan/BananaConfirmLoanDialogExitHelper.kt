/*
 * Builds a chain of retention dialogs from the exit-popup components of a loan confirmation
 * response and shows them one at a time when leaving is requested. showExitDialogs turns each
 * supported popup payload into a dialog through a type-specific factory, then shows the list in
 * order on the fragment's view lifecycle, suspending until each one is dismissed. A dialog closed
 * without being cancelled ends the chain and onExit is not run; if every dialog is cancelled, or
 * none was built, onExit runs. Every factory wires the same tracking: a frequency-limit request, a
 * show event, and cancel and confirm events tagged with the dialog's position.
 */
package com.lanvano.banana.modules.loan

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.common.dialog.CouponDialogBuilder
import com.lanvano.banana.common.dialog.InterestCutDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.banana.modules.loan.dialog.ConfirmLoanExitDialog
import com.lanvano.banana.modules.loan.dialog.InterestFreeDialog
import com.lanvano.banana.modules.loan.dialog.MixOfferDialog
import com.lanvano.banana.modules.loan.dialog.MixOfferExitDialogV2
import com.lanvano.banana.modules.loan.dialog.QuestionnaireDialog
import com.lanvano.banana.modules.loan.fragments.BananaConfirmLoanFragmentV2
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo
import com.lanvano.generalloanlib.models.ConfirmLoanExitDialogInfo
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.PopupData
import com.lanvano.generalloanlib.models.response.LoanConfirmInfoResponse
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.generalloanlib.widgets.dialog.CommonPicDialog
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 流钱决策挽留弹窗
 */
class BananaConfirmLoanDialogExitHelper(private val fragment: BananaConfirmLoanFragmentV2, private val onExit: Runnable) {
    /**
     * Set once some dialog in a chain is closed without cancel. After that, every later
     * showExitDialogs call skips the dialogs and runs onExit at once.
     */
    private var exitDialogsShown = false
    /**
     * The coroutine that builds and shows the current chain. It is kept so that a second call
     * while the chain is still running is ignored.
     */
    private var exitJob: Job? = null

    /**
     * Builds the dialog for a PopupData payload. Back logs a cancel and cancels, so
     * showAndAwaitDismiss reports false; confirm is handed to the fragment.
     */
    private fun createConfirmLoanExitDialog(
        activity: YqdBaseActivity,
        dialogInfo: DialogInfoWrapper<ConfirmLoanExitDialogInfo>,
        index: Int
    ) =
        ConfirmLoanExitDialog(fragment.commonActivity, dialogInfo.popupInfo as PopupData).apply {
            setOnBackListener {
                logRetainCancel(activity, index, dialogInfo)
                cancel()
            }
            setOnConfirmListener { dialog, popupData ->
                logRetainConfirm(activity, index, dialogInfo)
                fragment.handlePopupConfirm(dialog, popupData)
            }
            setOnShowListener {
                sendDialogShowRequest(activity, "POPUP_OPT", dialogInfo.actionId)
                logRetainShow(activity, index, dialogInfo)
            }
        }


    /**
     * Handles the DialogInfo family. It returns null for any other subtype, and the caller then
     * drops that entry without using up an index. fragment.commonActivity must be a
     * YqdBaseActivity or the cast throws.
     */
    private fun createDialog(activity: YqdBaseActivity, dialogInfoWrapper: DialogInfoWrapper<ConfirmLoanExitDialogInfo>, index: Int): Dialog? =
        (fragment.commonActivity as YqdBaseActivity).let { safeActivity ->
            val dialogInfo = dialogInfoWrapper.popupInfo

            when (dialogInfo) {
                is DialogInfo.CommonPic -> {
                    // The positive button dismisses without cancelling, so the chain stops here.
                    // The negative button cancels, so the next dialog is shown.
                    CommonPicDialog.Builder(safeActivity)
                        .setData(dialogInfo)
                        .setPositiveClickListener { dialog, _, _ ->
                            logRetainConfirm(activity, index, dialogInfoWrapper)
                            dialog.dismiss()
                        }
                        .setNegativeClickListener { dialog, _, _ ->
                            logRetainCancel(activity, index, dialogInfoWrapper)
                            dialog.cancel()
                        }
                        .setDialogId("dialog_confirm_loan_exit_common")
                        .build().apply {
                            setOnShowListener {
                                sendDialogShowRequest(activity, "POPUP_OPT", dialogInfoWrapper.actionId)
                                logRetainShow(activity, index, dialogInfoWrapper)
                            }
                        }
                }
                is ICouponDialogInfo -> {
                    // Unlike the other branches, this one sends the frequency request and the show
                    // event in also, right after build. They are therefore recorded while the list
                    // is being built, before this dialog is actually shown.
                    CouponDialogBuilder(safeActivity)
                        .setDialogInfo(dialogInfo)
                        .setOnNegativeListener { dialog, _ ->
                            logRetainCancel(activity, index, dialogInfoWrapper)
                            dialog.cancel()
                            false
                        }
                        .setOnPositiveListener { _, _ ->
                            logRetainConfirm(activity, index, dialogInfoWrapper)
                            true
                        }
                        .build()
                        .also {
                            sendDialogShowRequest(activity, "POPUP_OPT", dialogInfoWrapper.actionId)
                            logRetainShow(activity, index, dialogInfoWrapper)
                        }
                }
                is DialogInfo.InterestCut -> {
                    // The dialog can be cancelled with back but not by touching outside it. The
                    // negative button cancels explicitly, so showAndAwaitDismiss treats it as
                    // declined.
                    InterestCutDialog(safeActivity, dialogInfo, true).apply {
                        assignId("dialog_interest_cut_exit")
                        setCancelable(true)
                        setCanceledOnTouchOutside(false)
                        setOnNegativeClickListener { _, _ ->
                            logRetainCancel(activity, index, dialogInfoWrapper)
                            cancel()
                            false
                        }
                        setOnPositiveClickListener { _, _ ->
                            logRetainConfirm(activity, index, dialogInfoWrapper)
                            true
                        }
                        setOnShowListener {
                            sendDialogShowRequest(activity, "POPUP_OPT", dialogInfoWrapper.actionId)
                            logRetainShow(activity, index, dialogInfoWrapper)
                        }
                    }
                }

                else -> {
                    null
                }
            }
        }

    /**
     * Only called after the caller has checked the payload is an InterestFreeDialogInfo, so the
     * cast holds. The positive button logs a confirm and then navigates to the payload's
     * redirectUrl.
     */
    private fun createInterestFreeDialog(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<ConfirmLoanExitDialogInfo>, index: Int) =
        (wrapper.popupInfo as InterestFreeDialogInfo).let { info ->
            InterestFreeDialog(activity, InterestFreeDialog.Type.LOAN_EXIT, info).apply {
                setOnPositiveClickListener { _, _ ->
                    logRetainConfirm(activity, index, wrapper)
                    UriHandler.navigate(activity, info.redirectUrl)
                    true
                }
                setOnNegativeClickListener { _, _ ->
                    logRetainCancel(activity, index, wrapper)
                    true
                }
                setOnShowListener {
                    sendDialogShowRequest(activity, "POPUP_OPT", wrapper.actionId)
                    logRetainShow(activity, index, wrapper)
                }
            }
        }

    /**
     * The negative button cancels, so the chain goes on. Both the positive button and an offer tap
     * count as confirms.
     */
    private fun createMixOfferDialog(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<ConfirmLoanExitDialogInfo>, index: Int) =
        (wrapper.popupInfo as MixOfferDialogInfo).let { info ->
            MixOfferDialog(fragment.commonActivity, info).apply {
                assignId("dialog_mix_offer_exit")
                setOnPositiveClickListener { _, _ ->
                    logRetainConfirm(activity, index, wrapper)
                    true
                }
                setOnNegativeClickListener { _, _ ->
                    logRetainCancel(activity, index, wrapper)
                    cancel()
                    false
                }
                // An offer tap logs a confirm and dismisses without cancel, which stops the chain
                // as an accept.
                onOfferClickListener = {
                    logRetainConfirm(activity, index, wrapper)
                    dismiss()
                }
                setOnShowListener {
                    sendDialogShowRequest(activity, "POPUP_OPT", wrapper.actionId)
                    logRetainShow(activity, index, wrapper)
                }
            }
        }

    /**
     * Same flow as createMixOfferDialog, but the confirm event carries elementBizData describing
     * what was tapped.
     */
    private fun createMixOfferExitDialogV2(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<ConfirmLoanExitDialogInfo>, index: Int) =
        (wrapper.popupInfo as MixOfferDialogInfo).let { info ->
            MixOfferExitDialogV2(activity, info).apply {
                setOnNegativeClickListener { _, _ ->
                    logRetainCancel(activity, index, wrapper)
                    cancel()
                    false
                }
                // A clicked view id of 0 is logged as "background" and any other id as "button";
                // for example, id 7 gives elementType "button".
                setOnPositiveClickListener { _, clickedViewId ->
                    logRetainConfirm(
                        activity, index, wrapper,
                        elementBizData = mapOf("elementType" to if (clickedViewId == 0) "background" else "button")
                    )
                    true
                }
                // A coupon tap logs elementType "coupon" with the offer's bizData rendered as a
                // string, then dismisses as an accept.
                onOfferClickListener = {
                    logRetainConfirm(
                        activity, index, wrapper,
                        elementBizData = mapOf("elementType" to "coupon", "elementData" to "${it.bizData}")
                    )
                    dismiss()
                }

                assignId("dialog_mix_offer_exit_v2")
                setOnShowListener {
                    sendDialogShowRequest(activity, "POPUP_OPT", wrapper.actionId)
                    logRetainShow(activity, index, wrapper)
                }
            }
        }


    /**
     * No buttons are wired here, so whether it counts as accepted depends only on whether the
     * dialog itself cancels or dismisses. Its show request uses the "TRIAL_EXIST_QUESTION" project
     * instead of "POPUP_OPT".
     */
    private fun createQuestionnaireDialog(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<ConfirmLoanExitDialogInfo>, index: Int) =
        QuestionnaireDialog(
            fragment.commonActivity,
            wrapper.popupInfo as LoanConfirmInfoResponse.Questionnaire
        ).apply {
            setOnShowListener {
                sendDialogShowRequest(activity, "TRIAL_EXIST_QUESTION", wrapper.actionId)
                logRetainShow(activity, index, wrapper)
            }
        }

    /**
     * Runs on every dismissal, whether cancelled or not. For a questionnaire it reports the
     * checked answers as they stand when the dialog closes.
     */
    private fun handleDialogDismissed(dialog: Dialog) {
        if (dialog is QuestionnaireDialog) {
            ThirdPartEventUtils.trackObjectEventWithContext(
                dialog.context,
                "zebra_uv_dialog_questionnaire_dismiss",
                dialog.getCheckedContents(),
                fragment.userGlobal.eventUserStatus
            )
        }
    }


    /**
     * index is the dialog's position among the dialogs actually built, not its position in the
     * response list.
     */
    private fun <T : ConfirmLoanExitDialogInfo> logRetainCancel(activity: YqdBaseActivity, index: Int, dialogInfoWrapper: DialogInfoWrapper<T>) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_loan_confirm_retain_dialog_cancel_action",
            mapOf("bizData" to dialogInfoWrapper.bizData, "index" to index),
            activity.userGlobal.eventUserStatus
        )
    }

    /**
     * elementBizData is optional. Callers without element detail send only bizData and index.
     */
    private fun <T : ConfirmLoanExitDialogInfo> logRetainConfirm(activity: YqdBaseActivity, index: Int, dialogInfoWrapper: DialogInfoWrapper<T>, elementBizData: Map<out Any, Any>? = null) {
        val params = mutableMapOf<Any, Any?>("bizData" to dialogInfoWrapper.bizData, "index" to index)
        elementBizData?.let { params["elementBizData"] = elementBizData }
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_loan_confirm_retain_dialog_confirm_action",
            params,
            activity.userGlobal.eventUserStatus
        )
    }

    /**
     * Called from each show listener; the coupon branch calls it at build time instead.
     */
    private fun <T : ConfirmLoanExitDialogInfo> logRetainShow(activity: YqdBaseActivity, index: Int, dialogInfoWrapper: DialogInfoWrapper<T>) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_loan_confirm_retain_dialog_show",
            mapOf("bizData" to dialogInfoWrapper.bizData, "index" to index),
            activity.userGlobal.eventUserStatus
        )
    }

    /**
     * Fire-and-forget: both success and error are ignored, so a failing request never affects the
     * dialog flow.
     */
    private fun sendDialogShowRequest(activity: YqdBaseActivity, project: String, actionId: String?) {
        // Returns before any request is made when the debug preference select(true) {
        // limitDialogFrequency } yields false.
        if (!YqgDebugPreferences.select(true) { limitDialogFrequency }) return
        // A null actionId is sent as an empty string.
        activity.apiHelper.retrofitApiHelper.dialogFrequencyLimitTouch(project, actionId ?: "")
            .subscribe(object : YqdObserver<YqdBaseResponse>(activity) {
                override fun onSuccess(result: YqdBaseResponse?) {}
                override fun handleError(e: Throwable?, result: YqdBaseResponse?) {}
            })
    }

    /**
     * Shows the dialog and resumes with true if it was dismissed without being cancelled, or false
     * if it was cancelled. This replaces any cancel or dismiss listener set earlier on the dialog,
     * which is why the factories only set show listeners and button callbacks.
     */
    private suspend fun Dialog.showAndAwaitDismiss() = suspendCoroutine { continuation ->
        var result = true
        // Android's cancel runs the cancel listener before the dismiss listener, so result is
        // already false by the time the continuation resumes.
        setOnCancelListener { result = false }
        // Dismissal is the single resume point; a dialog that is never dismissed keeps the
        // coroutine suspended until the lifecycle scope is cancelled.
        setOnDismissListener {
            handleDialogDismissed(this)
            continuation.resume(result)
        }
        show()
    }

    /**
     * 根据弹窗类型获取对应得弹窗实例
     */
    fun showExitDialogs(loanConfirmBody: LoanConfirmInfoResponse.Body) {
        // An earlier chain already ended in an accept, so no dialogs are shown again.
        if (exitDialogsShown) {
            runOnExit()
            return
        }
        // A chain still being built or shown swallows repeated exit requests, such as several back
        // presses in a row.
        if (exitJob?.isActive == true) return

        // Runs only while the fragment's view is at least resumed, pauses otherwise, and is
        // cancelled with the view lifecycle. A dialog still waiting for dismissal is then never
        // resolved, and onExit is not run.
        exitJob = fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val orderedDialogPairs = ArrayList<Dialog>()
            // Increases only when a factory returns a dialog. For example, components
            // [Questionnaire, unsupported, PopupData] get indices 0 and 1.
            var index = 0
            // Null entries, and a null component list, are skipped. An empty or null list leaves
            // no dialogs, so the loop below does nothing and onExit runs at once.
            loanConfirmBody.trialExitPopupComponent?.asSequence()?.filterNotNull()?.forEach { wrapper ->
                val activity = fragment.commonActivity as YqdBaseActivity
                // All dialogs are built before any is shown, in response order.
                when (wrapper.popupInfo) {
                    is LoanConfirmInfoResponse.Questionnaire -> createQuestionnaireDialog(
                        activity,
                        wrapper,
                        index
                    )
                    is PopupData -> createConfirmLoanExitDialog(activity, wrapper, index)
                    is DialogInfo -> createDialog(activity, wrapper, index)
                    is MixOfferDialogInfo -> {
                        // 针对HAVE_OFFER_MIX_V2做弹窗兼容
                        if (wrapper.type == "HAVE_OFFER_MIX_V2") {
                            // The type string selects the V2 layout for the same
                            // MixOfferDialogInfo payload; any other type uses the original dialog.
                            createMixOfferExitDialogV2(activity, wrapper, index)
                        } else {
                            createMixOfferDialog(activity, wrapper, index)
                        }
                    }
                    is InterestFreeDialogInfo -> createInterestFreeDialog(
                        activity,
                        wrapper,
                        index
                    )
                    else -> null
                }?.let { dialog ->
                    index++
                    orderedDialogPairs.add(dialog)
                }
            }

            // Shows the dialogs strictly one after another. The first one closed without cancel
            // marks the chain accepted and returns without calling onExit.
            for (orderedDialog in orderedDialogPairs) {
                if (orderedDialog.showAndAwaitDismiss()) {
                    exitDialogsShown = true
                    return@launchWhenResumed
                }
            }

            // Reached only when every built dialog was cancelled, or when none was built.
            runOnExit()
        }
    }

    /**
     * Both exit paths go through here: the early return for an already accepted chain, and the end
     * of a fully declined one.
     */
    private fun runOnExit() {
        onExit.run()
    }
}
