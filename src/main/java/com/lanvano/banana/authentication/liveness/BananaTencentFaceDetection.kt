/*
 * Runs one face liveness check through the Tencent face-verify SDK for an activity and reports
 * progress and outcome through TencentLivenessCallback. startDetect launches a coroutine that
 * fetches launch parameters from the backend, logs in to the SDK, runs verification and then
 * reports success or failure. loginToSdk and startFaceVerify turn the SDK's listener callbacks
 * into suspending calls, so these steps run in order inside that one coroutine. A Sentry
 * transaction held in span times the flow and is finished with a status that matches the outcome.
 * Failures are also sent to the backend through presentWbFaceResult.
 */
package com.lanvano.banana.authentication.liveness

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.request.WbFaceDetectResult
import com.lanvano.banana.models.response.WbFaceLaunchParamBody
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.module.sentry.SentryConstant
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.generalloanlib.utils.suspendSubscribe
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import kotlin.coroutines.suspendCoroutine

/**
 * scene is used for the parameter request, for every callback and for tracking; orderId is only
 * copied into the WbFaceDetectResult objects built below.
 */
class BananaTencentFaceDetection(
    private val activity: YqdBaseActivity,
    private val scene: String,
    private val orderId: String?,
    private val callback: TencentLivenessCallback,
) : BananaLivenessDetection {

    /**
     * Carries the SDK login error out of loginToSdk as an exception, so the catch block in
     * startDetect can read its code and reason.
     */
    class WbFaceErrorException(val error: WbFaceError) : RuntimeException()
    /**
     * The running detection coroutine, kept so that a second startDetect call is ignored while
     * this one is still active.
     */
    private var job: Job? = null
    /**
     * Sentry transaction for the latest run, replaced on each launch.
     */
    private var span: ISpan? = null

    @SuppressLint("CheckResult")
    override fun startDetect() {
        // Copied into a local so that the null check and the isActive read see the same job.
        val currentJob = job
        if (currentJob != null && currentJob.isActive) {
            return
        }

        // Counted only for starts that pass the active-job guard above.
        ThirdPartEventUtils.trackEvent(activity, "zebra_uv_wbface_recognition_flow_start")

        // Launched in lifecycleScope, so the whole flow is cancelled when the activity is
        // destroyed.
        job = activity.lifecycleScope.launch {
            // The loading dialog covers the parameter fetch and the SDK login, and each path below
            // dismisses it before it leaves or starts verification.
            activity.showLoadingDialog()

            // Started before the network call, so the measured time covers the fetch, the login
            // and the verification.
            span = Sentry.startTransaction("zebra_faceLiving_time_consuming", "monitor")
            span?.setTag(
                "faceLivingType",
                SentryConstant.FaceLivingType.TENCENT.name
            )
            val response = activity.apiHelper.getRetrofitApiHelper().fetchWbFaceBizParams(scene).suspendSubscribe(
                activity
            )
                .getOrNull(true)

            // Either a null from getOrNull or a null body sends the flow to the
            // preparation-failure branch.
            val result = response?.body

            if (result == null) {
                activity.dismissLoadingDialog()
                callback.onPrepareResult(false, scene)

                ThirdPartEventUtils.trackSensorsEventDefault(
                    "login_face_result"
                ) { jsonObject ->
                    jsonObject.putLoginResultFields(
                        resultReason = "SDK初始化失败",
                        pageType = scene,
                        isSuccess = false
                    )
                }
                return@launch
            }

            // Backend fields are passed by position in the order InputData expects, with GRADE
            // mode fixed here.
            val inputData = WbCloudFaceVerifySdk.InputData(
                result.faceId,
                result.orderNo, result.appId, result.version,
                result.nonce, result.userId, result.sign, FaceVerifyStatus.Mode.GRADE,
                result.licence
            )
            // initSdk reads these keys; compareType falls back to "idCard" when the backend sends
            // none, which is the same default the result objects use.
            val liveBundle = bundleOf(
                "inputData" to inputData,
                "WBFaceVerifyLanguage" to "WBFaceVerifyLanguage_zh_cn",
                "colorMode" to "white",
                "compareType" to (result.compareType ?: "idCard"),
                "isEnableLog" to false
            )

            try {
                // Suspends until the login listener fires; onLoginFailed arrives here as
                // WbFaceErrorException, and any other exception carries no SDK error.
                loginToSdk(liveBundle)
            } catch (e: Exception) {
                // 异常上报埋点
                val resultReason = if (e is WbFaceErrorException) {
                    // For other exceptions the reason is left empty.
                    e.error.toString()
                } else {
                    ""
                }
                ThirdPartEventUtils.trackSensorsEventDefault(
                    "login_face_result"
                ) { jsonObject ->
                    jsonObject.putLoginResultFields(
                        resultReason = resultReason,
                        pageType = scene,
                        isSuccess = false
                    )
                }
                callback.onPrepareResult(false, scene)
                ThirdPartEventUtils.trackEventAll(
                    activity,
                    "zebra_uv_wbface_recognition_sdk_init_failed",
                    if (e is WbFaceErrorException) e.error.toString() else "",
                    null
                )

                e.let {
                    if (e is WbFaceErrorException) {
                        // Only SDK errors are reported to the backend, because buildFaceResult
                        // needs a WbFaceError; the response handlers do nothing.
                        activity.apiHelper.getRetrofitApiHelper()
                            .presentWbFaceResult(buildFaceResult(result, e.error))
                            .subscribe(
                                { response -> onPresentSuccess(response) },
                                { throwable -> onPresentError(throwable) }
                            )
                        // error.code can be null, so an empty tag value is used instead.
                        span?.setTag(
                            "errorCode",
                            e.error.code ?: ""
                        )
                    } else {
                        span?.setTag(
                            "errorCode",
                            "unknown"
                        )
                    }
                    span?.finish(SpanStatus.INTERNAL_ERROR)
                }

                activity.dismissLoadingDialog()

                // The SDK is released on this early return as well as at the end of the coroutine.
                WbCloudFaceVerifySdk.getInstance().release()

                // Debug builds show the SDK error's reason; all other cases show a generic network
                // message.
                if (YqdBuildConfig.isDebug && e is WbFaceErrorException) {
                    BaseUtils.showToast(activity, "测试环境专用：${e.error.reason}")
                } else {
                    BaseUtils.showToastNow(activity, "网络异常")
                }
                return@launch
            }
            ThirdPartEventUtils.trackEvent(activity, "zebra_uv_wbface_recognition_sdk_init_success")
            // Login succeeded, so the caller learns that preparation worked before the
            // verification screen starts.
            callback.onPrepareResult(true, scene)
            activity.dismissLoadingDialog()

            // Suspends until onFinish delivers the result; success and failure both arrive inside
            // the result, not as exceptions.
            val detectResult = startFaceVerify()
            ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_wbface_recognition_flow_result", detectResult, null)

            // When ignoreWbCompareServerError is on, a failure from the
            // WBFaceErrorDomainCompareServer domain is turned into success, so the flow continues
            // into the success branch below.
            YqgDebugPreferences {
                if (!detectResult.isSuccess &&
                    detectResult.error.domain == "WBFaceErrorDomainCompareServer" && ignoreWbCompareServerError
                ) {
                    BaseUtils.showToastNow(activity, "跳过人脸核验开关已开启 忽略错误码(${detectResult.error.code})")
                    detectResult.setSuccess(true) // 仅调试显示失败，之后流程不走失败
                }
            }
            if (detectResult.isSuccess) {
                span?.finish(SpanStatus.OK)

                // The success result has no error domain or code and has isSuccess true.
                val wbFaceResult = WbFaceDetectResult(
                    result.appId, result.version, result.orderNo,
                    null, null, true, scene, orderId,
                    result.compareType ?: "idCard"
                )
                ThirdPartEventUtils.trackSensorsEventDefault(
                    "login_face_result"
                ) { jsonObject ->
                    jsonObject.putLoginResultFields(
                        resultReason = "识别成功",
                        pageType = scene,
                        isSuccess = true
                    )
                }
                callback.onDetectSuccess(wbFaceResult, scene)

            } else {
                // The failure result carries the SDK error's domain and code, with isSuccess
                // false.
                val wbFaceResult = buildFaceResult(result, detectResult.error)

                ThirdPartEventUtils.trackSensorsEventDefault(
                    "login_face_result"
                ) { jsonObject ->
                    jsonObject.putLoginResultFields(
                        resultReason = detectResult.error.desc ?: "识别失败",
                        pageType = scene,
                        isSuccess = false
                    )
                }
                callback.onDetectFailed(wbFaceResult, scene)

                // Verification failures are reported to the backend as well; both response
                // handlers are empty.
                activity.apiHelper.getRetrofitApiHelper().presentWbFaceResult(wbFaceResult)
                    .subscribe(
                        { presentResultResponse ->
                            onPresentResultSuccess(presentResultResponse)
                        },
                        { throwable ->
                            onPresentResultError(throwable)
                        }
                    )

                val code = detectResult.error.code
                // Code 41000 finishes the span as CANCELLED with no error tag and no toast; any
                // other code, including null, is tagged, marked INTERNAL_ERROR and shown a retry
                // toast.
                if (code == "41000") {
                    span?.finish(SpanStatus.CANCELLED)
                } else {
                    span?.setTag("errorCode", detectResult.error.code ?: "")
                    span?.finish(SpanStatus.INTERNAL_ERROR)
                    BaseUtils.showToastNow(activity, "活体验证失败，请重新验证")
                }
            }

            // Reached after both verification branches; the early return for missing parameters
            // skips it.
            WbCloudFaceVerifySdk.getInstance().release()
        }
    }

    /**
     * Bridges initSdk's listener to a suspend call that resumes with Unit on login success and
     * throws WbFaceErrorException on failure; suspendCoroutine permits only one resume, so the
     * listener must call back once.
     */
    private suspend fun loginToSdk(bundle: Bundle) {
        suspendCoroutine<Unit> {
            WbCloudFaceVerifySdk.getInstance().initSdk(
                activity, bundle,
                object : WbCloudFaceVerifyLoginListener {
                    override fun onLoginSuccess() {
                        it.resumeWith(
                            Result.success(Unit)
                        )
                    }

                    override fun onLoginFailed(error: WbFaceError) {
                        val exception = WbFaceErrorException(error)
                        it.resumeWith(
                            Result.failure(exception)
                        )
                    }
                }
            )
        }
    }

    /**
     * Bridges startWbFaceVerifySdk to a suspend call that returns whatever result onFinish
     * receives.
     */
    private suspend fun startFaceVerify(): WbFaceVerifyResult {
        return suspendCoroutine {
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
                activity,
                object : WbCloudFaceVerifyResultListener {
                    override fun onFinish(result: WbFaceVerifyResult) {
                        it.resumeWith(Result.success(result))
                    }
                }
            )
        }
    }

    /**
     * Builds the failure payload from the launch parameters and an SDK error, with compareType
     * defaulting to "idCard" as in the launch bundle.
     */
    private fun buildFaceResult(
        launchParamBody: WbFaceLaunchParamBody,
        error: WbFaceError
    ) =
        WbFaceDetectResult(
            launchParamBody.appId, launchParamBody.version, launchParamBody.orderNo,
            error.domain, error.code, false, scene, orderId, launchParamBody.compareType ?: "idCard"
        )


    /**
     * The handlers for both backend reports are no-ops, so the outcome of a report has no effect
     * on the flow.
     */
    private fun onPresentSuccess(response: Response<*>) {
    }

    private fun onPresentError(throwable: Throwable) {
    }

    private fun onPresentResultSuccess(response: Response<*>) {
    }

    private fun onPresentResultError(throwable: Throwable) {
    }

    /**
     * Fills the shared login_face_result event: every call writes the same requirement_id and
     * track_sign, and only reason, page type and success vary; for example, a missing launch
     * response logs is_success false with page_type set to scene.
     */
    private fun JSONObject.putLoginResultFields(
        resultReason: String,
        pageType: String,
        isSuccess: Boolean
    ) {
        put("requirement_id", 649)
        put("track_sign", "alogin.result.login_face_result.3365")
        put("reason", resultReason)
        put("page_type", pageType)
        put("is_success", isSuccess)
    }


}
