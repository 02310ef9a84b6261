/*
 * Receives the outcome of an NFC identity-card read, finishes the tracing span it was given with a
 * status that matches the outcome, records the result with two tracking calls and posts it on the
 * default EventBus. Both callbacks build the same three-key map, so subscribers to
 * EventNfcReadResult always get errCode, errMsg and reqId.
 */
package com.megvii.idcardlib

import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.megvii.idcardlib.model.EventNfcReadResult
import com.drarato.identity.listener.OnReadCardViewEventListener
import com.drarato.identity.readcard.bean.IdentityNFCData

import io.sentry.ISpan
import io.sentry.SpanStatus

import org.greenrobot.eventbus.EventBus

class DraraToReadListener(
    private val nfcSpan: ISpan,
    private val activity: IDCardDetectActivity
) : OnReadCardViewEventListener() {
    override fun onReadCardFailed(i: Int, s: String) {
        // A failed read ends the span as CANCELLED, so the trace is closed rather than left open.
        nfcSpan.finish(SpanStatus.CANCELLED)

        val trackParam = mapOf(
            "errCode" to i.toString(),
            "errMsg" to s,
            "reqId" to ""
        )
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_nfc_id_card_result_failed",
            trackParam,
            null
        )
        ThirdPartEventUtils.trackSensorsEventDefault("auth_nfcrecog_result") { properties ->
            properties.put("requirement_id", 45)
            properties.put("track_sign", "aauth.result.auth_nfcrecog_result.1079")
            properties.put("result", "0")
            // Only failures send a reason, which holds the reader's numeric code; result is "0"
            // here and "1" on success.
            properties.put("reason", i.toString())
        }

        // The event carries the same map serialized to JSON with the activity's gson, so
        // subscribers see exactly what was tracked.
        EventBus.getDefault().post(EventNfcReadResult(activity.gson.toJson(trackParam)))
    }

    override fun onReadCardSuccess(identityNFCData: IdentityNFCData) {
        nfcSpan.finish(SpanStatus.OK)

        // Success always reports errCode "0" and an empty message; only a successful read supplies
        // a request id.
        val trackParam = mapOf(
            "errCode" to "0",
            "errMsg" to "",
            "reqId" to identityNFCData.reqId
        )
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_nfc_id_card_result_success",
            trackParam,
            null
        )
        ThirdPartEventUtils.trackSensorsEventDefault("auth_nfcrecog_result") { properties ->
            properties.put("requirement_id", 45)
            properties.put("track_sign", "aauth.result.auth_nfcrecog_result.1079")
            properties.put("result", "1")
        }

        EventBus.getDefault().post(EventNfcReadResult(activity.gson.toJson(trackParam)))
    }
}
