/*
 * Connects a web page shown in YqdWebPageFragment to native ID-card capture, OCR and NFC reading.
 * initPage starts three requests: the NFC guide config (only when NFC is usable and the page type
 * is "auth" or "retainAuth"), the ID-card quality config, and a background license check. The
 * licenseAuthorized flag decides whether capture calls open the scan or detect activities, or fall
 * back to the plain camera and picture helpers. Results from those activities come back as
 * EventBus events, and each is sent to the page as a script through evaluateJavascript.
 * Registration with EventBus happens lazily before an activity starts and is removed when the
 * fragment's view lifecycle is destroyed.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.JsonParser
import com.lanvano.banana.authentication.BananaIDCardInfoCache
import com.lanvano.banana.models.IdCardQualityConfigResponse
import com.lanvano.banana.models.JsIdCardPageInitData
import com.lanvano.banana.models.TakeIdCardParams
import com.lanvano.banana.models.TakeOrPickPictureParams
import com.lanvano.banana.models.WebOcrResult
import com.lanvano.banana.modules.webpage.YqdWebPageFragment
import com.lanvano.banana.utilities.TakeOrPickPicReturnBase64Helper
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse
import com.lanvano.generalloanlib.module.web.jsbridge.BaseJavaScriptImpl
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeMethodConstants
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.resourcetools.DeviceUtils
import com.megvii.idcardlib.IDCardDetectActivity
import com.megvii.idcardlib.IDCardImageEvent
import com.megvii.idcardlib.IDCardQualityConfig
import com.megvii.idcardlib.IDCardScanActivity
import com.megvii.idcardlib.model.EventNfcReadResult
import com.megvii.idcardlib.model.IDCardDetectConfig
import com.megvii.idcardlib.model.IDCardDetectedEvent
import com.megvii.idcardlib.model.IDCardPageCloseEvent
import com.megvii.idcardlib.model.NfcGuideDialogInfo
import com.megvii.idcardquality.IDCardQualityLicenseManager
import com.megvii.idcardquality.bean.IDCardAttr
import com.megvii.licensemanager.Manager
import com.drarato.identity.manager.IdentityCardManager
import com.drarato.identity.readcard.NFCState
import com.caldevio.android.bananalibrary.infrastructure.Logger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IdCardJavaScriptImpl(private val webPageFragment: YqdWebPageFragment) : BaseJavaScriptImpl(webPageFragment), LifecycleEventObserver {

    /**
     * Holds the last successful detection-config response and stays null until one arrives; while
     * it is null, the scan activity gets no quality config and the detect activity gets a null
     * newConfigInfo.
     */
    private var idCardQualityConfig: IdCardQualityConfigResponse? = null
    /**
     * The first callback hands the picked image and its compress flag to the page; the second
     * handles a failed pick.
     */
    private val pickPictureHelper = TakeOrPickPicReturnBase64Helper(
        webPageFragment,
        { base64: String, isCompress: Boolean ->
            ThirdPartEventUtils.trackObjectEventWithContext(
                requireHostActivity(),
                "zebra_web_native_call_web_get_pick_picture",
                buildParams(),
                null
            )
            // If the WebView is null the result is dropped and the page gets no callback.
            webPageFragment.webView?.evaluateJavascript(
                JsBridgeMethodConstants.getPickPictureScript(
                    base64,
                    isCompress
                ),
                null
            )
        },
        { t: Exception ->
            ThirdPartEventUtils.trackObjectEventWithContext(
                requireHostActivity(),
                "zebra_uv_id_card_pick_image_failed",
                mapOf("exception" to t),
                null
            )
            // A null picture tells the page the pick failed, so its pending callback still runs.
            webPageFragment.webView?.evaluateJavascript(
                JsBridgeMethodConstants.getPickPictureScript(
                    null,
                    false
                ), null
            )
        })
    /**
     * Its three callbacks report a single OCR success, a failure, and a list of results from
     * multi-image picking.
     */
    private val idCardOcrHelper: IdCardOcrHelper =
        IdCardOcrHelper(
            webPageFragment,
            { response: String, idCardImgThumbBase64: String, id: String, isCache: Boolean, processType: String ->
                Logger.getInstance().debug("getIdCardOCRResult: response -> $response；idCardImgThumbBase64: -> $idCardImgThumbBase64")
                // The raw response is Base64-encoded with NO_WRAP so arbitrary text travels as one
                // unbroken token inside the JSON and script; the thumbnail gets a data-URI prefix
                // so the page can use it directly as an image source.
                val map = hashMapOf(
                    "response" to Base64.encodeToString(
                        response.toByteArray(),
                        Base64.NO_WRAP
                    ),
                    "imgBase64" to "data:image/*;base64,$idCardImgThumbBase64",
                    "id" to id,
                    "isCache" to isCache,
                    "processType" to processType
                )
                webPageFragment.webView?.evaluateJavascript(
                    JsBridgeMethodConstants.buildSendScriptWithData(
                        "getIdCardOCRResult",
                        webPageFragment.gson.toJson(map)
                    ), null
                )
            },
            { response: String?, idCardImgThumbBase64: String?, processType: String?, throwable: Exception ->
                webPageFragment.dismissLoading()
                // On failure the response, thumbnail and process type can each be null, and they
                // stay null in the map rather than being replaced.
                val encodedResponse = response?.let {
                    Base64.encodeToString(
                        it.toByteArray(),
                        Base64.NO_WRAP
                    )
                }
                // The failure payload uses the same event name as success but has no "id" or
                // "isCache" keys, which lets the page tell the two apart.
                val map = hashMapOf(
                    "response" to encodedResponse,
                    "imgBase64" to idCardImgThumbBase64?.let { "data:image/*;base64,$it" },
                    "processType" to processType
                )
                webPageFragment.webView?.evaluateJavascript(
                    JsBridgeMethodConstants.buildSendScriptWithData(
                        "getIdCardOCRResult",
                        webPageFragment.gson.toJson(map)
                    ), null
                )
                // IllegalStateException goes only to crash reporting; any other exception goes to
                // the activity's error handler.
                when (throwable) {
                    is IllegalStateException -> AlmerixCrashReportUtils.reportException(
                        throwable
                    )
                    else -> webPageFragment.commonActivity.handleOnError(throwable)
                }
            },
            { result: List<WebOcrResult> ->
                result.forEach { item ->
                    item.response = item.response?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
                    // The items are changed in place, so the caller's list holds the encoded
                    // values after this callback runs.
                    item.imgBase64 = "data:image/*;base64,${item.imgBase64}"
                }
                webPageFragment.webView?.evaluateJavascript(
                    JsBridgeMethodConstants.buildSendScriptWithData(
                        "getMultipleIdCardOCRResult",
                        webPageFragment.gson.toJson(result)
                    ), null
                )
            }
        )

    /**
     * Set by startIdCardCapture and read later by onIDCardImageEvent; if two captures overlap, the
     * most recent call decides how the image is routed.
     */
    private var needOcr = false
    /**
     * Stays false until checkLicense succeeds, so capture calls made before then use the camera or
     * picker fallbacks.
     */
    private var licenseAuthorized = false
    /**
     * Passed to the detect activity and stays null unless requestNfcGuideConfig fetched and parsed
     * it.
     */
    private var nfcGuideInfo: NfcGuideDialogInfo? = null

    init {
        webPageFragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Builds the tracking properties, which default to an unknown picture type picked from the
     * image picker.
     */
    private fun buildParams(pType: String = "unknown", pSource: String = "imagePicker"): Map<String, String> {
        return mapOf(
            "pictureType" to pType,
            "source" to pSource
        )
    }

    /**
     * Re-evaluated on each access; both the user's switch and a device NFC state other than
     * NOT_SUPPORT are required, and requireActivity throws if the fragment is detached.
     */
    private val nfcSupported: Boolean
        get() = webPageFragment.userGlobal.nfcEnableSwitch && IdentityCardManager.getReadCardService()
            .getNFCState(webPageFragment.requireActivity()) != NFCState.NOT_SUPPORT

    /**
     * The config value is a JSON string under the same key; a parse error is printed and leaves
     * nfcGuideInfo null.
     */
    private fun requestNfcGuideConfig() {
        webPageFragment.commonApiHelper.retrofitApiHelper.getSelectConfigInfo("nfcPopUpConfig")
            .subscribe(object : YqdObserver<GeneralConfigResponse>(requireHostActivity()) {
                override fun onSuccess(result: GeneralConfigResponse?) {
                    val json = result?.body?.configMap?.get("nfcPopUpConfig")
                    nfcGuideInfo = json?.let {
                        try {
                            webPageFragment.gson.fromJson(json, NfcGuideDialogInfo::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            })
    }

    /**
     * On the io scheduler it registers the quality license manager, fetches a license over the
     * network using the device UUID, and then checks the cached license; the Boolean result is
     * delivered on the main thread.
     */
    private fun checkLicense() {
        val self = this
        val licenseManager = Manager(self.requireHostActivity(), false)
        requireHostActivity().onSubscribe(Flowable.just(licenseManager).map {
            val idCardQualityLicenseManager =
                IDCardQualityLicenseManager(self.requireHostActivity())
            licenseManager.registerLicenseManager(idCardQualityLicenseManager)
            licenseManager.takeLicenseFromNetwork(
                DeviceUtils.getInternalUuid(
                    self.requireHostActivity()
                )
            )
            val license = idCardQualityLicenseManager.checkCachedLicense()
            // A cached license value above zero counts as authorized; for example, 0 or -1 gives
            // false.
            if (license > 0) {
                self.licenseAuthorized = true
                Logger.getInstance().info("身份证识别联网授权成功")
                true
            } else {
                false
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The error and completion handlers are empty, so if the chain fails the flag
                // keeps its previous value and nothing is tracked.
                self.licenseAuthorized = it ?: false
                ThirdPartEventUtils.trackObjectEventWithContext(
                    self.requireHostActivity(),
                    "zebra_uv_face_plus_plus_authorized_result",
                    mapOf("success" to it),
                    null
                )
            }, { }, { }))
    }

    /**
     * Each success overwrites the stored config, even when the result is null.
     */
    private fun requestIdCardDetectionConfig() {
        webPageFragment.apiHelper.retrofitApiHelper.getIdCardDetectionConfig()
            .subscribe(object :
                    YqdObserver<IdCardQualityConfigResponse>(requireHostActivity()) {
                    override fun onSuccess(result: IdCardQualityConfigResponse?) {
                        idCardQualityConfig = result
                    }
                })
    }

    /**
     * side must exactly match an IDCardSide constant name, otherwise valueOf throws; the catch
     * only prints the exception, so the page gets no reply.
     */
    private fun startIdCardCapture(side: String, isNeedOcr: Boolean = false) {
        needOcr = isNeedOcr
        try {
            if (licenseAuthorized) {
                // Registering before the activity starts ensures its events are received; the
                // guard avoids EventBus's error on a duplicate registration.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                var qualityConfig: IDCardQualityConfig? = null
                // The scan activity uses the old-style config fields, while startIdCardDetect
                // passes the new-style ones.
                idCardQualityConfig?.body?.oldConfigInfo?.let {
                    qualityConfig = IDCardQualityConfig.Builder()
                        .setClear(it.clear)
                        .setIsIgnoreHighlight(it.ignoreHighlight)//是否忽略高光检测
                        .setIsIgnoreShadow(it.ignoreShadow)//是否忽略阴影检测
                        .setInBound(it.inBound)
                        .setIsIdCard(it.targetCard)
                        .build()
                }
                IDCardScanActivity.startMe(
                    requireHostActivity(),
                    IDCardAttr.IDCardSide.valueOf(side),
                    qualityConfig
                )
            } else {
                // Without a license, an OCR request goes through the OCR helper's camera and a
                // plain request goes through the picture helper.
                if (isNeedOcr) {
                    idCardOcrHelper.launchCamera()
                } else {
                    pickPictureHelper.takePicture()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Invalid or null JSON does nothing; defaults are compression on, single selection and the
     * OPEN_DOCUMENT action, and any other type value is ignored.
     */
    fun handlePictureRequest(data: String?) {
        jsonSafeToObject(data, TakeOrPickPictureParams::class.java)?.let { params ->
            if ("PICK_PICTURE" == params.type) {
                idCardOcrHelper.startIdCardScan(
                    params.isCompress ?: true,
                    params.allowMultiple ?: false,
                    params.pickAction ?: "OPEN_DOCUMENT"
                )
            } else if ("TAKE_PICTURE" == params.type) {
                idCardOcrHelper.launchCamera(params.isCompress ?: true)
            }
        }
    }

    /**
     * Delegates to the OCR helper, which receives the page's callback.
     */
    fun uploadIdCardImageToQiniu(data: String?, callback: CallBackFunction) {
        idCardOcrHelper.uploadIdCardImage2Qiniu(data, callback)
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so evaluateJavascript always runs
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIDCardClose(idCardPageCloseEvent: IDCardPageCloseEvent) {
        webPageFragment.webView?.evaluateJavascript(
            JsBridgeMethodConstants.buildSendScriptWithData(
                "onIdCardDetectPageClose",
                webPageFragment.gson.toJson(mapOf("hasScanned" to idCardPageCloseEvent.hasDetected))
            ), null
        )
    }

    /**
     * Images from the scan activity go to OCR when needOcr is set; otherwise the full image is
     * sent to the page as an uncompressed data URI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIDCardImageEvent(idCardImageEvent: IDCardImageEvent) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            requireHostActivity(),
            "zebra_web_native_call_web_get_pick_picture",
            buildParams(if (idCardImageEvent.isFront) {
                "front"
            } else {
                "back"
            }, "scan"),
            null
        )
        if (needOcr) {
            idCardOcrHelper.startOcrFaceIdCardResult(idCardImageEvent)
        } else {
            val encodedString = Base64.encodeToString(
                idCardImageEvent.imageFull,
                Base64.NO_WRAP
            )
            webPageFragment.webView?.evaluateJavascript(
                JsBridgeMethodConstants.getPickPictureScript(
                    "data:image/*;base64,$encodedString",
                    false
                ), null
            )
        }
    }

    /**
     * Detect-activity results always go to OCR, whatever needOcr holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIdCardDetectedEvent(idCardDetectedEvent: IDCardDetectedEvent) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            webPageFragment.commonActivity,
            "zebra_uv_ocr_id_card_detect_success",
            mapOf("isFront" to idCardDetectedEvent.isFront),
            null
        )
        idCardOcrHelper.startOcrFaceIdResult(idCardDetectedEvent)
    }

    /**
     * The NFC result string is passed to the page through the escaped-script builder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNfcRead(nfcReadEvent: EventNfcReadResult) {
        webPageFragment.webView?.evaluateJavascript(
            JsBridgeMethodConstants.buildEscapedSendScript(
                "getIdCardNFCResult",
                nfcReadEvent.result
            ), null
        )
    }

    /**
     * Undoes the lazy EventBus registration when the view is destroyed so that no events reach a
     * dead page; the observer is attached in init, which requires the fragment's view to exist at
     * construction.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    /**
     * Unparseable data yields null, which only skips the NFC config request; the detection config
     * and license check always start. Because they run asynchronously, capture calls that come in
     * first use the fallbacks.
     */
    fun initPage(data: String?) {
        val pageInitData = try {
            webPageFragment.gson.fromJson(data, JsIdCardPageInitData::class.java)
        } catch (e: Exception) {
            null
        }
        if (nfcSupported && (pageInitData?.type == "auth" || pageInitData?.type == "retainAuth")) {
            requestNfcGuideConfig()
        }
        requestIdCardDetectionConfig()
        checkLicense()
    }

    /**
     * Starts a capture without OCR, so the image goes straight back to the page.
     */
    fun takeIdCard(data: String?) {
        jsonSafeToObject(data, TakeIdCardParams::class.java)?.let { params ->
            startIdCardCapture(params.side)
        }
    }

    /**
     * Starts a capture with OCR, so onIDCardImageEvent sends the image to the OCR helper.
     */
    fun takeIdCardWithOcr(data: String?) {
        jsonSafeToObject(data, TakeIdCardParams::class.java)?.let { params ->
            startIdCardCapture(params.side, true)
        }
    }

    /**
     * Uses the detect activity when licensed and otherwise falls back to the OCR helper's camera;
     * unparseable data does nothing.
     */
    fun startIdCardDetect(data: String?) {
        jsonSafeToObject(data, IDCardDetectConfig::class.java)?.let {
            if (licenseAuthorized) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                IDCardDetectActivity.startActivity(
                    requireHostActivity(),
                    it,
                    idCardQualityConfig?.body?.newConfigInfo,
                    nfcGuideInfo
                )
            } else {
                idCardOcrHelper.launchCamera()
            }
        }
    }

    /**
     * Reads storageIdentityInfoMaxTimeV2 and multiplies it by 1000 before passing it to the OCR
     * helper; for example, 3600 becomes 3600000. Invalid JSON or a missing or non-numeric key
     * returns false.
     */
    fun storeIdCardCache(data: String?): Boolean {
        val time = runCatching {
            JsonParser.parseString(data)
                .asJsonObject.get("storageIdentityInfoMaxTimeV2").asLong
        }.getOrNull()
        return time?.let {
            idCardOcrHelper.storeIdCardInfoCache(it * 1000)
        } ?: false
    }

    /**
     * Removes the cached entry keyed by the current user's inviteCode.
     */
    fun clearIdentityInfoCache() {
        BananaIDCardInfoCache.removeCachedInfo(fragment.userGlobal.inviteCode)
    }

    /**
     * Delegates to the OCR helper, which delivers any restored cards through its own callbacks.
     */
    fun restoreCachedIdCards() {
        idCardOcrHelper.restoreCachedIdCards()
    }

    /**
     * Passes the raw data string to the OCR helper unchanged.
     */
    fun setOcrProvider(data: String?) {
        idCardOcrHelper.setOcrProvider(data)
    }
}
