/*
 * Uploads liveness parameters tagged with the scene and handles the reply in three ways. With no
 * reply it shows the failure screen. A successful body opens the returned redirect URL, then
 * resumes auth or closes. An unsuccessful body shows failure and may block retries.
 */
package com.lanvano.banana.authentication.liveness.result

import android.view.View
import com.lanvano.banana.R
import com.lanvano.banana.models.EventLiveSuccess
import com.lanvano.banana.models.UploadLivingInfoBody
import com.lanvano.generalloanlib.module.arouter.UriHandler
import org.greenrobot.eventbus.EventBus

/**
 * 腾讯活体插件 -> 某些场景
 */
class BTFDetectResultForSceneGranule : BananaTencentFaceResultGranule() {

    override suspend fun submitLivingInfo(scene: String, params: HashMap<String, Any>) {
        params["scene"] = scene
        val result = apiInterface.uploadLivingInfoForScene(params).awaitApiResult()
        val uploadResp = result.getOrNull(true)
        activity.dismissLoadingDialog()
        when {
            uploadResp == null -> {
                reportLivingInfoUploadFailed()
                showRecognitionFailed()
            }
            // 活体成功
            uploadResp.body.success -> {
                reportLivingInfoUploadSuccess()
                handleSceneSuccess(scene, uploadResp.body)
            }

            // 活体尝试失败
            else -> {
                reportLivingInfoUploadFailed()
                handleLivingNotContinued(uploadResp.body)
            }
        }
    }

    private fun handleSceneSuccess(scene: String, body: UploadLivingInfoBody) {
        // 跳转后端返回的 redirectUrl
        binding.tvResult.text = "人脸识别成功"
        binding.ivResult.setImageResource(R.drawable.ic_success)
        UriHandler.navigate(activity, body.redirectUrl)
        EventBus.getDefault().post(EventLiveSuccess())
        // Only these three scenes return to the auth flow before finishing. For example,
        // REFRESH_LIVING_INFO calls continueAuth, while any other scene closes the activity right
        // after navigating.
        if (scene == "PRE_CREDIT_LIVING" || scene == "IDENTITY_RETAIN_NO_PHOTO"
            || scene == "REFRESH_LIVING_INFO"
        ) {
            activity.authHelper.get().continueAuth(activity) {
                activity.finish()
            }
        } else {
            activity.finish()
        }
    }

    /**
     * 不再继续活体时隐藏重新上传按钮
     */
    private fun handleLivingNotContinued(body: UploadLivingInfoBody) {
        showRecognitionFailed()
        // When the server says liveness cannot continue, the retry button is hidden and
        // EventLiveSuccess is still posted.
        if (!body.continueLiving) {
            binding.btnReUploadIdentityInfo.visibility = View.GONE
            EventBus.getDefault().post(EventLiveSuccess())
        }
    }
}
