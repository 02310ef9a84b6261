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

    override suspend fun uploadLivingInfo(scene: String, params: HashMap<String, Any>) {
        // This writes into the caller's map, so the caller sees the added scene too.
        params["scene"] = scene
        val result = apiService.uploadLivingInfoForScene(params).asYqdApiResult()
        val uploadResp = result.responseData(true)
        act.dismissLoadingDialog()
        // A null response means the upload failed; otherwise body.success decides, and on failure
        // continueLiving decides whether a retry stays offered.
        when {
            uploadResp == null -> {
                handleFailed()
                tush()
            }
            // 活体成功
            uploadResp.body.success -> {
                handleSuccess()
                handleSceneSuccess(scene, uploadResp.body)
            }

            // 活体尝试失败
            else -> {
                handleFailed()
                handleLivingNotContinued(uploadResp.body)
            }
        }
    }

    private fun handleSceneSuccess(scene: String, body: UploadLivingInfoBody) {
        // 跳转后端返回的 redirectUrl
        mXBinding.tvDesc.text = "人脸识别成功"
        mXBinding.ivUserFaceStatus.setImageResource(R.drawable.ic_success)
        UriHandler.navigate(act, body.redirectUrl)
        EventBus.getDefault().post(EventLiveSuccess())
        // These three scenes re-run auth before finishing; every other scene finishes right after
        // redirectUrl is handled.
        if (scene == "PRE_CREDIT_LIVING" || scene == "IDENTITY_RETAIN_NO_PHOTO"
            || scene == "REFRESH_LIVING_INFO"
        ) {
            act.authHelper.get().reAuth(act) {
                act.finish()
            }
        } else {
            act.finish()
        }
    }

    /**
     * 不再继续活体时隐藏重新上传按钮
     */
    private fun handleLivingNotContinued(body: UploadLivingInfoBody) {
        tush()
        // When no further attempt is allowed, the re-upload button is hidden and EventLiveSuccess
        // is posted, as on success.
        if (!body.continueLiving) {
            mXBinding.btnReUploadIdentityInfo.visibility = View.GONE
            EventBus.getDefault().post(EventLiveSuccess())
        }
    }
}
