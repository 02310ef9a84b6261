/*
 * Completes the face-liveness result screen for mobile-number flows. submitLivingInfo adds
 * channel, scene and referrer data to the request map, calls the API that checks the liveness data
 * and updates the contact mobile, and then rewrites the result view. On failure it records a
 * failed login event and wires the retry button. On success it posts EventLiveSuccess, then either
 * refreshes the user and opens the home tab or logs out and opens login.
 */
package com.lanvano.banana.authentication.liveness.result

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.almerix.android.analyticskit.AlmerixAnalyticsKit
import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.EventLiveSuccess
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.LoginState
import com.lanvano.generalloanlib.models.SensorLoginType
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.models.response.YqdUpdateContactMobileNumberResponse
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper
import com.lanvano.supertoolkit.widgets.BaseUtils

import org.greenrobot.eventbus.EventBus

class BTFMobileNumberResultGranule : BananaTencentFaceResultGranule() {

    override suspend fun submitLivingInfo(scene: String, map: HashMap<String, Any>) {
        map["channelName"]= activity.appGlobal.channelName
        // The "CHANGE_MOBILE" scene is not sent, so the request carries a scene key only for other
        // scenes, such as "CHANGE_ABANDON_MOBILE".
        if(scene!="CHANGE_MOBILE"){
            map["scene"]=scene
        }
        // Referrer data is added only when getReferrerInfo returns non-null; otherwise the key is
        // absent.
        ReferrerHelper.getReferrerInfo(context)?.let {
            map["marketinginfo"] = it
        }
        activity.userGlobal.sensorLoginType =SensorLoginType.hblogin
        // The loading dialog is dismissed right after this call returns, so both branches below
        // run with it closed.
        val result = activity.commonApiHelper.retrofitApiHelper.checkLivingInfoAndUpdateContactMobile(map.asNullableKV()).awaitApiResult()
        activity.dismissLoadingDialog()
        if (!result.isSuccess()) {
            val errorResult = result.toErrorResult()
            errorResult.callSuperOnError()
            val response =errorResult.result
            trackLoginResult(response)
            binding.tvResult.text = "上传失败"
            binding.ivResult.setImageResource(R.drawable.ic_fail)
            binding.btnReUploadIdentityInfo.text = "重新识别"
            binding.btnReUploadIdentityInfo.visibility = View.VISIBLE
            binding.btnReUploadIdentityInfo.setOnClickListener {
                // The check runs at click time against the captured failure response, and a null
                // response or status never matches.
                val isSaveMobileNumberCheckFailed = response?.status?.code == YqdBaseResponseCode.SECURE_API_UNAUTHORIZED_USER_CONTACT.getCode()
                // For example, scene "CHANGE_ABANDON_MOBILE" with the unauthorized-contact code
                // reopens the change-number page, while any other scene or code just closes this
                // activity.
                if ((scene == "CHANGE_MOBILE" || scene == "CHANGE_ABANDON_MOBILE") && isSaveMobileNumberCheckFailed) {
                    openChangeMobileNumberPage(scene)
                } else {
                    activity.finish()
                }
            }
        } else {
            val response: YqdUpdateContactMobileNumberResponse = result.requireResult()
            val successMsg = response.body?.successMsg
            if(!successMsg.isNullOrEmpty()){
                binding.tvResult.text =successMsg
                BaseUtils.showToast(activity.applicationContext,successMsg)
            }
            EventBus.getDefault().post(EventLiveSuccess())
            // Only the abandon-mobile flow stores the contact number under "userMobile" in shared
            // preferences.
            if (scene == "CHANGE_ABANDON_MOBILE") {
                activity.run {
                    YqdSharedPreferenceCompatUtils.putStringValue(
                        this,
                        "userMobile",
                        this.userGlobal.contactMobileNumber
                    )
                }
            }
            // This replaces any successMsg set on the label above, so that message stays visible
            // only through the toast.
            binding.tvResult.text = "人脸识别成功"
            binding.ivResult.setImageResource(R.drawable.ic_success)
            // The user stays logged in only when both the auto-fill switch is on and userInfo was
            // returned; if either is missing, the user is logged out and sent to login.
            if (YqdSharedPreferences.modifyMobileNumberAutoFillSwitch && response.body?.userInfo != null) {
                activity.userGlobal.updateUserInfo(response.body?.userInfo)
                EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS))
                ARouter.getInstance().build("/base/mainPage").withString("action", "switchTab").withString("mainPageTabName", "HOME").withBoolean("openLoanPageAfterRefresh", true).navigation(activity)
            } else {
                ThirdPartEventUtils.trackEvent(activity, "zebra_change_mobile_success")
                AlmerixAnalyticsKit.trackComponentWithProperties("change_login_mobile_success")
                activity.logout()
                activity.openLoginOrRegisterPage()
            }
        }
    }

    /**
     * 将 map 视为键值可空的 HashMap
     */
    @Suppress("UNCHECKED_CAST")
    private fun <K, V> HashMap<K, V>.asNullableKV(): HashMap<K, V?> {
        // The unchecked cast returns the same instance without copying, so the values added
        // earlier are sent unchanged.
        return this as HashMap<K, V?>
    }

    private fun openChangeMobileNumberPage(scene:String) {
        val intent = Intent(activity, YqdChangeLoginMobileNumberActivity::class.java)
        // With both flags, an existing change-number activity is brought forward, activities above
        // it are cleared, and it receives this intent instead of a second copy being created.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("scene",scene)
        activity.startActivity(intent)
    }

    /**
     * "reason": 错误信息
     * "requirement_id": 285
     * "result": 0：失败
     * "type": 登录方式
     */
    private fun trackLoginResult(response: YqdBaseResponse?) {
        // This is called only from the failure branch, so result is always 0, and reason falls
        // back to an empty string when the response or its detail is null.
        ThirdPartEventUtils.trackSensorsEventDefault("login_login_result") { payload ->
            payload.put("requirement_id", 285)
            payload.put("track_sign", "alogin.result.login_login_result.1777")
            payload.put(
                "type", activity.userGlobal.sensorLoginType.toString()
            )
            payload.put("result", 0)
            payload.put("reason", response?.status?.detail ?: "")
        }
    }
}
