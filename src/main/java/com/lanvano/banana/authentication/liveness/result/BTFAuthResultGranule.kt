package com.lanvano.banana.authentication.liveness.result

import com.lanvano.banana.R
import com.lanvano.banana.models.EventLiveSuccess
import org.greenrobot.eventbus.EventBus

/**
 * 腾讯活体插件 -> 认证场景
 */
class BTFAuthResultGranule : BananaTencentFaceResultGranule() {

    override suspend fun uploadLivingInfo(scene: String, params: HashMap<String, Any>) {
        val result = apiService.uploadLiveInfo(params).asYqdApiResult()
        // Success means only that responseData(false) returned non-null; the body's content is not
        // checked.
        val isSuccess = result.responseData(false) != null
        act.dismissLoadingDialog()
        if (isSuccess) {
            handleSuccess()
            showAuthSuccess()
        } else {
            handleFailed()
            tush()
        }
    }

    /**
     * 流程成功时
     */
    private fun showAuthSuccess() {
        mXBinding.tvDesc.text = "人脸识别成功"
        mXBinding.ivUserFaceStatus.setImageResource(R.drawable.ic_success)
        EventBus.getDefault().post(EventLiveSuccess())
        // The activity finishes only once reAuth invokes its callback, not right away.
        act.authHelper.get().reAuth(act) {
            act.finish()
        }
    }
}
