/*
 * Forwards dialog shown and dismissed events to the main activity's home dialog choreographer, and
 * sends Sensors analytics events when a dialog is exposed or its positive button is clicked. Both
 * tracking paths hand the builder a lambda that fills the event's JSON properties through a
 * private helper. The helpers share `resolvePopupCode` for the popup code.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import org.json.JSONObject

internal class RotateBannerDialogEventListener : BananaSingleDialogHelper.DialogEventListener {
    /**
     * The safe casts mean other activities, or a missing choreographer, skip the notification, but
     * the exposure event is still sent.
     */
    override fun onDialogShown(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) {
        (activity as? BananaMainActivity)?.homeDialogChoreographer?.onDialogShown()

        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3846_exposure") { jsonObject ->
            addLoginExposureParams(wrapper, this@RotateBannerDialogEventListener, jsonObject)
        }
    }

    override fun onDialogDismissed(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) {
        (activity as? BananaMainActivity)?.homeDialogChoreographer?.onDialogDismissed()
    }

    /**
     * Cancellation and custom-area clicks neither notify the choreographer nor track anything.
     */
    override fun onDialogCancelled(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) = Unit

    override fun onPositiveClicked(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3846_click") { jsonObject ->
            addLoginClickParams(wrapper, this@RotateBannerDialogEventListener, jsonObject)
        }
    }

    override fun onCustomAreaClicked(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>, areaId: String?) = Unit

    // Web dialogs are tracked as "web", every other dialog type as "native"
    private fun resolvePopupCode(wrapper: DialogInfoWrapper<*>) = if (wrapper.type == "WEB_DIALOG") "web" else "native"

    /**
     * Fills the exposure event's properties.
     */
    private fun addLoginExposureParams(wrapper: DialogInfoWrapper<*>, listener: RotateBannerDialogEventListener, jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 435)
        jsonObject.put("track_sign", "alogin.b91.c3846.exposure.login_b91_c3846_exposure")
        // Unlike the click event, this passes `popupBizType` as it is, so a null value leaves no
        // `pop_id` because org.json's `put` removes a key set to null.
        jsonObject.put("pop_id", wrapper.popupBizType)
        jsonObject.put("pop_code", listener.resolvePopupCode(wrapper))
    }


    /**
     * Fills the click event's properties.
     */
    private fun addLoginClickParams(
        wrapper: DialogInfoWrapper<*>,
        listener: RotateBannerDialogEventListener,
        jsonObject: JSONObject
    ) {
        jsonObject.put("requirement_id", 435)
        jsonObject.put("track_sign", "alogin.b91.c3846.click.login_b91_c3846_click")
        // `orEmpty` keeps `pop_id` present as an empty string when `popupBizType` is null.
        jsonObject.put("pop_id", wrapper.popupBizType.orEmpty())
        // For example, type "WEB_DIALOG" gives "web", and any other type gives "native".
        jsonObject.put("pop_code", listener.resolvePopupCode(wrapper))
    }
}
