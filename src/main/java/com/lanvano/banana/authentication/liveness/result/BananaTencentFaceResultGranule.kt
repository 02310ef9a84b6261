/*
 * Shows the result of a face-liveness check. On render it posts the detection result to the server
 * and reads back a set of keys. With no keys it shows a failure screen; otherwise it builds a
 * parameter map and passes it to a subclass to submit. The coroutine scope, activity and detection
 * result are all read from the granule scope when the object is built, so they must be registered
 * before construction. The loading dialog opened in render is dismissed here only on the failure
 * path.
 */
package com.lanvano.banana.authentication.liveness.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.lanvano.banana.R
import com.lanvano.banana.databinding.LayoutYqdLivenessRecognitionResultV2Binding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.request.WbFaceDetectResult
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.models.LivingInfo
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqdApiResult
import com.lanvano.generalloanlib.utils.suspendSubscribe
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.Response

abstract class BananaTencentFaceResultGranule : Granule(), GranuleViewBindingSupport {

    protected val coroutineScope: CoroutineScope = scope.get()
    protected val activity: YqdBaseActivity = scope.get()
    protected val detectResult: WbFaceDetectResult = scope.get()
    /**
     * The cast throws ClassCastException when the helper is not a YqdApiInterface, which fails
     * construction.
     */
    protected val apiInterface = activity.apiHelper.retrofitApiHelper as YqdApiInterface
    protected val binding: LayoutYqdLivenessRecognitionResultV2Binding = inflateBinding()

    /**
     * Tracks a failed upload. Together with the success event below, it is a protected helper for
     * subclasses to call after their upload.
     */
    protected fun reportLivingInfoUploadFailed() {
        ThirdPartEventUtils.trackEvent(activity, "zebra_uv_wbface_livingInfo_upload_failed")
    }

    protected fun reportLivingInfoUploadSuccess() {
        ThirdPartEventUtils.trackEvent(activity, "zebra_uv_wbface_livingInfo_upload_success")
    }

    override fun render() {
        activity.showLoadingDialog()
        coroutineScope.launch {
            val apiResult = apiInterface.presentWbFaceResult(detectResult).awaitApiResult()
            // A failed call, a null body, or null or empty keys all lead to the failure branch.
            val qiNiukeys = apiResult.getOrNull(true)?.body?.keys
            if (qiNiukeys.isNullOrEmpty()) {
                activity.dismissLoadingDialog()
                showRecognitionFailed()
                ThirdPartEventUtils.trackEvent(
                    activity,
                    "zebra_uv_wbface_fetch_qiniukeys_failed"
                )
            } else {
                ThirdPartEventUtils.trackEvent(
                    activity,
                    "zebra_uv_wbface_fetch_qiniukeys_success"
                )
                // Any missing field of the detection result is sent as an empty string instead of
                // being left out. For example, a null orderNo gives "orderNo" = "".
                val params = HashMap<String, Any>()
                params["faceVersion"] = "WB_FACE"
                // LivingInfo gets the keys and an empty second field, and is stored as a JSON
                // string rather than as an object.
                params["livingInfo"] = activity.gson.toJson(LivingInfo(qiNiukeys, ""))
                params["orderNo"] = detectResult.orderNo ?: ""
                params["version"] = detectResult.version ?: ""
                params["webankAppId"] = detectResult.appId ?: ""
                // A null scene falls back to "AUTH_LIVEINESS".
                val scene = detectResult.scene ?: "AUTH_LIVEINESS"
                submitLivingInfo(scene, params)
            }
        }
    }

    /**
     * Subscribes to the request and suspends until its result arrives.
     */
    protected suspend fun <T : YqdBaseResponse> Observable<Response<T>>.awaitApiResult(): YqdApiResult<T> {
        return suspendSubscribe(activity)
    }

    /**
     * Called inside the coroutine that render launches, with the loading dialog still showing.
     */
    abstract suspend fun submitLivingInfo(scene: String, params: HashMap<String, Any>)

    /**
     * The retry button only finishes the activity, so trying again means leaving this screen.
     */
    protected fun showRecognitionFailed() {
        binding.ivResult.setImageResource(R.drawable.ic_fail)
        binding.tvResult.text = "人脸识别失败"
        binding.btnReUploadIdentityInfo.text = "重新识别"
        binding.btnReUploadIdentityInfo.visibility = View.VISIBLE
        binding.btnReUploadIdentityInfo.setOnClickListener { v: View? ->
            activity.finish()
        }
    }

    override fun inflateViewBinding(
        context: Context,
        parent: ViewGroup
    ): ViewBinding {
        // attachToParent is false, so the returned root is not yet added to the parent.
        return LayoutYqdLivenessRecognitionResultV2Binding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    override fun bindViewBinding(root: View): ViewBinding {
        return LayoutYqdLivenessRecognitionResultV2Binding.bind(root)
    }
}
