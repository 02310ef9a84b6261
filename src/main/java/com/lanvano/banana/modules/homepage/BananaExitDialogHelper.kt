/*
 * Shows the home page's exit popups one after another when the user leaves, then runs the supplied
 * exit callback. showDialogsOrExit turns each exit popup component of the home response into a
 * concrete dialog, starts loading the first web dialog early, and then shows the dialogs one at a
 * time inside a lifecycle coroutine. Each dialog is shown and awaited by
 * showAndAwaitDialogDisappear. A cancelled dialog lets the flow go on to the next one. A dialog
 * closed any other way stops the flow and sets the exiting flag, so the next call exits at once.
 * Every factory method wires the same tracking helpers for show, confirm and cancel, and reports
 * each show to the server.
 */
package com.lanvano.banana.modules.homepage

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.common.dialog.BananaWebDialog
import com.lanvano.banana.common.dialog.CouponDialogBuilder
import com.lanvano.banana.common.dialog.InterestCutDialog
import com.lanvano.banana.common.dialog.LottieDialog
import com.lanvano.banana.common.dialog.RenewDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.DialogDisplayTiming
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.models.HomeWebDialogInfo
import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.banana.models.MixOfferDialogComponent
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.banana.models.WebDialogLoadResult
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.loan.dialog.InterestFreeDialog
import com.lanvano.banana.modules.loan.dialog.MixOfferDialog
import com.lanvano.banana.modules.loan.dialog.MixOfferExitDialogV2
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo
import com.lanvano.generalloanlib.models.BananaExitDialogInfo
import com.lanvano.generalloanlib.models.CommonPicDialogData
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.LoanUriUtil
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import com.lanvano.generalloanlib.widgets.dialog.CommonPicDialog
import com.caldevio.android.networklib.domain.WebDomainManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 退出时弹窗的相关逻辑
 */
