/*
 * Finishes the order flow of the face-liveness result screen. submitLivingInfo adds the order id
 * when present, uploads the map and dismisses the loading dialog, then either reports success and
 * leaves for the main page or reports failure and shows the failed state.
 */
package com.lanvano.banana.authentication.liveness.result

import com.lanvano.banana.R
import com.lanvano.generalloanlib.utils.YqdApiResult

class BTFOrderResultGranule : BananaTencentFaceResultGranule() {

    override suspend fun submitLivingInfo(scene: String, map: HashMap<String, Any>) {
        if (!detectResult.orderId.isNullOrEmpty()) {
            map["orderId"] = detectResult.orderId
        }

        val apiResult: YqdApiResult<*> = apiInterface.uploadOrderLiveInfo(map).awaitApiResult()
        // Success means only that getOrNull(true) gave a non-null value; the value itself is
        // discarded.
        val success = apiResult.getOrNull(true)?.let { true } ?: false
        activity.dismissLoadingDialog()
        if (success) {
            reportLivingInfoUploadSuccess()
            showSuccessAndExit()
        } else {
            reportLivingInfoUploadFailed()
            showRecognitionFailed()
        }
    }

    private fun showSuccessAndExit() {
        binding.tvResult.text = "人脸识别成功"
        binding.ivResult.setImageResource(R.drawable.ic_success)
        activity.jumpToMainPage()
        activity.finish()
    }
}
