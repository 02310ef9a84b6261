/*
 * Gets ID card images for a web page, runs OCR on them and uploads the accepted ones. Images
 * arrive by camera capture, by single or multiple gallery picks through activity-result launchers
 * or a PictureSelector gallery, by scan events, or from a local cache. Each image becomes a file
 * plus a Base64 JPEG thumbnail and is posted to faceIdOcrV3 with the current ocrProvider.
 * storeOcrResult files a successful result into the front or back fields, and the outcome reaches
 * the page through the constructor callbacks. uploadIdCardImage2Qiniu later uploads those stored
 * paths, but only for ids matching the stored front and back image ids, so OCR or
 * restoreCachedIdCards must run first.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.JsonParseException
import com.lanvano.banana.R
import com.lanvano.banana.authentication.BananaIDCardInfoCache
import com.lanvano.banana.models.UploadIdCard2QiniuJsParams
import com.lanvano.banana.models.UserGlobal
import com.lanvano.banana.models.WebOcrResult
import com.lanvano.banana.modules.webpage.YqdWebPageFragment
import com.lanvano.banana.network.faceIdOcrV3
import com.lanvano.banana.utilities.GlideEngine
import com.lanvano.banana.utilities.OpenImageDocumentContract
import com.lanvano.banana.utilities.OpenMultipleImageDocumentContract
import com.lanvano.generalloanlib.models.FaceIdOcrV3Response
import com.lanvano.generalloanlib.models.FaceIdOcrV3VO
import com.lanvano.generalloanlib.models.FileUploadModel
import com.lanvano.generalloanlib.models.OSSResponse
import com.lanvano.generalloanlib.models.UploadTokenModel
import com.lanvano.generalloanlib.models.UploadTokenResponse
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse
import com.lanvano.generalloanlib.module.oss.OSSException
import com.lanvano.generalloanlib.module.oss.OSSHelper
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.FilePathUtils
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils
import com.lanvano.generalloanlib.utils.ImageUtil
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.contract.GetContentImageContact
import com.lanvano.supertoolkit.contract.GetContentMultipleImageContact
import com.lanvano.supertoolkit.contract.PickImageContact
import com.lanvano.supertoolkit.contract.PickMultipleImageContact
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.megvii.idcardlib.IDCardImageEvent
import com.megvii.idcardlib.model.IDCardDetectedEvent
import com.qiniu.android.storage.persistent.FileRecorder
import com.qiniu.android.storage.UploadManager
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting
import com.caldevio.android.bananalibrary.infrastructure.Logger
import com.caldevio.android.bananalibrary.net.ApiErrorException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.sentry.SpanStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Must be constructed while the fragment initialises, because every launcher below calls
 * registerForActivityResult in a field initializer, and a fragment rejects that call once it has
 * been created. onGetPictureSuccess receives (raw response, thumbnail Base64, image id,
 * restored-from-cache flag, process type). onGetPictureFailed receives (raw response or null,
 * thumbnail or null, process type, cause). onGetMultipleResult receives one WebOcrResult per image
 * of a batch, in the order the URIs were given.
 */