class BananaExitDialogHelper(
    private val activity: YqdBaseActivity,
    private val onExit: Runnable,
    private val webDialogHost: BananaWebDialogHost
) {
    /**
     * Holds the running exit flow so that repeated calls, such as repeated back presses, do not
     * start a second chain of dialogs while one is still active.
     */
    private var exitJob: Job? = null

    /**
     * Set once a dialog closes without being cancelled. After that, the next showDialogsOrExit
     * call skips all popups and exits directly.
     */
    private var exiting = false

    /**
     * 展示退出时弹窗；有则弹，没有则直接关闭/退出
     */
    fun showDialogsOrExit(homeBody: BananaHomeResponse.HomeBody) {
        if (exiting) {
            exitApp()
            return
        }
        // While a previous flow is still showing or loading dialogs, the new request is ignored
        // instead of queued.
        if (exitJob?.isActive == true) return
        // launchWhenResumed pauses the block whenever the activity drops below RESUMED, so dialogs
        // are only shown or continued while the screen is in front.
        exitJob = activity.lifecycleScope.launchWhenResumed {
            var dialogIndex = 0
            // The sequence is lazy, so dialogIndex is read and incremented while toMutableList
            // runs. It only advances when a factory returns a dialog, which keeps indexes
            // contiguous over the dialogs actually built. For components [renew, unknown type,
            // web], renew gets index 0, the unknown one is dropped, and web gets index 1.
            val dialogs = homeBody.exitPopupComponent.orEmpty().asSequence().filterNotNull().mapNotNull {
                // The branch is chosen by the runtime type of popupInfo, and this check is what
                // makes the unchecked cast() calls below match their payload type.
                when (it.popupInfo) {
                    is BananaHomeResponse.RenewPopupData -> createRenewDialog(it.cast(), dialogIndex)
                    is CommonPicDialogData -> createPicDialog(it.cast(), dialogIndex)
                    is ICouponDialogInfo -> createCouponDialog(it.cast(), dialogIndex)
                    is DialogInfo.InterestCut -> createInterestCutDialog(it.cast(), dialogIndex)
                    is MixOfferDialogInfo -> {
                        // Mix-offer payloads share one info type, and the wrapper's type string
                        // selects the layout: only "HAVE_OFFER_MIX_V2" gets the V2 exit dialog.
                        if (it.type == "HAVE_OFFER_MIX_V2")
                            createMixOfferDialogV2(it.cast(), dialogIndex)
                        else
                            createMixOfferDialog(it.cast(), dialogIndex)
                    }
                    is InterestFreeDialogInfo -> createInterestFreeDialog(it.cast(), dialogIndex)
                    is HomeLottieDialogInfo -> createLottieDialog(it.cast(), dialogIndex)
                    is HomeWebDialogInfo -> createWebDialog(it.cast(), dialogIndex)
                    else -> null
                }?.also { dialogIndex++ }
            }.toMutableList()
            // 预加载第一个网页弹窗
            launch {
                // This runs as a child coroutine alongside the loop below, so the first web dialog
                // starts loading before its turn. The loop still awaits loadDialogContent for it
                // when it is reached.
                val preloadDialog = dialogs.firstOrNull { it is BananaWebDialog } as? BananaWebDialog
                preloadDialog?.loadDialogContent()
            }
            // 依次展示所有弹窗，上一个消失后才进入下一个
            for (dialog in dialogs) {
                val dialogDismiss = when (dialog) {
                    is BananaWebDialog -> {
                        // createWebDialog stores showLoading in the tag. A missing or non-Boolean
                        // tag means no loading indicator is shown.
                        val loading = dialog.tag as? Boolean ?: false
                        if (loading) {
                            activity.showLoadingDialog()
                        }
                        // The loop suspends here until the web content load finishes, so later
                        // dialogs wait for it.
                        val result = dialog.loadDialogContent()
                        if (loading) {
                            activity.dismissLoadingDialog()
                        }
                        // A web dialog whose content did not load is skipped without being shown
                        // or tracked, and the loop moves straight to the next dialog.
                        if (result == WebDialogLoadResult.SUCCESS) {
                            showAndAwaitDialogDisappear(dialog)
                        } else continue
                    }
                    else -> showAndAwaitDialogDisappear(dialog)
                }
                // 用户确认弹窗时，终结退出流程
                if (dialogDismiss) {
                    // Returning here skips exitApp, so the app stays open after a confirmed popup.
                    exiting = true
                    return@launchWhenResumed
                }
            }
            // 所有弹窗展示完毕，执行退出
            exitApp()
        }
    }

    // 弹窗被取消时返回 false，否则返回 true
    private suspend fun showAndAwaitDialogDisappear(dialog: Dialog): Boolean = suspendCoroutine {
        // Starts as true, so any close that is not a cancel, such as a plain dismiss() after a
        // confirm or offer click, counts as confirmed.
        var confirmDismiss = true
        // Only cancel(), for example from the back key or a cancel button calling cancel(), flips
        // the result to false. This relies on the cancel callback arriving before the dismiss
        // callback.
        dialog.setOnCancelListener { confirmDismiss = false }
        // The coroutine resumes only when the dialog is dismissed. This replaces any dismiss
        // listener set on the dialog earlier.
        dialog.setOnDismissListener { _ -> it.resume(confirmDismiss) }
        // show() is called after both listeners are attached, so a dialog that closes immediately
        // still reports its result.
        dialog.show()
    }

    private inline fun <T> withLoading(showLoading: Boolean, block: () -> T): T {
        if (showLoading) {
            activity.showLoadingDialog()
        }
        val result = block()
        if (showLoading) {
            activity.dismissLoadingDialog()
        }
        return result
    }

    /**
     * The cast is unchecked because of erasure, so nothing verifies T at runtime. Callers must
     * only use it in a branch where popupInfo is already known to be of that type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> DialogInfoWrapper<BananaExitDialogInfo>.cast(): DialogInfoWrapper<T> =
        this as DialogInfoWrapper<T>

//************************************* 埋点 **********************************************************************************************************************
    private fun <T: BananaExitDialogInfo> trackCancel(
        activity: YqdBaseActivity, dialogIndex: Int, wrapper: DialogInfoWrapper<T>
    ) {
        // Cancel is reported twice: once as an object event with bizData and index through
        // logDialogEvent, and once as a Sensors click event.
        logDialogEvent(activity, "zebra_uv_home_exit_dialog_cancel_action", dialogIndex, wrapper, null)
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_d2657_click") {
            it.put("requirement_id", 175)
            it.put("track_sign", "alogin.b91.c2655.d2657.click.login_b91_c2655_d2657_click")
            it.put("homepopup_id", wrapper.popupBizType ?: "")
            // The Sensors events carry "web" or "native" depending on the wrapper type, so web and
            // native popups can be told apart.
            it.put("pop_code", popupCode(wrapper))
            it.put("pop_type", "HOME_EXIT")
            // Extra data is added after the fixed keys, so an extra entry with the same key, for
            // example "pop_type", replaces the fixed value.
            addSensorExtra(wrapper, it)
        }
    }

    private fun <T: BananaExitDialogInfo> trackConfirm(
        activity: YqdBaseActivity, dialogIndex: Int, wrapper: DialogInfoWrapper<T>,
        elementBizData: Map<String, Any?>? = null
    ) {
        // The same as trackCancel but with the confirm event ids. elementBizData lets the caller
        // say which part of the dialog was clicked.
        logDialogEvent(activity, "zebra_uv_home_exit_dialog_confirm_action", dialogIndex, wrapper, elementBizData)
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_d2656_click") {
            it.put("requirement_id", 175)
            it.put("track_sign", "alogin.b91.c2655.d2656.click.login_b91_c2655_d2656_click")
            it.put("homepopup_id", wrapper.popupBizType ?: "")
            it.put("pop_code", popupCode(wrapper))
            it.put("pop_type", "HOME_EXIT")
            addSensorExtra(wrapper, it)
        }
    }

    /**
     * Only the exact type "WEB_DIALOG" maps to "web". Every other value, including null, is
     * reported as "native".
     */
    private fun popupCode(wrapper: DialogInfoWrapper<*>): String =
        when (wrapper.type) {
            "WEB_DIALOG" -> "web"
            else -> "native"
        }

    /**
     * JSONObject.put replaces existing keys, so server-provided extras win over the values set
     * before this call.
     */
    private fun addSensorExtra(
        wrapper: DialogInfoWrapper<*>, sensorJsonObj: JSONObject
    ) {
        // 如果有这个数据
        wrapper.sensorExtraData?.forEach { entry ->
            sensorJsonObj.put(entry.key, entry.value)
        }
    }

    /**
     * Fills the Sensors payload for Lottie custom-area clicks that are not the primary button.
     * pop_code is always "native" here because only Lottie dialogs use it.
     */
    private fun fillLottieButtonEvent(
        wrapper: DialogInfoWrapper<*>,
        buttonId: String?,
        jsonObject: JSONObject
    ) {
        jsonObject.put("requirement_id", 175)
        jsonObject.put("track_sign", "alogin.b91.c2655.d2939.click.login_b91_c2655_d2939_click")
        jsonObject.put("pop_type", "HOME_EXIT")
        jsonObject.put("homepopup_id", wrapper.popupBizType ?: "")
        jsonObject.put("button_id", buttonId ?: "")
        jsonObject.put("pop_code", "native")
    }

    /**
     * 退出弹窗-曝光
     */
    private fun <T: BananaExitDialogInfo> trackDialogShow(activity: YqdBaseActivity, dialogIndex: Int, wrapper: DialogInfoWrapper<T>) {
        // Fires from each dialog's show listener, so a web dialog that fails to load and is never
        // shown produces no exposure event.
        logDialogEvent(activity, "zebra_uv_home_exit_dialog_show", dialogIndex, wrapper, null)
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_exposure") {
            it.put("requirement_id", 175)
            it.put("track_sign", "alogin.b91.c2655.exposure.login_b91_c2655_exposure")
            it.put("homepopup_id", wrapper.popupBizType ?: "")
            it.put("pop_code", popupCode(wrapper))
            it.put("pop_type", "HOME_EXIT")
            addSensorExtra(wrapper, it)
        }

    }

    // 上报弹窗事件：bizData、弹窗位置及点击元素数据
    private fun <T: BananaExitDialogInfo> logDialogEvent(
        activity: YqdBaseActivity, id: String, dialogIndex: Int, wrapper: DialogInfoWrapper<T>,
        elementBizData: Map<String, Any?>?
    ) {
        // "index" is the position among the built dialogs, not among the raw server components.
        val data = mutableMapOf<String, Any?>(
            "bizData" to wrapper.bizData, "index" to dialogIndex
        )
        // The key is left out completely when there is no element data, rather than being sent as
        // null.
        if (elementBizData != null) {
            data["elementBizData"] = elementBizData
        }
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity, id, data, activity.userGlobal.eventUserStatus)
    }

    // 通知服务器弹窗已展示，用于弹窗频控
    private fun sendDialogShowRequest(activity: YqdBaseActivity, actionId: String?) {
        // The request is only made when YqgDebugPreferences.select returns true for
        // limitDialogFrequency. The API helper must be a YqdApiInterface, otherwise the cast
        // throws.
        if (YqgDebugPreferences.select(true) { limitDialogFrequency }) {
            (activity.apiHelper.retrofitApiHelper as YqdApiInterface).dialogFrequencyLimitTouch(
                    actionId = actionId ?: ""
            )
                .subscribe(object : YqdObserver<YqdBaseResponse>(activity) {
                    // The response and any error are ignored, so a failed frequency report never
                    // affects the dialog flow. A null actionId is sent as an empty string.
                    override fun onSuccess(result: YqdBaseResponse?) {}
                    override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {}
                })
        }
    }

