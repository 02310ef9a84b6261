/*
 * Uploads the collected liveness parameters and turns the outcome into either a success screen
 * that resumes the auth flow or the shared failure screen. Each outcome is reported before the
 * screen changes.
 */
package com.lanvano.banana.authentication.liveness.result

import com.lanvano.banana.R
import com.lanvano.banana.models.EventLiveSuccess
import org.greenrobot.eventbus.EventBus

/**
 * 腾讯活体插件 -> 认证场景
 */
class BTFAuthResultGranule : BananaTencentFaceResultGranule() {

    override suspend fun submitLivingInfo(scene: String, params: HashMap<String, Any>) {
        val result = apiInterface.uploadLiveInfo(params).awaitApiResult()
        // Success depends only on getOrNull returning a non-null value; nothing inside the
        // response is inspected.
        val isSuccess = result.getOrNull(false) != null
        activity.dismissLoadingDialog()
        if (isSuccess) {
            reportLivingInfoUploadSuccess()
            showAuthSuccess()
        } else {
            reportLivingInfoUploadFailed()
            showRecognitionFailed()
        }
    }

    /**
     * 流程成功时
     */
    private fun showAuthSuccess() {
        binding.tvResult.text = "人脸识别成功"
        binding.ivResult.setImageResource(R.drawable.ic_success)
        EventBus.getDefault().post(EventLiveSuccess())
        activity.authHelper.get().continueAuth(activity) {
            activity.finish()
        }
    }
}