class IdCardOcrHelper(
    val webPageFragment: YqdWebPageFragment,
    val onGetPictureSuccess: (String, String, String, Boolean, String) -> Unit,
    val onGetPictureFailed:(String?, String?, String?, Exception) -> Unit,
    val onGetMultipleResult: (List<WebOcrResult>) -> Unit) {
    //ocr
    internal var ocrProvider: String = FACE_PLUS_PLUS_PROVIDER
    /**
     * Set by launchCamera right before the TakePicture launch and read back in
     * takePictureLauncher's result, so the two calls must stay paired.
     */
    private var cameraFilePath: String = ""
    private var compressImage: Boolean = true
    /**
     * The front* fields form one record for the card's portrait side. storeOcrResult and
     * restoreCachedIdCards write them together. The upload methods and storeIdCardInfoCache read
     * them. They stay at their initial values until one OCR succeeds for that side.
     */
    private var frontImagePath = ""
    /**
     * Exact response body string of the OCR call, or the rebuilt or stored string when the side
     * came from the cache.
     */
    private var frontRawResponse = ""
    /**
     * JPEG at quality 80, Base64 with NO_WRAP, so the string has no line breaks when handed to the
     * page.
     */
    private var frontThumbnailBase64 = ""
    /**
     * Fresh UUID per accepted image. uploadIdCardImage2Qiniu rejects a frontId that differs from
     * it, so a rescan replaces the id the page must send.
     */
    private var frontImageId = ""
    /**
     * Process-type constant of the path that produced the image, for example IMAGE_PICKER_DOUBLE.
     * It is null until set.
     */
    private var frontProcessType: String? = null
    /**
     * Same record layout as the front fields, for the back side.
     */
    private var backImagePath = ""
    private var backRawResponse = ""
    private var backThumbnailBase64 = ""
    private var backImageId = ""
    private var backProcessType: String? = null

    /**
     * Installed on the single-image coroutines. An exception from file copying, decoding, the OCR
     * request or reading the body lands here instead of crashing. The loading state is hidden and
     * the failure is always reported with SCAN_SINGLE_TYPE, whichever path launched the coroutine.
     */
    private val ocrExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        webPageFragment.dismissLoading()
        onGetPictureFailed(null, null, SCAN_SINGLE_TYPE, Exception(throwable))
    }
    /**
     * Installed on processIdCards. A throw in any one async child cancels the whole batch and
     * awaitAll rethrows. That batch then produces no onGetMultipleResult call, only this tracking
     * event and the loading dismissal.
     */
    private val batchExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        webPageFragment.dismissLoading()
        ThirdPartEventUtils.trackSensorsEventDefault("banana_uv_identity_card_ocr_head_front_error") { obj ->
            obj.put("twScanType",IMAGE_PICKER_DOUBLE_TYPE)
            obj.put(
                "twErrorMessage", throwable.message ?: throwable.javaClass.simpleName ?: "unknown"
            )
        }
    }

    //单张图片选取结果回调
    private val imageResultCallback: (Uri?) -> Unit = { uri ->
        uri?.let { processIdCard(it) }
    }
    /**
     * Last fallback for single picks. launchImageDocument uses it only when
     * openImageDocumentLauncher.launch throws.
     */
    private val openDocumentLauncher =
        webPageFragment.registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            imageResultCallback(it)
        }
    //从相册中选取身份证 回调 Lambda
    private val openImageDocumentLauncher =
        webPageFragment.registerForActivityResult(OpenImageDocumentContract()) {
            imageResultCallback(it)
        }
    //从相册中选取身份证 回调 Lambda
    private val imageListResultCallback: (List<@JvmSuppressWildcards Uri>?) -> Unit = { uris ->
        if (!uris.isNullOrEmpty()) {
            // At most two URIs go on to OCR, one per card side, and extra picks are ignored. A
            // null or empty result does nothing.
            processIdCards(uris.take(2))
        }
    }
    /**
     * Last fallback for multiple picks, reached only when openMultipleImageDocumentLauncher.launch
     * throws.
     */
    private val openMultipleDocumentsLauncher =
        webPageFragment.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            imageListResultCallback(uris)
        }
    //从相册中选取身份证 回调 Lambda
    private val openMultipleImageDocumentLauncher =
        webPageFragment.registerForActivityResult(OpenMultipleImageDocumentContract()) { uris ->
            imageListResultCallback(uris)
        }
    //从相册中选取身份证 回调 Lambda
    private val getContentMultipleImageLauncher =
        webPageFragment.registerForActivityResult(GetContentMultipleImageContact()) { uris ->
            ThirdPartEventUtils.trackSensorsEventDefault(
                "tech_app_image_picker_multiple_result"
            ) { obj ->
                obj.put("count", (uris?.size ?: 0).toString())
            }
            // The picked count is tracked first, counting 0 when the result is null, then the
            // shared multi-image handling runs.
            imageListResultCallback(uris)
        }
    /**
     * Used by the GET_CONTENT single-pick action.
     */
    private val getContentImageLauncher =
        webPageFragment.registerForActivityResult(GetContentImageContact()) { uri ->
            imageResultCallback(uri)
        }
    //从相册中选取身份证 回调 Lambda
    var pickMultipleImageLauncher =
        webPageFragment.registerForActivityResult(PickMultipleImageContact()) { uris ->
            imageListResultCallback(uris)
        }

    /**
     * Used by the ACTION_PICK single-pick action with a null input. pickMultipleImageLauncher
     * plays the same role for multiple picks.
     */
    var pickImageLauncher =
        webPageFragment.registerForActivityResult(PickImageContact()) { uri ->
            imageResultCallback(uri)
        }
    // 相机拍照识别身份证
    private val takePictureLauncher = webPageFragment.registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // The camera app wrote into cameraFilePath through the share URI, so the file can be
            // decoded directly. It is tagged SCAN_SINGLE_TYPE.
            processIdCard(cameraFilePath)
        } else {
            // A false result (cancelled or nothing saved) is reported as a failure. A cancelled
            // gallery pick, by contrast, is silent.
            onGetPictureFailed(
                null,
                null,
                SCAN_SINGLE_TYPE,
                IllegalStateException("未识别到拍摄的照片，请重新拍照")
            )
        }
    }

    /**
     * 获取颜色资源
     * @param colorId 颜色资源ID
     * @return 颜色值
     */
    private fun resolveColor(@ColorRes colorId: Int): Int {
        // Colors are resolved against the hosting activity so the selector matches its theme.
        return ContextCompat.getColor(webPageFragment.commonActivity, colorId)
    }

    /**
     * 创建自定义图片选择器样式
     * @return PictureSelector样式对象
     */
    private fun createPictureSelectorStyle(): PictureSelectorStyle {
        // A new style object is built for every selector launch, and only the title bar and
        // select-button styles are customised.
        val style = PictureSelectorStyle()

        // 标题栏样式
        val titleBarStyle = TitleBarStyle().apply {
            setTitleBackgroundColor(resolveColor(R.color.ps_color_f0f2fa))
            setTitleTextColor(resolveColor(R.color.ps_color_242533))
            setTitleLeftBackResource(R.drawable.ps_ic_back_grey)
            setTitleDrawableRightResource(R.drawable.ps_ic_arrow_down)
            setHideCancelButton(true)
        }
        style.setTitleBarStyle(titleBarStyle)

        // 选择主样式
        val selectMainStyle = SelectMainStyle().apply {
            setSelectNumberStyle(true)
            setSelectNormalTextColor(resolveColor(R.color.ps_color_8d8ea6))
            setSelectTextColor(resolveColor(R.color.ps_color_242533))
            setSelectBackgroundResources(R.drawable.btn_default_gradient_yellow)
            setSelectNormalBackgroundResources(R.drawable.btn_shape_rectangle_cfcfe6)
            setMainListBackgroundColor(resolveColor(R.color.ps_color_f0f2fa))
            setSelectBackground(R.drawable.ps_default_num_selector)
            setSelectNormalText("上传")
            // %1$d receives the selected count, so two selected images show 上传(2张). The backslash
            // keeps Kotlin from reading $d as a string template.
            setSelectText("上传(%1\$d张)")
            // The per-step hints ("请选择身份证正反面", "请选择身份证另一面", "请点击上传") went
            // through a member the served PictureSelector 3.11.1 does not have, so the selector
            // keeps its own texts.
        }
        style.setSelectMainStyle(selectMainStyle)

        return style
    }

    /**
     * 打开自定义图片选择器
     */
    private fun openCustomSelector() {
        // Opens an image-only gallery capped at two selections, matching the two-image cap of the
        // other multi paths. It shows no camera tile, preview or time axis. Picks go to
        // handlePickedMedia and then an OK span is reported. Cancel reports only a CANCELLED span
        // and the page gets no callback.
        PictureSelector.create(webPageFragment.commonActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectorUIStyle(createPictureSelectorStyle())
            .setMaxSelectNum(2)
            .isDisplayCamera(false)
            .isPreviewImage(false)
            .isDisplayTimeAxis(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    handlePickedMedia(result)
                    ThirdPartEventUtils.reportMonitorSpan(
                        "zebra_custom_selector_selected_result",
                        SpanStatus.OK
                    )
                }

                override fun onCancel() {
                    ThirdPartEventUtils.reportMonitorSpan(
                        "zebra_custom_selector_selected_result",
                        SpanStatus.CANCELLED
                    )
                }
            })
    }

    /**
     * 分发多图片选择动作
     * @param action 意图动作类型
     */
    private fun dispatchMultipleAction(action: String) {
        // CUSTOM_SELECTOR opens PictureSelector. ACTION_PICK and GET_CONTENT use their launchers,
        // and any other string opens the document picker. Failures cascade: if CUSTOM_SELECTOR
        // throws, GET_CONTENT is tried, then the image-document contract, then the plain
        // OpenMultipleDocuments contract. Each throw along the way is reported.
        when (action) {
            "CUSTOM_SELECTOR" -> {
                try {
                    openCustomSelector()
                } catch (e: Exception) {
                    ThirdPartEventUtils.reportMonitorSpan(
                        "zebra_custom_selector_selected_result",
                        SpanStatus.INTERNAL_ERROR
                    )
                    AlmerixCrashReportUtils.reportException(e)
                    // The fallback skips ACTION_PICK and goes straight to the GET_CONTENT chain.
                    launchGetContentAction()
                }
            }

            "ACTION_PICK" -> launchPickAction()
            "GET_CONTENT" -> launchGetContentAction()
            else -> launchMultipleImageDocument()
        }
    }

    /**
     * 启动图片选择动作
     */
    private fun launchPickAction() {
        try {
            // If the pick intent cannot be launched, for example when no activity resolves it, the
            // exception leads to the document picker below.
            pickMultipleImageLauncher.launch(null)
        } catch (e: Exception) {
            AlmerixCrashReportUtils.reportException(e)
            launchMultipleImageDocument()
        }
    }

    /**
     * 启动内容获取动作
     */
    private fun launchGetContentAction() {
        try {
            getContentMultipleImageLauncher.launch(null)
        } catch (e: Exception) {
            AlmerixCrashReportUtils.reportException(e)
            launchMultipleImageDocument()
        }
    }

    /**
     * 启动多图片文档选择
     */
    private fun launchMultipleImageDocument() {
        try {
            openMultipleImageDocumentLauncher.launch(arrayOf("image/*"))
        } catch (e: Exception) {
            AlmerixCrashReportUtils.reportException(e)
            try {
                openMultipleDocumentsLauncher.launch(arrayOf("image/*"))
            } catch (t2: Exception) {
                AlmerixCrashReportUtils.reportException(t2)
            }
        }
    }

    /**
     * 分发单图片选择动作
     * @param action 意图动作类型
     */
    private fun dispatchSingleAction(action: String) {
        // The single-image mapping has no CUSTOM_SELECTOR case, so that action string falls
        // through to the document picker.
        when (action) {
            "GET_CONTENT" -> launchGetContentImage()
            "ACTION_PICK" -> launchPickImage()
            else -> launchImageDocument()
        }
    }

    /**
     * 启动单图片选择
     */
    private fun launchPickImage() {
        try {
            pickImageLauncher.launch(null)
        } catch (e: Exception) {
            AlmerixCrashReportUtils.reportException(e)
            launchImageDocument()
        }
    }

    /**
     * 启动内容获取图片
     */
    private fun launchGetContentImage() {
        try {
            getContentImageLauncher.launch(null)
        } catch (e: Exception) {
            AlmerixCrashReportUtils.reportException(e)
            launchImageDocument()
        }
    }

    /**
     * 启动图片文档选择
     */
    private fun launchImageDocument() {
        try {
            openImageDocumentLauncher.launch(arrayOf("image/*"))
        } catch (e: Exception) {
            AlmerixCrashReportUtils.reportException(e)
            try {
                openDocumentLauncher.launch(arrayOf("image/*"))
            } catch (t2: Exception) {
                AlmerixCrashReportUtils.reportException(t2)
            }
        }
    }

    /**
     * 处理选择的媒体
     * @param result 媒体列表
     */
    private fun handlePickedMedia(result: List<LocalMedia>?) {
        val uris = try {
            result?.filterNotNull()?.map {
                val path = it.path
                if (FilePathUtils.isContentUri(path)) {
                    path.toUri()
                } else {
                    File(path).toUri()
                }
            }
        } catch (t: Exception) {
            AlmerixCrashReportUtils.reportException(t)
            return
        } ?: return

        // No take(2) is needed here because the selector itself caps selection at two.
        processIdCards(uris)
    }

    /**
     * 上报上传失败事件
     * @param throwable 错误信息
     */
    private fun reportUploadFailure(throwable: Throwable) {
        // Only OSSException errors that carry an object key are tracked. Any other throwable, or a
        // missing key, skips the event.
        val ossException = throwable as? OSSException ?: return
        val imageKey = ossException.key ?: return

        // The side comes from the key text. For example, a key ending in _front_<millis>.jpg
        // counts as front, and any key without front counts as back.
        val side = if (imageKey.contains("front")) "front" else "back"

        ThirdPartEventUtils.trackObjectEventWithContext(
            webPageFragment.commonActivity,
            "zebra_uv_auth_identity_card_upload_qiniu_failed",
            JsonObjectBuilder().apply {
                "scanSource" addString "unknown"
                "side" addString side
                "imageKey" addString imageKey
                "errorMessage" addString (ossException.extra?.toString() ?: "")
            }.json,
            webPageFragment.userGlobal.eventUserStatus
        )
    }

    /**
     * 存储OCR识别结果
     * @param it OCR响应数据
     * @param processType 处理类型
     */
    internal fun storeOcrResult(it: FaceIdOcrV3Response, path: String, uuid: String, rawResponse: String, bitmapThumbnailBase64Str: String, processType: String) {
        // Decides the side of an accepted OCR result and copies its data into the matching front
        // or back fields. A response with no body stores nothing.
        val body = it.body ?: return

        // With TENCENT_PROVIDER the side is read directly from body.side: 0 means front, and every
        // other value means back.
        if(ocrProvider == TENCENT_PROVIDER){
            if(body.side == 0){
                frontImagePath = path
                frontImageId = uuid
                frontRawResponse = rawResponse
                frontThumbnailBase64 = bitmapThumbnailBase64Str
                frontProcessType = processType
            } else {
                backImagePath = path
                backImageId = uuid
                backRawResponse = rawResponse
                backThumbnailBase64 = bitmapThumbnailBase64Str
                backProcessType = processType
            }
        }else {
            // Other providers need httpCode 200 and body.content that Gson can parse into
            // FaceIdOcrV3VO. Gson returns null for null content, which skips storing. Only side 0
            // or 1 is stored. For example, side 2 stores nothing, so an id handed to the page for
            // that image will later fail the upload id check.
            if (body.httpCode == 200) {
                webPageFragment.gson.fromJson(body.content, FaceIdOcrV3VO::class.java)
                    ?.let { parsedContent ->
                        if (parsedContent.side == 0) {
                            frontImagePath = path
                            frontImageId = uuid
                            frontRawResponse = rawResponse
                            frontThumbnailBase64 = bitmapThumbnailBase64Str
                            frontProcessType = processType
                        } else if (parsedContent.side == 1) {
                            backImagePath = path
                            backImageId = uuid
                            backRawResponse = rawResponse
                            backThumbnailBase64 = bitmapThumbnailBase64Str
                            backProcessType = processType
                        }
                    }
            }
        }
    }

    /**
     * 发送OCR识别请求
     * @param processType 处理类型
     */
    internal suspend fun sendFaceIdOcrCardFrontRequest(path: String, bitmap: Bitmap, processType: String) {
        // Shows loading, builds the thumbnail and calls OCR off the main thread, then routes the
        // outcome. On success the result is stored and onGetPictureSuccess runs. Otherwise
        // onGetPictureFailed runs with whatever raw response and thumbnail exist. An exception
        // thrown inside withContext skips the dismissLoading below, and the coroutine's exception
        // handler dismisses loading instead.
        webPageFragment.showLoading()

        var ocrResponse: retrofit2.Response<ResponseBody>? = null
        var thumbnailBase64: String? = null
        // The thumbnail encoding and the OCR request run together on the IO dispatcher. Because
        // both values are assigned inside this lambda they cannot be smart-cast afterwards, which
        // is why the later reads use !!.
        withContext(Dispatchers.IO) {
            thumbnailBase64 = Base64.encodeToString(
                BitmapUtil.bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG, 80),
                Base64.NO_WRAP
            )
            ocrResponse = webPageFragment.apiHelper.retrofitApiHelper
                .faceIdOcrV3(ocrProvider, processType, File(path))
        }
        webPageFragment.dismissLoading()

        if(ocrResponse == null || thumbnailBase64 == null) {
            onGetPictureFailed(
                null, thumbnailBase64, processType, IllegalStateException("OCR识别失败，请重新拍照")
            )
            return
        }
        // An OkHttp body can be read only once, so its string is kept in rawResponse and reused
        // for parsing and for both callbacks.
        if (ocrResponse!!.isSuccessful) {
            val rawResponse = ocrResponse!!.body()!!.string()
            webPageFragment.gson.fromJson(
                rawResponse,
                FaceIdOcrV3Response::class.java
            )?.let { response ->
                if (response.isSuccess()) {
                    // Each accepted image gets a new UUID, so scanning the same side twice leaves
                    // only the second id valid for upload.
                    val imageKey = UUID.randomUUID().toString()
                    // Storing comes before the success callback, so an upload request the page
                    // issues from that callback already finds the new id.
                    storeOcrResult(response, path, imageKey, rawResponse, thumbnailBase64!!, processType)
                    onGetPictureSuccess(rawResponse, thumbnailBase64!!, imageKey, false, processType)
                } else {
                    // The body parsed but the service reported failure. The parsed response and
                    // the raw OkHttp response go into ApiErrorException.
                    onGetPictureFailed(
                        rawResponse, thumbnailBase64, processType, ApiErrorException(response,
                            ocrResponse?.raw()))
                }
            } ?: onGetPictureFailed(
                rawResponse, thumbnailBase64, processType, JsonParseException("解析OCR接口返回数据失败")
            )
        } else {
            // A non-2xx status produces a message carrying the code and reason, for example
            // OCR接口异常，500，Internal Server Error.
            onGetPictureFailed(
                null, thumbnailBase64, processType, IllegalStateException("OCR接口异常，${ocrResponse!!.code()}，${ocrResponse!!.message()}")
            )
        }
    }

    /**
     * 获取七牛云上传Token
     * @param onTokenReturn Token返回回调
     */
    private fun sendGetQiniuUploadTokenRequest(onTokenReturn: (String) -> Unit) {
        // Errors and responses without a token both hand back an empty string rather than stopping
        // the chain, so the caller goes on to upload with that value.
        val qiNiuToken = webPageFragment.apiHelper.retrofitApiHelper.getQiNiuToken()

        qiNiuToken.subscribe(object : YqdObserver<GetQiniuUploadTokenResponse>(webPageFragment.commonActivity) {
            override fun onSuccess(result: GetQiniuUploadTokenResponse?) {
                onTokenReturn(result?.body?.uploadToken ?: "")
            }

            override fun handleError(t: Throwable?, result: GetQiniuUploadTokenResponse?) {
                super.handleError(t, result)

                onTokenReturn("")
            }
        })
    }

    /**
     * 获取文件上传Token
     * @param params 上传参数
     * @param onComplete 完成回调
     * @param onError 错误回调
     */
    private fun fetchFileUploadToken(
        params: UploadIdCard2QiniuJsParams,
        onComplete: (String, String) -> Unit,
        onError: (Throwable?) -> Unit,
    ) {
        // A successful token response goes straight into uploadImagesToOss. handleError passes the
        // throwable on to onError, and that throwable may be null.
        webPageFragment.apiHelper.retrofitApiHelper.getFileUploadToken("ZEBRA-APP")
            .subscribe(object : YqdObserver<UploadTokenResponse>(webPageFragment.commonActivity) {
                override fun onSuccess(result: UploadTokenResponse?) {
                    uploadImagesToOss(
                        result?.body!!, params, onComplete, onError
                    )
                }

                override fun handleError(t: Throwable?, result: UploadTokenResponse?) {
                    super.handleError(t, result)

                    onError.invoke(t)
                }
            })
    }

    /**
     * 上传图片到OSS
     * @param uploadTokenModel 上传令牌模型
     * @param idCardImgUploadParams 身份证上传参数
     * @param onComplete 完成回调
     * @param onError 错误回调
     */
    private fun uploadImagesToOss(
        uploadTokenModel: UploadTokenModel,
        idCardImgUploadParams: UploadIdCard2QiniuJsParams,
        onComplete: (String, String) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // Both keys are built as prefix from the token + masked mobile number + _front or _back +
        // _<millis>.jpg. The side suffix keeps the two keys distinct even when both calls read the
        // same millisecond. onComplete returns both keys even when only one side is uploaded.
        val key = OSSHelper.generateKeyPrefix(uploadTokenModel)
        val frontImageKey = key + MobileNumberFormatUtils.maskMobileNumber(webPageFragment.userGlobal.mobileNumber) + "_front" + "_" + System.currentTimeMillis() + ".jpg"
        val backImageKey = key + MobileNumberFormatUtils.maskMobileNumber(webPageFragment.userGlobal.mobileNumber) + "_back" + "_" + System.currentTimeMillis() + ".jpg"

        val fileModels = ArrayList<FileUploadModel>()
        // Only the sides whose ids the page sent are uploaded, and they are read from the stored
        // paths, which may have moved into the pictures directory through storeIdCardInfoCache.
        if (!idCardImgUploadParams.frontId.isNullOrEmpty()) {
            fileModels.add(
                FileUploadModel(frontImageKey, frontImagePath)
            )
        }
        if (!idCardImgUploadParams.backId.isNullOrEmpty()) {
            fileModels.add(
                FileUploadModel(backImageKey, backImagePath)
            )
        }

        var listUpload: List<Observable<out OSSResponse>>
        try {
            // Exceptions thrown while building the upload observables are reported through onError
            // at once, with no upload started.
            listUpload = OSSHelper.uploadFiles(
                webPageFragment.commonActivity.applicationContext,
                uploadTokenModel,
                fileModels,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
            return
        }

        // merge runs the uploads concurrently. Completion fires only after every upload completes,
        // and the first error ends the stream. timeout errors if no item arrives within a minute
        // of subscribing or of the previous item. observeOn moves all three callbacks to the main
        // thread.
        webPageFragment.commonActivity.onSubscribe(
            Observable.merge(listUpload)
                .timeout(1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { logOssUploadProgress(it) },
                    { error ->
                        OSSHelper.reportUploadError(
                            webPageFragment.commonApiHelper,
                            uploadTokenModel,
                            error
                        )

                        onError(error)
                    },
                    {
                        ThirdPartEventUtils.trackEvent(
                            webPageFragment.commonActivity,
                            "zebra_uv_auth_identity_card_upload_qiniu_success"
                        )

                        onComplete(frontImageKey, backImageKey)
                    }
                )
        )
    }

    /**
     * 上传图片到七牛云
     * @param idCardImgUploadParams 身份证上传参数
     * @param token 上传令牌
     * @param onComplete 完成回调
     * @param onError 错误回调
     */
    internal fun uploadImagesToQiniu(
        idCardImgUploadParams: UploadIdCard2QiniuJsParams,
        token: String,
        onComplete: (String, String) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // Maps object key to local path. Iteration order does not matter because the uploads are
        // merged and run concurrently.
        val imagesMap = HashMap<String, String>()
        // Unlike the OSS path, these keys carry no token prefix, only the masked number, side and
        // timestamp.
        val frontImageKey = MobileNumberFormatUtils.maskMobileNumber(webPageFragment.userGlobal.mobileNumber) + "_front" + "_" + System.currentTimeMillis() + ".jpg"
        val backImageKey = MobileNumberFormatUtils.maskMobileNumber(webPageFragment.userGlobal.mobileNumber) + "_back" + "_" + System.currentTimeMillis() + ".jpg"

        idCardImgUploadParams.frontId?.takeIf { it.isNotEmpty() }?.let {
            imagesMap[frontImageKey] = frontImagePath
        }
        idCardImgUploadParams.backId?.takeIf { it.isNotEmpty() }?.let {
            imagesMap[backImageKey] = backImagePath
        }

        // The FileRecorder keeps upload progress records in the temp directory. Failing to create
        // it stops the upload with onError.
        val fileRecord = try {
            FileRecorder(FilePathUtils.getTempFileDir(webPageFragment.commonActivity).absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            onError(e)
            return
        }
        val uploadManager = UploadManager(ServerSetting.qiniu().recorder(fileRecord).build())
        val listUpload = ArrayList<Observable<QiNiuResponse?>>()

        // 根据Map的键值创建上传任务
        for (imgKey in imagesMap.keys) {
            val imagePath = imagesMap[imgKey]

            // retry(RETRY_PER_IMAGE) resubscribes a failing image up to 3 more times, so each
            // image gets at most 4 attempts before its error ends the merged stream.
            val qiNiuFileObservable = QiNiuFileObservable(
                uploadManager, imagePath, imgKey, token, null
            ).retry(RETRY_PER_IMAGE.toLong())
            listUpload.add(qiNiuFileObservable)
        }

        // Same merge and timeout rules as the OSS path. This chain has no observeOn, so its
        // callbacks run on whichever thread the upload observables emit on.
        webPageFragment.commonActivity.onSubscribe(
            Observable.merge(listUpload)
                .timeout(1, TimeUnit.MINUTES)
                .subscribe(
                    {
                        // info may be null, which is why the safe call is used before logging.
                        val info = it?.info
                        Logger.getInstance().log("七牛上传成功：$info")
                    },
                    { error ->
                        reportUploadFailure(error)

                        onError(error)
                    },
                    {
                        ThirdPartEventUtils.trackEvent(
                            webPageFragment.commonActivity,
                            "zebra_uv_auth_identity_card_upload_qiniu_success"
                        )

                        // Both keys are returned whichever sides were actually uploaded.
                        onComplete(frontImageKey, backImageKey)
                    }
                )
        )
    }

    /**
     * 记录OSS上传进度
     * @param ossResponse OSS上传响应
     */
    private fun logOssUploadProgress(ossResponse: OSSResponse) {
        val message = "图片上传成功：$ossResponse"
        Logger.getInstance().log(message)
    }

    /**
     * 恢复缓存的身份证信息
     */
    fun restoreCachedIdCards() {
        // 读取本地缓存的身份证数据
        val cache = BananaIDCardInfoCache.loadFromLocal().infoMap
        // Entries are keyed by the user's inviteCode. If there is no entry, nothing is restored
        // and no callback fires.
        val cachedInfo = cache[webPageFragment.userGlobal.inviteCode] ?: return

        // 检查缓存是否过期以及OCR提供商是否匹配
        val localTimestamp = cachedInfo.timestamp ?: 0L
        // timestamp is an expiry instant written by storeIdCardInfoCache as save time plus
        // validity. For example, an entry saved with 600000 ms validity is usable for ten minutes.
        // A missing timestamp counts as 0, which is always expired.
        val isExpired = localTimestamp < System.currentTimeMillis()
        // token holds the provider in force at save time. The entry is discarded when it has no
        // token and the current provider is TENCENT_PROVIDER, or when its token names another
        // provider. An entry without a token is kept under FACE_PLUS_PLUS_PROVIDER.
        val isTokenMissingForFacePlusPlus = cachedInfo.token == null && ocrProvider == TENCENT_PROVIDER
        val isTokenMismatch = cachedInfo.token != null && cachedInfo.token != ocrProvider

        if (isExpired || isTokenMissingForFacePlusPlus || isTokenMismatch) {
            // The stale entry is deleted, so it is not checked again, and neither side is
            // restored.
            BananaIDCardInfoCache.removeCachedInfo(webPageFragment.userGlobal.inviteCode)
            return
        }

        // 处理前置信息
        cachedInfo.frontInfo?.let { frontInfo ->
            if ((frontInfo.idNumber != null || frontInfo.ocrResult != null) &&
                frontInfo.imagePath != null && File(frontInfo.imagePath).exists()) {

                // The address field holds the saved thumbnail Base64 (see storeIdCardInfoCache).
                // Only when it is null is the value used the one re-encoded from this sampled
                // decode, at quality 80.
                val thumbnail = BitmapUtil.decodeSampledBitmap(frontInfo.imagePath, 300)
                val thumbnailBase64 = frontInfo.address ?: Base64.encodeToString(
                    BitmapUtil.bitmapToBytes(thumbnail, Bitmap.CompressFormat.JPEG, 80),
                    Base64.NO_WRAP
                )

                thumbnailBase64?.let {
                    frontThumbnailBase64 = it
                    // An entry without a token carries a parsed ocrResult. It is wrapped in a
                    // response whose body has httpCode 200 and the result as JSON content, so the
                    // page gets the same shape as a live OCR response.
                    if(cachedInfo.token == null) {
                        val wrapper = webPageFragment.gson.toJson(FaceIdOcrV3Response().apply {
                            body = FaceIdOcrV3Response.Body().apply {
                                httpCode = 200
                                content = webPageFragment.gson.toJson(frontInfo.ocrResult)
                            }
                        })
                        frontRawResponse = wrapper
                    } else {
                        // With a token, idNumber holds the raw OCR response string saved earlier,
                        // and that string is passed on unchanged.
                        frontRawResponse = frontInfo.idNumber ?: ""
                    }
                    // A restored side gets a new id, and the page must use this id when it asks
                    // for the upload.
                    frontImageId = UUID.randomUUID().toString()
                    frontImagePath = frontInfo.imagePath!!
                    // The gender field holds the saved process type, which the success callback
                    // passes as an empty string when it is null.
                    frontProcessType = frontInfo.gender

                    // The fourth argument is true to mark the result as restored rather than
                    // freshly recognised.
                    onGetPictureSuccess(frontRawResponse, frontThumbnailBase64, frontImageId, true, frontInfo.gender ?: "")
                }
            }
        }

        // 处理后置信息
        cachedInfo.backInfo?.let { backInfo ->
            if ((backInfo.ocrResult != null || backInfo.validPeriod != null) &&
                backInfo.imagePath != null && File(backInfo.imagePath).exists()) {

                // Back side, restored like the front. issueAuthority holds the thumbnail,
                // validPeriod the raw response and remark the process type.
                val thumbnail = BitmapUtil.decodeSampledBitmap(backInfo.imagePath, 300)
                val thumbnailBase64 =  backInfo.issueAuthority ?: Base64.encodeToString(
                    BitmapUtil.bitmapToBytes(thumbnail, Bitmap.CompressFormat.JPEG, 80),
                    Base64.NO_WRAP
                )

                thumbnailBase64?.let {
                    backThumbnailBase64 = it
                    if(cachedInfo.token == null) {
                        val wrapper = webPageFragment.gson.toJson(FaceIdOcrV3Response().apply {
                            body = FaceIdOcrV3Response.Body().apply {
                                httpCode = 200
                                content = webPageFragment.gson.toJson(backInfo.ocrResult)
                            }
                        })
                        // Wrapped exactly like the front side when the entry has no token.
                        backRawResponse = wrapper
                    } else {
                        backRawResponse = backInfo.validPeriod ?: ""
                    }
                    // New id for the restored back image, which the page must echo for the upload
                    // check.
                    backImageId = UUID.randomUUID().toString()
                    backImagePath = backInfo.imagePath!!
                    backProcessType = backInfo.remark

                    onGetPictureSuccess(backRawResponse, backThumbnailBase64, backImageId, true, backInfo.remark?: "")
                }
            }
        }
    }

    /**
     * 开始身份证扫描
     * @param isCompress 是否压缩图片
     * @param allowMultiple 是否允许选择多张图片
     * @param action 图片选择方式
     */
    fun startIdCardScan(isCompress: Boolean = true, allowMultiple: Boolean, action: String) {
        // The compress flag is only recorded here. Routing depends on allowMultiple and the action
        // string.
        compressImage = isCompress
        if(allowMultiple) {
            // 根据不同的上传源处理
            dispatchMultipleAction(action)
        } else {
            // 根据不同的上传源处理
            dispatchSingleAction(action)
        }
    }

    /**
     * 设置OCR提供商
     * @param data OCR提供商类型
     */
    fun setOcrProvider(data: String?) {
        // A null provider from the page resets to FACE_PLUS_PLUS_PROVIDER, which changes how
        // storeOcrResult reads the side.
        ocrProvider = data ?: FACE_PLUS_PLUS_PROVIDER
    }

    /**
     * 处理身份证正反面图片事件
     * @param idCardImageEvent 身份证图片事件
     */
    fun startOcrFaceIdCardResult(idCardImageEvent: IDCardImageEvent) {
        // Takes the full card image bytes from the scan event, decodes them and saves a JPEG on
        // IO, then runs OCR as SCAN_SINGLE_TYPE. decodeByteArray returns null for bytes it cannot
        // decode, so a null bitmap or path leads to the failure callback.
        webPageFragment.lifecycleScope.launch(ocrExceptionHandler) {
            var bitmap: Bitmap? = null
            var imagePath: String? = null
            withContext(Dispatchers.IO) {
                // The scan event carries the full card image as bytes; it is decoded and saved as a
                // JPEG so the OCR request can send a file.
                bitmap = BitmapFactory.decodeByteArray(
                    idCardImageEvent.imageFull, 0, idCardImageEvent.imageFull.size
                )
                imagePath = ImageUtil.saveBitmapAsJpeg(webPageFragment.commonActivity, bitmap)
            }

            if (imagePath != null && bitmap != null) {
                sendFaceIdOcrCardFrontRequest(imagePath!!, bitmap!!, SCAN_SINGLE_TYPE)
            } else {
                onGetPictureFailed(
                    null, null, SCAN_SINGLE_TYPE, IllegalStateException("face++识别身份证异常")
                )
            }
        }
    }

    /**
     * 处理身份证检测事件
     * @param idCardDetectedEvent 身份证检测事件
     */
    fun startOcrFaceIdResult(idCardDetectedEvent: IDCardDetectedEvent) {
        // Uses the bitmap carried by the detection event, saved as a JPEG so the OCR request can
        // send a file. The rest of the flow matches startOcrFaceIdCardResult.
        webPageFragment.lifecycleScope.launch(ocrExceptionHandler) {
            var bitmap: Bitmap? = null
            var imagePath: String? = null
            withContext(Dispatchers.IO) {
                // The detection event carries the bitmap; it is saved as a JPEG for the request.
                bitmap = idCardDetectedEvent.bitmap
                imagePath = ImageUtil.saveBitmapAsJpeg(webPageFragment.commonActivity, bitmap)
            }

            if (imagePath != null && bitmap != null) {
                sendFaceIdOcrCardFrontRequest(imagePath!!, bitmap!!, SCAN_SINGLE_TYPE)
            } else {
                onGetPictureFailed(
                    null, null, SCAN_SINGLE_TYPE, IllegalStateException("face++识别身份证异常")
                )
            }
        }
    }

    /**
     * 启动相机拍照
     * @param isCompress 是否压缩图片
     */
    fun launchCamera(isCompress: Boolean = true) {
        compressImage = isCompress

        // The name is the current millis, an underscore and a random number from 0 to 999999, for
        // example 1234_56789.jpg. This keeps repeated captures from overwriting each other.
        cameraFilePath =
            FilePathUtils.getTempFileDir(webPageFragment.commonActivity).absolutePath + File.separator + System.currentTimeMillis() + "_" + SecureRandom().nextInt(
                1000000
            ) + ".jpg"
        // The camera app writes through the share URI, while the plain path is kept in
        // cameraFilePath for decoding afterwards.
        val imageUri = FilePathUtils.getShareUri(
            webPageFragment.commonActivity, File(cameraFilePath)
        )
        takePictureLauncher.launch(imageUri)
    }

    /**
     * 上传身份证图片
     * @param data JSON数据
     * @param callback 回调函数
     */
    fun uploadIdCardImage2Qiniu(data: String?, callback: CallBackFunction) {
        // Gson returns null for null or empty data, which takes the final else branch: an empty
        // callback and an error event.
        val idCardImgUploadParams = webPageFragment.gson.fromJson(data, UploadIdCard2QiniuJsParams::class.java)

        if (idCardImgUploadParams != null) {
            // Nothing to upload, so the page gets an empty string.
            if ((idCardImgUploadParams.frontId.isNullOrEmpty()) && (idCardImgUploadParams.backId.isNullOrEmpty())) {
                callback.onCallBack("")
                ThirdPartEventUtils.trackEvent(
                    webPageFragment.commonActivity,
                    "zebra_uv_js_upload_id_card_img_error"
                )

                return
            }

            // 验证正面图片ID
            if (!idCardImgUploadParams.frontId.isNullOrEmpty() && idCardImgUploadParams.frontId != frontImageId) {
                BaseUtils.showToast(webPageFragment.commonActivity, "身份证人像面识别异常，请重新选择图片")
                callback.onCallBack("")
                ThirdPartEventUtils.trackEvent(
                    webPageFragment.commonActivity,
                    "zebra_uv_js_upload_id_card_img_error"
                )

                return
            }

            // 验证背面图片ID
            if (!idCardImgUploadParams.backId.isNullOrEmpty() && idCardImgUploadParams.backId != backImageId) {
                BaseUtils.showToast(webPageFragment.commonActivity, "身份证国徽面识别异常，请重新选择图片")
                callback.onCallBack("")
                ThirdPartEventUtils.trackEvent(
                    webPageFragment.commonActivity,
                    "zebra_uv_js_upload_id_card_img_error"
                )

                return
            }

            // Start the upload process - get token and upload images
            if (OSSHelper.isDiverted()) {
                fetchFileUploadToken(
                    idCardImgUploadParams,
                    onComplete = IdCardUploadKeysCallback(callback, this),
                    onError = { callback.onCallBack("") },
                )
            } else {
                sendGetQiniuUploadTokenRequest { token ->
                    uploadImagesToQiniu(
                        idCardImgUploadParams,
                        token,
                        onComplete = IdCardUploadKeysCallback(callback, this),
                        onError = { callback.onCallBack("") }
                    )
                }
            }
        } else {
            callback.onCallBack("")
            ThirdPartEventUtils.trackEvent(
                webPageFragment.commonActivity,
                "zebra_uv_js_upload_id_card_img_error"
            )
        }
    }

    /**
     * 存储身份证信息缓存
     * @param storageIdentityInfoMaxTime 缓存的最大有效时长（单位：ms）
     * @return 是否存储成功
     */
    @Suppress("unused")
    fun storeIdCardInfoCache(storageIdentityInfoMaxTime: Long?): Boolean {
        // Returns false with nothing saved when userGlobal is not a UserGlobal.
        val userGlobal = webPageFragment.userGlobal as? UserGlobal ?: return false
        var backupSucceeded = false

        val validityPeriod = storageIdentityInfoMaxTime ?: 0L
        val inviteCode = userGlobal.inviteCode

        // A missing or zero validity, or an empty inviteCode, also means nothing is saved.
        if (validityPeriod == 0L || inviteCode.isNullOrEmpty()) {
            return false
        }
        var frontBackupSucceeded = true

        // 获取并修改缓存
        val cache = BananaIDCardInfoCache.loadFromLocal().apply {
            val idCardInfo = BananaIDCardInfoCache.IdCardInfo().apply {
                // Stored as an absolute expiry, which restoreCachedIdCards compares against the
                // current time.
                timestamp = System.currentTimeMillis() + validityPeriod;
                // The current provider, compared on restore to discard entries from another
                // provider.
                token = ocrProvider;
                frontInfo = BananaIDCardInfoCache.IDCardFrontInfo().apply {
                    gender = frontProcessType
                    // The cache fields are reused: idNumber holds the raw OCR response, address
                    // the thumbnail and gender the process type.
                    idNumber = frontRawResponse
                    address = frontThumbnailBase64
                    // 备份当前图片到应用私有目录，文件名包含时间戳与邀请码
                    val sourceFrontPath = FilePathUtils.getPicturesDir(webPageFragment.commonActivity).absolutePath + File.separator + System.currentTimeMillis()  + "_" +
                            inviteCode + "_front" + ".jpg"

                    // 复制到私有目录后删除原图片
                    if (!TextUtils.isEmpty(frontImagePath)) {
                        val sourceFile = File(frontImagePath)
                        if (sourceFile.exists()) {
                            // Exceptions from copyTo are not caught here, so they reach the caller
                            // and skip saving the cache.
                            sourceFile.copyTo(File(sourceFrontPath), overwrite = true)
                            sourceFile.delete();
                            frontImagePath = sourceFrontPath
                        } else {
                            // A path that names a missing file marks the front backup as failed.
                            frontBackupSucceeded = false
                        }
                    }
                    // The target path is stored whether or not a copy happened.
                    imagePath = sourceFrontPath
                }
                backInfo = BananaIDCardInfoCache.IDCardBackInfo().apply {
                    remark = backProcessType
                    // Back side reuses fields the same way: validPeriod for the raw response,
                    // issueAuthority for the thumbnail, remark for the process type.
                    validPeriod = backRawResponse
                    issueAuthority = backThumbnailBase64
                    // 备份当前图片到应用私有目录，文件名包含时间戳与邀请码
                    val sourceBackPath = FilePathUtils.getPicturesDir(webPageFragment.commonActivity).absolutePath + File.separator + System.currentTimeMillis()  + "_" +
                            inviteCode + "_back" + ".jpg"

                    // 复制到私有目录后删除原图片
                    if (!TextUtils.isEmpty(backImagePath) && File(backImagePath).exists()) {
                        val sourceFile = File(backImagePath)
                        sourceFile.copyTo(File(sourceBackPath), overwrite = true)
                        sourceFile.delete();
                        backImagePath = sourceBackPath
                        // The result becomes true only here. For example, a copied back with an
                        // empty front path returns true, while a missing front file or no back
                        // image returns false.
                        backupSucceeded = frontBackupSucceeded
                        imagePath = sourceBackPath
                    } else {
                        // As for the front, the target path is recorded even when no back image
                        // was copied.
                        imagePath = sourceBackPath
                    }
                }
            }
            infoMap[inviteCode] = idCardInfo
        }
        // Persisting the cache happens after the moves, so the saved paths point at the copied
        // files.
        cache.saveToLocal();

        // The cache is saved even when false is returned.
        return backupSucceeded
    }

    /**
     * 处理身份证URI
     * @param uri 身份证图片URI
     */
    private fun processIdCard(uri: Uri) {
        // Copies the picked content into a millis-named temp file so the OCR request can send a
        // file. If openInputStream returns null nothing is copied, and the decode then runs on a
        // file that was never written. A null bitmap reports failure as IMAGE_PICKER_SINGLE_TYPE.
        webPageFragment.lifecycleScope.launch(ocrExceptionHandler) {
            var bitmap: Bitmap? = null
            var imagePath: String? = null
            withContext(Dispatchers.IO) {
                val targetFile = File(
                    FilePathUtils.getTempFileDir(webPageFragment.commonActivity),
                    "${System.currentTimeMillis()}.jpg"
                )
                webPageFragment.commonActivity.contentResolver.openInputStream(uri)?.use { input ->
                    targetFile.outputStream().use { input.copyTo(it) }
                }
                bitmap = BitmapUtil.decodeSampledBitmap(targetFile.absolutePath, 300)
                imagePath = targetFile.absolutePath
            }

            if (imagePath != null && bitmap != null) {
                // Picked single images are tagged IMAGE_PICKER_SINGLE_TYPE.
                sendFaceIdOcrCardFrontRequest(imagePath!!, bitmap!!, IMAGE_PICKER_SINGLE_TYPE)
            } else {
                onGetPictureFailed(
                    null, null, IMAGE_PICKER_SINGLE_TYPE, IllegalStateException("从相册选取图片异常")
                )
            }
        }
    }

    /**
     * 处理身份证文件
     * @param filePath 图片文件路径
     */
    private fun processIdCard(filePath: String) {
        // Decodes the photo the camera app wrote and runs OCR tagged SCAN_SINGLE_TYPE.
        webPageFragment.lifecycleScope.launch(ocrExceptionHandler) {
            var bitmap: Bitmap? = null
            var imagePath: String? = null
            withContext(Dispatchers.IO) {
                bitmap = BitmapUtil.decodeSampledBitmap(filePath, 300)
                imagePath = filePath
            }
            if (imagePath != null && bitmap != null) {
                sendFaceIdOcrCardFrontRequest(imagePath!!, bitmap!!, SCAN_SINGLE_TYPE)
            } else {
                onGetPictureFailed(
                    null, null, SCAN_SINGLE_TYPE, IllegalStateException("调用相机拍照异常")
                )
            }
        }
    }

    /**
     * 处理身份证URI列表
     * @param uris 身份证图片URI列表
     */
    private fun processIdCards(uris: List<Uri>) {
        // Runs one async job per URI on IO. Each job copies the image, builds the thumbnail, calls
        // OCR as IMAGE_PICKER_DOUBLE_TYPE, and stores the result when it is accepted. A
        // WebOcrResult is produced for every image, rejected ones included, so the page judges
        // each raw response itself. awaitAll keeps the input order.
        webPageFragment.lifecycleScope.launch(batchExceptionHandler) {
            webPageFragment.showLoading()
            val webResultList = uris.map { uri ->
                async(Dispatchers.IO) {
                    val targetFile = File(
                        FilePathUtils.getTempFileDir(webPageFragment.commonActivity),
                        "${System.currentTimeMillis()}_${uri.hashCode()}.jpg"
                    )
                    webPageFragment.commonActivity.contentResolver.openInputStream(uri)?.use { input ->
                        targetFile.outputStream().use { input.copyTo(it) }
                    }
                    val thumbnailBase64 = Base64.encodeToString(
                        BitmapUtil.bitmapToBytes(
                            BitmapUtil.decodeSampledBitmap(targetFile.absolutePath, 300),
                            Bitmap.CompressFormat.JPEG,
                            80
                        ),
                        Base64.NO_WRAP
                    )
                    val rawResponse = webPageFragment.apiHelper.retrofitApiHelper
                        .faceIdOcrV3(ocrProvider, IMAGE_PICKER_DOUBLE_TYPE, targetFile)
                        .body()?.string() ?: ""
                    val imageKey = UUID.randomUUID().toString()
                    // An empty or unparsable response, or one that is not a success, is not
                    // stored, so its id will not pass the upload check.
                    webPageFragment.gson.fromJson(rawResponse, FaceIdOcrV3Response::class.java)
                        ?.takeIf { it.isSuccess() }
                        ?.let {
                            storeOcrResult(it, targetFile.absolutePath, imageKey, rawResponse, thumbnailBase64, IMAGE_PICKER_DOUBLE_TYPE)
                        }
                    // The id is returned even when the result was not stored.
                    WebOcrResult(rawResponse, thumbnailBase64, imageKey, processType = IMAGE_PICKER_DOUBLE_TYPE)
                }
            }.awaitAll()
            // Loading is hidden only after every image finishes.
            webPageFragment.dismissLoading()
            onGetMultipleResult(webResultList)
        }
    }

    companion object {
        /**
         * Extra attempts per image in the Qiniu upload, used through retry().
         */
        const val RETRY_PER_IMAGE = 3
        const val MAX_IMAGE_WIDTH = 1080
        /**
         * The default provider, also used when setOcrProvider receives null. TENCENT_PROVIDER
         * makes storeOcrResult read the side straight from the response body.
         */
        const val FACE_PLUS_PLUS_PROVIDER = "FACE_PLUS_PLUS"
        const val TENCENT_PROVIDER = "TENCENT"
        /**
         * Process-type strings sent to the OCR endpoint and echoed back to the page with each
         * result.
         */
        private const val SCAN_SINGLE_TYPE = "SCAN_SINGLE"
        private const val SCAN_DOUBLE_TYPE = "SCAN_DOUBLE"
        private const val IMAGE_PICKER_SINGLE_TYPE = "IMAGE_PICKER_SINGLE"//上传单张图片
        private const val IMAGE_PICKER_DOUBLE_TYPE = "IMAGE_PICKER_DOUBLE"//上传两张图片
        private const val NFC_TYPE = "NFC"
    }
}