//************************************* 创建弹窗 **********************************************************************************************************************
    private fun createCouponDialog(wrapper: DialogInfoWrapper<ICouponDialogInfo>, dialogIndex: Int): BaseDialog? {
        // The coupon payload comes through the ICouponDialogInfo interface. The wrapper is cast
        // back to BananaExitDialogInfo so the shared tracking helpers accept it.
        val info = wrapper.popupInfo
        @Suppress("UNCHECKED_CAST")
        val exitWrapper = wrapper as DialogInfoWrapper<BananaExitDialogInfo>
        // build() can return null. mapNotNull then drops the coupon popup and no index is used for
        // it.
        return CouponDialogBuilder(activity)
            .setTiming(DialogDisplayTiming.TIMING_EXIT)
            .setDialogInfo(info)
            .setOnPositiveListener { _, _ ->
                trackConfirm(activity, dialogIndex, exitWrapper)
                // The coupon button's redirect is only followed when the button exists. If the
                // positive path then closes the dialog without a cancel, the exit flow stops.
                info.couponButton?.let { UriHandler.navigate(activity, it.redirectUrl) }

                true
            }
            .setOnNegativeListener { dialog, _ ->
                trackCancel(activity, dialogIndex, exitWrapper)
                // Closing through cancel() makes the waiting loop receive false and go on to the
                // next popup instead of stopping.
                dialog.cancel()
                false
            }
            .build()
            ?.apply {
                // Frequency reporting and exposure tracking happen on actual display, not on
                // creation, so dialogs that are built but never reached are not counted.
                setOnShowListener {
                    sendDialogShowRequest(activity, exitWrapper.actionId)
                    trackDialogShow(activity, dialogIndex, exitWrapper)
                }
            }
    }

    private fun createMixOfferDialog(wrapper: DialogInfoWrapper<MixOfferDialogInfo>, dialogIndex: Int) =
        MixOfferDialog(activity, wrapper.popupInfo).apply {
            setOnNegativeClickListener { _, _ ->
                trackCancel(activity, dialogIndex, wrapper)
                // Cancelling, rather than just dismissing, is what lets the exit flow continue
                // after the negative button.
                this.cancel()
                false
            }
            setOnPositiveClickListener { _, _ ->
                trackConfirm(activity, dialogIndex, wrapper)
                // If the popup has no button, the redirect passed to UriHandler is null.
                UriHandler.navigate(activity, wrapper.popupInfo.button?.redirectUrl)
                true
            }
            // Only InterestCut and TempCredit offer components carry a redirect. Any other
            // component navigates with null. The dismiss() that follows counts as a confirmation
            // and ends the exit flow.
            onOfferClickListener = { component ->
                trackConfirm(activity, dialogIndex, wrapper)
                val redirectUrl = when (component) {
                    is MixOfferDialogComponent.InterestCut -> component.button?.redirectUrl
                    is MixOfferDialogComponent.TempCredit -> component.button?.redirectUrl
                    else -> null
                }

                UriHandler.navigate(activity, redirectUrl)
                dismiss()
            }
            assignId("dialog_mix_offer_exit")
            setOnShowListener {
                sendDialogShowRequest(activity, wrapper.actionId)
                trackDialogShow(activity, dialogIndex, wrapper)
            }

        }
    private fun createMixOfferDialogV2(wrapper: DialogInfoWrapper<MixOfferDialogInfo>, dialogIndex: Int) =
        MixOfferExitDialogV2(activity, wrapper.popupInfo).apply {
            setOnNegativeClickListener { _, _ ->
                trackCancel(activity, dialogIndex, wrapper)
                this.cancel()
                false
            }
            // which is used to tell a background tap (0) from a button tap (any other value) in
            // the confirm event's elementType.
            setOnPositiveClickListener { _, which ->
                trackConfirm(
                    activity, dialogIndex, wrapper,
                    mapOf("elementType" to (if (which == 0) "background" else "button"))
                )
                UriHandler.navigate(activity, wrapper.popupInfo.button?.redirectUrl)
                true
            }
            // The offer's bizData is reported as a string. The offer's own button redirect is
            // used, not the popup's main button.
            onOfferClickListener = {
                trackConfirm(
                    activity, dialogIndex, wrapper,
                    mapOf("elementType" to "coupon",
                        "elementData" to "${it.bizData}")
                )
                UriHandler.navigate(activity, it.button?.redirectUrl)
                dismiss()
            }
            assignId("dialog_mix_offer_exit_v2")
            setOnShowListener {
                sendDialogShowRequest(activity, wrapper.actionId)
                trackDialogShow(activity, dialogIndex, wrapper)
            }

        }
    private fun createInterestFreeDialog(wrapper: DialogInfoWrapper<InterestFreeDialogInfo>, dialogIndex: Int) =
        InterestFreeDialog(activity, InterestFreeDialog.Type.HOME_EXIT, wrapper.popupInfo).apply {
            // Navigates to the popup's own redirectUrl rather than to a button's URL as the other
            // dialogs do.
            setOnPositiveClickListener { _, _ ->
                trackConfirm(activity, dialogIndex, wrapper)
                UriHandler.navigate(activity, wrapper.popupInfo.redirectUrl)
                true
            }
            // This negative listener only tracks and returns true. Whether and how the dialog
            // closes is left to InterestFreeDialog.
            setOnNegativeClickListener { _, _ ->
                trackCancel(activity, dialogIndex, wrapper)
                true
            }
            setOnShowListener {
                sendDialogShowRequest(activity, wrapper.actionId)
                trackDialogShow(activity, dialogIndex, wrapper)
            }
        }

    private fun createInterestCutDialog(wrapper: DialogInfoWrapper<DialogInfo.InterestCut>, dialogIndex: Int): InterestCutDialog =
        InterestCutDialog(activity, wrapper.popupInfo, true).apply {
            assignId("dialog_interest_cut_exit")
            // The back key can cancel this dialog and so continue the exit flow, but a tap outside
            // cannot close it.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                sendDialogShowRequest(activity, wrapper.actionId)
                trackDialogShow(activity, dialogIndex, wrapper)
            }
            setOnNegativeClickListener { _, _ ->
                trackCancel(activity, dialogIndex, wrapper)
                cancel()
                false
            }
            setOnPositiveClickListener { _, _ ->
                trackConfirm(activity, dialogIndex, wrapper)
                UriHandler.navigate(activity, wrapper.popupInfo.button?.redirectUrl)
                true
            }
        }

    private fun createLottieDialog(wrapper: DialogInfoWrapper<HomeLottieDialogInfo>, dialogIndex: Int): LottieDialog =
        LottieDialog(activity, wrapper.popupInfo).apply {
            assignId("dialog_lottie_home_exit")
            // Confirm is only tracked here. There is no navigation, unlike the other dialogs'
            // positive handlers.
            setOnPositiveClickListener { _, _ ->
                trackConfirm(activity, dialogIndex, wrapper)
                true
            }
            setOnNegativeClickListener { _, _ ->
                trackCancel(activity, dialogIndex, wrapper)
                cancel()
                true
            }
            // Clicks on custom areas are tracked but do not close the dialog here, so the exit
            // flow keeps waiting.
            onCustomAreaClickListener = {
                // 主按钮视为确认，其它区域单独上报点击
                if (it.id == "PRIMARY") {
                    trackConfirm(activity, dialogIndex, wrapper)
                } else {
                    trackLottieButtonClick(wrapper, it.id)
                }
            }
            setOnShowListener {
                sendDialogShowRequest(activity, wrapper.actionId)
                trackDialogShow(activity, dialogIndex, wrapper)
            }
        }

    /**
     * Sends the non-primary Lottie click event, whose payload is filled entirely by
     * fillLottieButtonEvent.
     */
    private fun trackLottieButtonClick(wrapper: DialogInfoWrapper<HomeLottieDialogInfo>, buttonId: String?) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_d2939_click") {
            fillLottieButtonEvent(wrapper, buttonId, it)
        }
    }

    /**
     * A null or empty URL gives no dialog. Otherwise the host is rewritten by WebDomainManager and
     * the result is formatted before the dialog is created with it.
     */
    private fun createWebDialog(wrapper: DialogInfoWrapper<HomeWebDialogInfo>, dialogIndex: Int) =
        wrapper.popupInfo.url?.takeIf { it.isNotEmpty() }
            ?.let { WebDomainManager.rewriteUrlHost(it) }
            ?.let { LoanUriUtil.formatUrl(it) }
            ?.let { BananaWebDialog(activity, webDialogHost,it, wrapper.popupInfo.data) }
            ?.apply {
                // The tag tells the exit flow whether to show loading while the page loads.
                tag = wrapper.popupInfo.showLoading
                // Because the show listener only fires after a successful load, a failed web popup
                // is neither reported to the server nor tracked.
                setOnShowListener {
                    sendDialogShowRequest(activity, wrapper.actionId)
                    trackDialogShow(activity, dialogIndex, wrapper)
                }
                // The main button only records a confirm here. Any closing or navigation is
                // handled inside BananaWebDialog.
                mainButtonClickListener = {
                    trackConfirm(activity, dialogIndex, wrapper)
                }
                // The close button cancels, so the flow goes on to the next popup.
                closeButtonClickListener = {
                    trackCancel(activity, dialogIndex, wrapper)
                    this.cancel()
                }
            }

    /**
     * Returns null when popupInfo is null or isShow is false, which drops this popup and keeps the
     * index free for the next one.
     */
    private fun createPicDialog(wrapper: DialogInfoWrapper<CommonPicDialogData>, dialogIndex: Int)=
        wrapper.popupInfo?.takeIf { it.isShow }?.run {
            CommonPicDialog.Builder(activity)
                .setData(this)
                .setDialogId("dialog_exit_app")
                .setPositiveClickListener { _, _, _ ->
                    trackConfirm(activity, dialogIndex, wrapper)
                }
                .setNegativeClickListener { dialog, _, _ ->
                    trackCancel(activity, dialogIndex, wrapper)
                    // Uses the dialog instance passed to the listener, so no outer reference is
                    // needed, unlike createRenewDialog.
                    dialog.cancel()
                }
                .build()
                .apply {
                    setOnShowListener {
                        sendDialogShowRequest(activity, wrapper.actionId)
                        trackDialogShow(activity, dialogIndex, wrapper)
                    }
                }
        }
    private fun createRenewDialog(wrapper: DialogInfoWrapper<BananaHomeResponse.RenewPopupData>, dialogIndex: Int) =
        run {
            // The negative listener needs the dialog, but the dialog only exists after build().
            // The lateinit variable bridges this and is assigned in apply, before any click can
            // happen.
            lateinit var renewDialog: RenewDialog
            RenewDialog.Builder(activity)
                .setId("dialog_exit_renew")
                .setData(wrapper.popupInfo)
                .setTiming(DialogDisplayTiming.TIMING_EXIT)
                .setOnNegativeClickListener { _, _ ->
                    trackCancel(activity, dialogIndex, wrapper)
                    renewDialog.cancel()
                    false
                }
                .setOnPositiveClickListener { _, _ ->
                    trackConfirm(activity, dialogIndex, wrapper)
                    UriHandler.navigate(activity, wrapper.popupInfo.button?.redirectUrl)
                    true
                }
                .build().apply {
                    // Must run before the dialog is shown, otherwise the negative button would
                    // access an uninitialized lateinit and throw.
                    renewDialog = this
                    setOnShowListener {
                        sendDialogShowRequest(activity, wrapper.actionId)
                        trackDialogShow(activity, dialogIndex, wrapper)
                    }
                }
        }

    /**
     * The only place the exit callback is run. It is reached at the end of a flow in which every
     * shown dialog was cancelled, or directly once exiting is set.
     */
    private fun exitApp() = onExit.run()
}
