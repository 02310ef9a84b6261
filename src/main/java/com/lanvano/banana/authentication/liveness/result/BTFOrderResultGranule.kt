package com.lanvano.banana.authentication.liveness.result

import com.lanvano.banana.R
import com.lanvano.generalloanlib.utils.YqdApiResult

class BTFOrderResultGranule : BananaTencentFaceResultGranule() {

    override suspend fun uploadLivingInfo(scene: String, map: HashMap<String, Any>) {
        // An empty or null orderId is left out, and the upload still runs.
        if (!order.orderId.isNullOrEmpty()) {
            map["orderId"] = order.orderId
        }

        val apiResult: YqdApiResult<*> = awaitResult(liveApi.uploadOrderLiveInfo(map))
        // Success only when data is non-null. A response with no data counts as failure.
        val success = apiResult.getDataOrNull(true)?.let { true } ?: false
        activity.dismissLoadingDialog()
        if (success) {
            onUploadSuccess()
            showSuccessAndExit()
        } else {
            onUploadFailure()
            showFailureResult()
        }
    }

    private fun showSuccessAndExit() {
        binding.tvResult.text = "人脸识别成功"
        binding.ivResult.setImageResource(R.drawable.ic_success)
        activity.jumpToMainPage()
        activity.finish()
    }
}
