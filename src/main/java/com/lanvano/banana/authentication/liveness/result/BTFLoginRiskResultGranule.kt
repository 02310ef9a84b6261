/*
 * Runs the liveness upload for the login risk check, which uses the endpoint that needs no login.
 * The request carries the scene and, when available, referrer marketing info. A success reply with
 * user info updates the global user and posts login and liveness events. The activity finishes on
 * every success reply. Failed replies show the failure screen, send a login tracking event and may
 * hide the retry button.
 */
package com.lanvano.banana.authentication.liveness.result

import android.view.View
import com.lanvano.banana.R
import com.lanvano.banana.models.EventLiveSuccess
import com.lanvano.banana.models.UploadLivingInfoResponse
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.LoginState
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper
import com.lanvano.supertoolkit.widgets.BaseUtils
import org.greenrobot.eventbus.EventBus

/**
 * 腾讯活体插件 -> 登录风控场景
 */
class BTFLoginRiskResultGranule : BananaTencentFaceResultGranule() {

    override suspend fun submitLivingInfo(scene: String, params: HashMap<String, Any>) {
        params["scene"] = scene
        ReferrerHelper.getReferrerInfo(context)?.let {
            params["marketinginfo"] = it
        }
        // The flag marks a login liveness check in progress; trackLoginResult sets it back to
        // false.
        activity.userGlobal.isLoginVerifyLiving = true
        val result = apiInterface.uploadLivingInfoBySceneWithoutLogin(params).awaitApiResult()
        val uploadResp = result.getOrNull(true)
        activity.dismissLoadingDialog()
        when {
            uploadResp == null -> {
                showRecognitionFailed()
            }

            uploadResp.body.success -> {
                handleLoginSuccess(uploadResp)
            }

            else -> {
                // 活体失败
                handleLoginRiskFailure(uploadResp)
            }
        }
    }

    private fun handleLoginSuccess(uploadResp: UploadLivingInfoResponse) {
        val userInfo = uploadResp.body?.userInfo
        // A success reply without user info cannot complete login, so it shows a toast and records
        // the attempt through trackLoginResult before finishing.
        if (userInfo == null) {
            BaseUtils.showToast(activity, "数据异常，请稍后再试")
            trackLoginResult(uploadResp)
        } else {
            binding.tvResult.text = "人脸识别成功"
            binding.ivResult.setImageResource(R.drawable.ic_success)
            activity.userGlobal.updateUserInfo(uploadResp.body.userInfo)
            EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS))
            EventBus.getDefault().post(EventLiveSuccess())
        }
        activity.finish()
    }

    private fun handleLoginRiskFailure(uploadResp: UploadLivingInfoResponse) {
        showRecognitionFailed()
        trackLoginResult(uploadResp)
        if (!uploadResp.body.continueLiving) {
            binding.btnReUploadIdentityInfo.visibility = View.GONE
            EventBus.getDefault().post(EventLiveSuccess())
        }
    }

    private fun trackLoginResult(uploadResp: UploadLivingInfoResponse) {
        // The event always sends result 0, with the server status detail as reason, or an empty
        // string when there is none.
        ThirdPartEventUtils.trackSensorsEventDefault("login_login_result") { jsonObject ->
            jsonObject.put("requirement_id", 285)
            jsonObject.put("track_sign", "alogin.result.login_login_result.1777")
            jsonObject.put("type", activity.userGlobal.sensorLoginType.toString())
            jsonObject.put("is_logged_alive", 1)
            jsonObject.put("result", 0)
            jsonObject.put("reason", uploadResp?.status?.detail ?: "")
        }
        activity.userGlobal.isLoginVerifyLiving = false
    }
}
