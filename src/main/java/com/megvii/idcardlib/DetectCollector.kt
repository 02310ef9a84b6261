/*
 * Consumes card-quality results from a detection flow and drives a two-sided ID capture through
 * the activity's detectList queue, whose head entry names the side currently expected, "FRONT" or
 * "BACK". A clean result for the expected side is decoded to a bitmap off the main thread and
 * passed to sendResult. Its queue entry is then removed before the capture animation plays and the
 * next mode is switched in. A clean result for the other side shows a reminder toast, and any
 * other result type is mapped to a tip message. Once the queue is empty, the timing span is closed
 * and the activity finishes.
 */
package com.megvii.idcardlib

import android.graphics.BitmapFactory
import android.view.View

import com.megvii.megcardquality.bean.CardQualityResult
import com.megvii.megcardquality.bean.CardResultType
import com.megvii.megcardquality.bean.CardType

import io.sentry.SpanStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// 检测结果回调函数
class DetectCollector(private val activity: IDCardDetectActivity) : FlowCollector<Any?> {
    /**
     * 检测结果回调，首先判断传进来的数据是否为正面人像面或背面国徽面数据，
     * 是则进入下一环节，否则做错误提示
     */
    override suspend fun emit(value: Any?) {
        val result = value as CardQualityResult
        // The head is only read here, not removed; it is removed after its side is captured, so
        // failed frames keep the same mode.
        val detectModel = activity.detectList.firstOrNull()
        // While the NFC dialog is open, frames are dropped without touching the queue or reaching
        // the finish check below.
        if (activity.isNfcDialogShow) {
            return
        }
        // A null head, meaning an empty queue, matches neither branch and falls through to the
        // finish check.
        when (detectModel?.detectType) {
            "FRONT" -> {
                if (result.cardResultType == CardResultType.CardQualityFailedNONE &&
                    (result.cardAttribute.cardType == CardType.CardType_IDcard_Portrait || result.cardAttribute.cardType == CardType.CardType_IDcard_Mongo_Portrait)
                ) {
                    // 检测到正面人像面数据
                    val bitmap = withContext(Dispatchers.IO) {
                        // Decoding runs on the IO dispatcher, and the bitmap comes back to the
                        // collector's own context for the UI updates that follow.
                        val imageBytes = result.cardImage
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    }
                    activity.sendResult(bitmap, true)
                    activity.binding.flToastContainer.visibility = View.GONE
                    // detectModel was read before removeFirst, so the animated icon belongs to the side
                    // just captured; firstOrNull is read again afterwards for the next mode.
                    activity.detectList.removeFirst()
                    activity.showDetectedAnimate(detectModel.ivPreviewIcon, bitmap)
                    activity.detectList.firstOrNull()?.let { activity.switchDetectMode(it) }
                } else if (result.cardResultType == CardResultType.CardQualityFailedNONE &&
                    result.cardAttribute?.cardType == CardType.CardType_IDcard_National
                ) {
                    // 在正面人像面模式下，检测到背面国徽面数据
                    activity.showToast(activity.resources.getString(R.string.remind_scan_id_card_portrait))
                } else {
                    // A toast appears only when the tip lookup yields a non-empty message; a null
                    // or empty message means no toast.
                    val resultMsg = activity.toDetectTipMessage(result.cardResultType)
                    if (!resultMsg.isNullOrEmpty()) {
                        activity.showToast(resultMsg)
                    }
                }
            }

            "BACK" -> {
                if (result.cardResultType == CardResultType.CardQualityFailedNONE &&
                    result.cardAttribute?.cardType == CardType.CardType_IDcard_National
                ) {
                    // 检测到背面国徽面数据
                    val bitmap = withContext(Dispatchers.IO) {
                        val imageBytes = result.cardImage
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    }
                    activity.sendResult(bitmap, false)
                    activity.binding.flToastContainer.visibility = View.GONE

                    activity.detectList.removeFirst()
                    activity.showDetectedAnimate(detectModel.ivPreviewIcon, bitmap)
                    activity.detectList.firstOrNull()?.let { activity.switchDetectMode(it) }
                } else if (result.cardResultType == CardResultType.CardQualityFailedNONE &&
                    (result.cardAttribute.cardType == CardType.CardType_IDcard_Portrait || result.cardAttribute.cardType == CardType.CardType_IDcard_Mongo_Portrait)
                ) {
                    // 在背面国徽面模式下，检测到正面人像面
                    activity.showToast(activity.resources.getString(R.string.remind_scan_id_card_emblem))
                } else {
                    val resultMsg = activity.toDetectTipMessage(result.cardResultType)
                    if (!resultMsg.isNullOrEmpty()) {
                        activity.showToast(resultMsg)
                    }
                }
            }
        }
        // This is checked after every emission, so the frame that captures the last side also
        // closes the span with OK and then finishes the activity.
        if (activity.detectList.isEmpty()) {
            // 两面检测完毕
            activity.timeConsumingSpan.finish(SpanStatus.OK)
            activity.finish()
        }
    }
}
