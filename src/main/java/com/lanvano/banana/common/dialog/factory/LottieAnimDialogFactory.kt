/*
 * Builds the home lottie popup and times it with a Sentry transaction that runs from creation
 * until the dialog is shown. Button clicks go to the activity handlers or to a tracking event.
 * Before display, the choreographer calls shouldShowDialog, which loads the animation and uses the
 * result to decide whether to intercept. createDialog must therefore return a LottieDialog,
 * because shouldShowDialog casts to that type.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog

import com.lanvano.banana.common.dialog.LottieDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

import io.sentry.Sentry
import io.sentry.SpanStatus

class LottieAnimDialogFactory : BananaDialogFactory<HomeLottieDialogInfo>() {

    /**
     * Sends the click tracking event for non-primary buttons. A null popupBizType or button id is
     * written as an empty string.
     */
    private fun logButtonClick(wrapper: DialogInfoWrapper<HomeLottieDialogInfo>, buttonId: String?) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_d2939_click") { jsonObject ->
            jsonObject.put("requirement_id", 175)
            jsonObject.put("track_sign", "alogin.b91.c2655.d2939.click.login_b91_c2655_d2939_click")
            jsonObject.put("pop_type", "HOME")
            jsonObject.put("homepopup_id", wrapper.popupBizType.orEmpty())
            jsonObject.put("button_id", buttonId.orEmpty())
            jsonObject.put("pop_code", "native")
        }
    }

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<HomeLottieDialogInfo>,
        index: Int
    ): Dialog {
        val activity = this
        val popupInfo = wrapper.popupInfo

        // The transaction is started here and finished in the show listener, so it measures the
        // time from creation to display.
        val performance = Sentry.startTransaction("zebra_home_lottie_show", "monitor")
        val popupBizType = wrapper.popupBizType
        performance.setTag("popupBizType", popupBizType ?: "")
        val dialog = LottieDialog(activity, popupInfo).apply {
            assignId("dialog_lottie")
            setOnPositiveClickListener { dialog, which ->
                activity.handleConfirm(index, wrapper)
                true
            }
            setOnNegativeClickListener { dialog, which ->
                activity.handleCancel(index, wrapper)
                true
            }
            setOnShowListener {
                performance.finish(SpanStatus.OK)
                activity.sendDialogShowRequest(actionId = wrapper.actionId)
                activity.handleShow(index, wrapper)
            }
            // The PRIMARY area confirms in the same way as the positive button. Any other area is
            // only logged and calls no activity handler.
            onCustomAreaClickListener = { button ->
                if (button.id == "PRIMARY") {
                    activity.handleConfirm(index, wrapper)
                } else {
                    logButtonClick(wrapper, button.id)
                }
            }
            // Neither back press nor a tap outside the dialog dismisses it.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        return dialog
    }

    // Intercepts the dialog while the lottie animation fails to load
    override suspend fun shouldShowDialog(dialog: Dialog, choreographer: BananaHomeDialogChoreographer): Boolean {
        // This smart cast requires the LottieDialog built by createDialog; any other Dialog type
        // throws ClassCastException.
        dialog as LottieDialog
        // This call suspends while the animation loads. Its result is inverted, so an unfinished
        // load returns true.
        val hasLoadDone = dialog.loadLottieAnim()
        return if (!hasLoadDone) {
            true
        } else {
            // Returning false lets the show go ahead.
            false
        }
    }
}
