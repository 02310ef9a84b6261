/*
 * Sets up the one-tap login SDK helper and pre-fetches the phone number, reporting every outcome.
 * init creates the PhoneNumberAuthHelper with onTokenResultListener and requests an environment
 * check. When that check succeeds with code 600024, accelerateLoginPage runs the pre-fetch. On
 * environment failure and on both pre-fetch outcomes, the code sets
 * PathReplaceServiceImpl.aliOneLoginNeeded and posts a sticky EventOneLoginPreGetTokenEnd with the
 * same boolean, then reports a span and a tracking event. A success with any other code sets
 * neither.
 */
package com.lanvano.banana.modules.user

import android.content.Context
import com.lanvano.banana.infrastructure.BananaConfiguration
import com.lanvano.banana.modules.route.PathReplaceServiceImpl
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.models.EventOneLoginPreGetTokenEnd
import com.lanvano.generalloanlib.module.sentry.SentryConstant
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.caldevio.android.bananalibrary.common.BananaBaseApplication
import com.caldevio.android.bananalibrary.infrastructure.Logger
import io.sentry.SpanStatus
import org.greenrobot.eventbus.EventBus

object AliOneLoginInitHelper {

    /**
     * Assigned only in init. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumberAuthHelper: PhoneNumberAuthHelper

    /**
     * Receives the result of checkEnvAvailable as a JSON string. This is separate from the
     * pre-fetch result handled in accelerateLoginPage.
     */
    private val onTokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(s: String) {
            Logger.getInstance().log("onTokenSuccess：$s")
            try {
                val tokenRet = TokenRet.fromJson(s)
                // Only code 600024 starts the pre-fetch. Any other success code is just logged, as
                // is a parse exception.
                if ("600024" == tokenRet.code) {
                    accelerateLoginPage()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(s: String) {
            Logger.getInstance().log("onTokenFailed：$s")

            // Set before any parsing, so subscribers hear of the failure even when the JSON is
            // bad. postSticky keeps the event for subscribers that register later.
            PathReplaceServiceImpl.aliOneLoginNeeded = false
            // 通知前置动作已完成
            EventBus.getDefault().postSticky(EventOneLoginPreGetTokenEnd(false))

            // Parsing and both reports share one try, so a parse exception skips both the tracking
            // event and the span. If fromJson returns null, the reason becomes "null:null".
            try {
                val tokenRet = TokenRet.fromJson(s)
                ThirdPartEventUtils.trackSensorsEventDefault("login_OneClick_num_result")
                { jsonObject ->
                    jsonObject.put("requirement_id", 164)
                    jsonObject.put("track_sign", "alogin.result.login_OneClick_num_result.1767")
                    jsonObject.put("result", 0)
                    jsonObject.put("reason", "${tokenRet?.code}:${tokenRet?.msg}")
                }

                ThirdPartEventUtils.reportSpan(
                    "zebra_onelogin_pre_get_token",
                    "monitor", { span ->
                        span.setTag("loginType", SentryConstant.LoginType.ALI.name)
                        // ABORTED marks an environment failure. Pre-fetch failures use
                        // INTERNAL_ERROR under the same span name.
                        span.setTag("errorCode", tokenRet?.code.toString())
                    }, SpanStatus.ABORTED
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun init(application: Context) {
        // The listener passed here gets every token callback for this helper, including the answer
        // to checkEnvAvailable.
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(application, onTokenResultListener).apply {
            setAuthSDKInfo("YOUR_ALI_AUTH_SDK_INFO")
            checkEnvAvailable(2)
        }
    }

    private fun accelerateLoginPage() {
        // Waits up to BananaConfiguration.readTimeoutMillis. The outcome comes back through the
        // PreLoginResultListener below, not onTokenResultListener.
        phoneNumberAuthHelper.accelerateLoginPage(BananaConfiguration.readTimeoutMillis, object : PreLoginResultListener {

            override fun onTokenSuccess(s: String?) {
                // This is the only place the flag becomes true.
                PathReplaceServiceImpl.aliOneLoginNeeded = true
                // 通知前置动作已完成
                EventBus.getDefault().postSticky(EventOneLoginPreGetTokenEnd(true))

                // The toast confirms pre-fetch success in debug builds only.
                if (YqdBuildConfig.isDebug) {
                    BaseUtils.postToast(BananaBaseApplication.getContext(),"测试环境专用：预取号成功")
                }

                ThirdPartEventUtils.reportSpan("zebra_onelogin_pre_get_token",
                    "monitor",
                    { span -> span.setTag("loginType", SentryConstant.LoginType.ALI.name) },
                    SpanStatus.OK
                )

                ThirdPartEventUtils.trackSensorsEventDefault("login_OneClick_num_result",
                    { jsonObject ->
                        jsonObject.put("requirement_id", 164)
                        jsonObject.put("track_sign", "alogin.result.login_OneClick_num_result.1767")
                        // 1 marks success. Both failure paths send 0 along with a reason.
                        jsonObject.put("result", 1)
                    })

            }

            override fun onTokenFailed(s: String?, s1: String?) {
                PathReplaceServiceImpl.aliOneLoginNeeded = false
                // 通知前置动作已完成
                EventBus.getDefault().postSticky(EventOneLoginPreGetTokenEnd(false))

                // A parse failure becomes null here instead of escaping, so both reports still
                // run. errorCode then reads "null" and reason reads "unknown".
                val tokenRet: TokenRet? = try {
                    TokenRet.fromJson(s1)
                } catch (e: Exception) {
                    null
                }

                ThirdPartEventUtils.reportSpan("zebra_onelogin_pre_get_token",
                    "monitor", { span ->
                        span.setTag("loginType", SentryConstant.LoginType.ALI.name)
                        span.setTag("errorCode", tokenRet?.code.toString())
                    },
                    SpanStatus.INTERNAL_ERROR
                )

                ThirdPartEventUtils.trackSensorsEventDefault("login_OneClick_num_result",
                    { jsonObject ->
                        jsonObject.put("requirement_id", 164)
                        jsonObject.put("track_sign", "alogin.result.login_OneClick_num_result.1767")
                        jsonObject.put("result", 0)
                        jsonObject.put("reason", if (tokenRet != null) "${tokenRet.code}:${tokenRet.msg}" else "unknown")
                    })
            }
        })
    }
}
