/*
 * Serves the page's liveness bridge calls. startLivenessDetection parses the request, builds a
 * BananaTencentFaceDetection or BananaFacePlusDetection, and starts it; the detector's callbacks
 * store the result, open the result page and answer the JS callback. sendLivenessResult and
 * sendFacePlusPlusFiles push stored data back by evaluating JavaScript. The object registers with
 * EventBus when a detection starts and unregisters when the fragment's view lifecycle is
 * destroyed; while registered, an EventLiveSuccess finishes the host activity.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.banana.authentication.liveness.BananaFacePlusDetection
import com.lanvano.banana.authentication.liveness.BananaLivenessDetection
import com.lanvano.banana.authentication.liveness.BananaTencentFaceDetection
import com.lanvano.banana.authentication.liveness.FacePlusPlusLivenessCallback
import com.lanvano.banana.authentication.liveness.LivenessStorage
import com.lanvano.banana.authentication.liveness.TencentLivenessCallback
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.EventLiveSuccess
import com.lanvano.banana.models.FacePlusPlusLivenessFileResult
import com.lanvano.banana.models.GetFacePlusPlusLivenessFileParams
import com.lanvano.banana.models.LivenessDetectionParams
import com.lanvano.banana.models.request.WbFaceDetectResult
import com.lanvano.banana.modules.webpage.YqdWebPageFragment
import com.lanvano.generalloanlib.models.FaceIdDetectResult
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.module.web.jsbridge.BaseJavaScriptImpl
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeMethodConstants
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.megvii.meglive_sdk.manager.MegLiveManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class LivenessJavaScriptImpl(private val webFragment: YqdWebPageFragment) :
    BaseJavaScriptImpl(webFragment), LifecycleEventObserver {

    init {
        // This is the view lifecycle, not the fragment's, so construction must happen after the
        // view exists, because viewLifecycleOwner throws before then.
        webFragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Built anew on each startLivenessDetection with that call's provider, scene, order id, result
     * page and callback.
     */
    private var livenessDetection: BananaLivenessDetection? = null

    /**
     * Reads the liveness images that MegLiveManager kept for js.filePath and js.key, inlines each
     * one as a base64 data URI, and sends them with the result code to the page's
     * onGetFacePlusPlusFiles handler. JSON that cannot be parsed ends the call and nothing is
     * sent.
     */
    fun sendFacePlusPlusFiles(jsonData: String?) {
        val js = jsonSafeToObject(jsonData, GetFacePlusPlusLivenessFileParams::class.java)

        if (js == null) {
            return
        }

        // 从 MegLiveManager 获取检测处理得到的图片
        val fileResult = MegLiveManager.getInstance().getLivenessFiles(js.filePath, js.key)

        val livenessFilesBase64: MutableList<String> = mutableListOf()

        // Each file is read whole into memory on the calling thread, and a missing path makes
        // readBytes throw.
        for (item in fileResult.livenessFiles) {
            val file = File(item.path)
            val content = file.readBytes()
            val contentBase64 = Base64.encodeToString(content, Base64.NO_WRAP)
            livenessFilesBase64.add("data:image/*;base64,${contentBase64}")
        }
        val callbackObject =
            FacePlusPlusLivenessFileResult(fileResult.resultCode, livenessFilesBase64)
        ThirdPartEventUtils.trackEvent(
            requireHostActivity(),
            "zebra_web_native_call_web_get_face_plus_plus_liveness_files"
        )

        // No result callback is passed, and when webView is null nothing is delivered, although
        // the event has already been tracked.
        webFragment.webView?.evaluateJavascript(
            JsBridgeMethodConstants.buildSendScriptWithData(
                onGetFacePlusPlusFilesEvent,
                requireHostActivity().gson.toJson(callbackObject)
            ),
            null
        )
    }

    /**
     * Sends whatever LivenessStorage.getLastResult returns to the onLivenessResult handler; Gson
     * turns a null result into the text "null".
     */
    fun sendLivenessResult() {
        ThirdPartEventUtils.trackEvent(
            requireHostActivity(),
            "zebra_web_native_call_web_on_liveness_result"
        )
        webFragment.webView?.evaluateJavascript(
            JsBridgeMethodConstants.buildSendScriptWithData(
                onLivenessResultEvent,
                requireHostActivity().gson.toJson(LivenessStorage.getLastResult())
            ),
            null
        )
    }

    /**
     * The JS callback gets "true" once a success has been stored and the result page opened, and
     * "false" on failure. JSON that cannot be parsed, or a host that is not a YqdBaseActivity,
     * ends the call without any answer.
     */
    fun startLivenessDetection(jsonData: String?, callback: CallBackFunction) {
        val js = jsonSafeToObject(jsonData, LivenessDetectionParams::class.java)

        if (js == null) {
            return
        }

        // The guard matters because EventBus throws when the same subscriber registers twice,
        // which a repeated call would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This check comes after registration, so a call that stops here still leaves the object
        // registered.
        val activity = (fragment.commonActivity as? YqdBaseActivity) ?: return
        // Clearing first makes the next null check always pass, so each call builds a fresh
        // detector with this call's parameters.
        livenessDetection = null
        if (livenessDetection == null) {
            livenessDetection = if (js.useTencentDetection) {
                BananaTencentFaceDetection(
                    activity,
                    js.scene,
                    js.orderId,
                    object : TencentLivenessCallback {
                        override fun onDetectSuccess(
                            result: WbFaceDetectResult,
                            scene: String
                        ) {
                            // The result is stored before navigating, so a sendLivenessResult call
                            // made from the opened page finds it.
                            LivenessStorage.store("TENCENT", result, scene)
                            UriHandler.navigate(activity, js.livenessResultPageUrl)
                            callback.onCallBack("true")
                        }

                        override fun onDetectFailed(result: WbFaceDetectResult, scene: String) {
                            callback.onCallBack("false")
                        }

                        override fun onPrepareResult(isSuccess: Boolean, scene: String) {
                            // A failed run can answer "false" here as well as in onDetectFailed,
                            // so the callback may fire twice.
                            if (!isSuccess) {
                                callback.onCallBack("false")
                            }
                            // Tracking is sent only for the PRE_CREATE_ORDER scene, with result
                            // "1" on success and "0" otherwise.
                            if (scene == "PRE_CREATE_ORDER") {
                                ThirdPartEventUtils.trackSensorsEventDefault("loan_callface_result") {
                                    it.put(
                                        "requirement_id",
                                        223
                                    )
                                    it.put(
                                        "track_sign",
                                        "aloan.result.loan_callface_result.2015"
                                    )
                                    it.put("result", if (isSuccess) "1" else "0")
                                    // The backslash stops Kotlin from reading $element_type as a
                                    // string template, so the key is sent literally.
                                    it.put("\$element_type", "facebeforeorder")
                                }
                            }
                        }
                    }
                )
            } else {
                BananaFacePlusDetection(
                    activity,
                    js.scene,
                    js.orderId,
                    object : FacePlusPlusLivenessCallback {
                        override fun onDetectSuccess(
                            result: FaceIdDetectResult,
                            scene: String,
                            orderId: String?
                        ) {
                            // Unlike the Tencent path, this one also stores the order id that the
                            // detector reports.
                            LivenessStorage.store(
                                "FACE_PLUS_PLUS",
                                result,
                                scene,
                                orderId
                            )
                            UriHandler.navigate(activity, js.livenessResultPageUrl)
                            callback.onCallBack("true")
                        }

                        override fun onDetectFailed(
                            errCode: Int?,
                            errMsg: String?,
                            scene: String,
                            orderId: String?
                        ) {
                            callback.onCallBack("false")
                        }

                        override fun onPrepareResult(
                            isSuccess: Boolean,
                            scene: String,
                            orderId: String?
                        ) {
                            // Can repeat the "false" already sent by onDetectFailed.
                            if (!isSuccess) {
                                callback.onCallBack("false")
                            }
                        }
                    })
            }
        }
        livenessDetection?.startDetect()
    }

    /**
     * Only ON_DESTROY is handled; it removes EventBus's reference to this object once the view is
     * gone.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveSuccess(event: EventLiveSuccess) {
        requireHostActivity().finish()
    }

    /**
     * comment: 清空活体时存储的缓存
     */
    fun clearLivenessStorage() {
        LivenessStorage.clear()
    }

    /**
     * Handler names passed to buildSendScriptWithData, one for each push method.
     */
    companion object {
        private const val onLivenessResultEvent = "onLivenessResult"
        private const val onGetFacePlusPlusFilesEvent = "onGetFacePlusPlusFiles"
    }
}
