/*
 * Runs a camera screen that captures one or both sides of an ID card, checks preview frames with a
 * card-quality detector, and posts each accepted image on EventBus. Frames go from onPreviewFrame
 * into a one-slot shared flow that drops the older frame and keeps the newest. They are checked on
 * the IO dispatcher. The collector started in initData either shows a tip or, on a pass, sends the
 * image, animates it into its preview slot and advances detectList. The head of detectList is the
 * side being captured, and the screen finishes once the list is empty. Separately, an A/B test
 * request, an NFC SDK init and an optional countdown decide whether the back button or the timer
 * opens one of two NFC guide dialogs, which can start chip reading instead.
 */
package com.megvii.idcardlib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.os.CountDownTimer
import android.view.TextureView
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.lanvano.generalloanlib.commons.YqdCommonConfiguration
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.ABTest
import com.lanvano.generalloanlib.models.ABTestResponse
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.customtools.ThirdPartEventReporter
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.lanvano.supertoolkit.widgets.StatusBarCompat
import com.megvii.idcardlib.databinding.ActivityIdCardDetectBinding
import com.megvii.idcardlib.dialog.NfcGuideLottieDialog
import com.megvii.idcardlib.dialog.NfcGuideTextDialog
import com.megvii.idcardlib.model.CommonTextDialog
import com.megvii.idcardlib.model.IDCardDetectConfig
import com.megvii.idcardlib.model.IDCardDetectedEvent
import com.megvii.idcardlib.model.IDCardPageCloseEvent
import com.megvii.idcardlib.model.IDCardQualityConfig
import com.megvii.idcardlib.model.LottieDialog
import com.megvii.idcardlib.model.NfcGuideDialogInfo
import com.megvii.idcardlib.util.IBankCardDetectCamera
import com.megvii.megcardquality.MegCardDetectManager
import com.megvii.megcardquality.bean.CardDetectConfig
import com.megvii.megcardquality.bean.CardQualityResult
import com.megvii.megcardquality.bean.CardResultType
import com.megvii.megcardquality.bean.ImageType
import com.drarato.identity.listener.OnInitResultListener
import com.drarato.identity.manager.IdentityCardManager
import com.drarato.identity.readcard.NFCState
import com.drarato.identity.readcard.bean.UIConfig
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.annotation.TrackPage
import com.selberio.statistics.models.PageEventType

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume

import org.greenrobot.eventbus.EventBus

/**
 * Implements the texture listener to tie the camera's lifetime to the preview surface, and the
 * preview callback to receive raw frames.
 */
@TrackPage
class IDCardDetectActivity : YqdCommonActivity(), TextureView.SurfaceTextureListener,
    Camera.PreviewCallback {
    /**
     * Assigned only in the overridden setContentView. Because it is lateinit, any read before that
     * throws, and handleIntent reads it to build detectList.
     */
    internal lateinit var binding: ActivityIdCardDetectBinding

    /**
     * SDK传入参数
     */
    private var idCardDetectConfig: IDCardDetectConfig? = null

    /**
     * 调用旷视证件质量检测sdk配置
     */
    private val detectConfig = CardDetectConfig()

    /**
     * Null unless nfcGuideDialogInfo carries a positive countdown. Cancelled in onDestroy so its
     * onFinish cannot open a dialog after the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Read from the intent in handleIntent. While it is null, no A/B request is sent and
     * checkNeedShowNfcDialog always refuses a dialog.
     */
    private var nfcGuideDialogInfo: NfcGuideDialogInfo? = null

    /**
     * Started in onCreate before super.onCreate, so it exists for any callback the base class
     * triggers. It is finished with OK when a side is accepted and with CANCELLED in onDestroy.
     */
    internal lateinit var timeConsumingSpan: ISpan

    /**
     * 循环检测Flow
     */
    private var cameraFrameFlow = MutableSharedFlow<ByteArray>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * 由于该检测是个耗时操作，使用flow进行分线程管理
     */
    private val ocrResultFlow: Flow<CardQualityResult> = cameraFrameFlow.mapNotNull { detectHighQualityFrame(it) }

    /**
     * Its cameraWidth and cameraHeight feed both the detector call and the preview transform, so
     * both refer to whatever camera openCamera opened.
     */
    internal val iCamera = IBankCardDetectCamera(true)

    /**
     * Filled by adjustTextureViewFillTheScreen with the indicator frame expressed in coordinates
     * from before the fill scale and offset.
     */
    internal val cardDetectRect = RectF()

    /**
     * Set by sendResult and carried in the IDCardPageCloseEvent posted from onDestroy, so
     * listeners learn whether any side was captured.
     */
    private var hasDetected = false

    /**
     * Stays null until the A/B request succeeds. Its body picks the dialog variant in
     * showNfcGuideDialog.
     */
    private var abTestResponse: ABTestResponse? = null

    /**
     * Becomes true only in the NFC SDK's onSuccess callback, and it is one of the conditions for
     * showing a guide dialog.
     */
    private var nfcInitSuccess = false

    /**
     * Set just before a dialog is shown, which stops the countdown and the back button from
     * stacking a second one. The manual-input buttons clear it again.
     */
    internal var isNfcDialogShow = false

    /**
     * True for about 1.5 seconds while a tip is pending or visible. During that time showToast
     * ignores new messages, so fast rejected frames do not queue up tips.
     */
    private var isToastShowing = false

    /**
     * 需要检测的卡片：包括正面、反面
     */
    internal var detectList = arrayListOf<DetectModel>()

    /**
     * setContentView in this class ignores the resource ID it receives and inflates the binding
     * instead.
     */
    override fun getLayoutID(): Int {
        return 0
    }

    override fun handleIntent(): Boolean {
        // When the config extra is missing, detectList stays empty, so initView leaves the title
        // as laid out and every detection result is ignored.
        idCardDetectConfig = intent.getSerializableExtra(INTENT_KEY_DETECT_CONFIG) as IDCardDetectConfig?
        idCardDetectConfig?.let { idCardDetectConfig ->
            // 根据入口需要拍摄的卡面动态生成ui数据
            when (idCardDetectConfig.clickEntrance) {
                // The entry side always takes the left slot and becomes the head of the list. With
                // clickEntrance FRONT and backSuccess false, the list is [FRONT left, BACK right].
                // With backSuccess true or null, it is only [FRONT].
                DETECT_FRONT -> {
                    detectList.add(DetectModel(DETECT_FRONT, binding.tvCardLeft, binding.ivCardLeft))
                    // The check is against false exactly, so a null flag does not add the other
                    // side.
                    if (idCardDetectConfig.backSuccess == false) {
                        // 若反面没有识别成功，则未来可能需要使用到反面，添加到列表
                        detectList.add(DetectModel(DETECT_BACK, binding.tvCardRight, binding.ivCardRight))
                    }
                }

                else -> {
                    // Any clickEntrance other than DETECT_FRONT is treated as the back side.
                    detectList.add(DetectModel(DETECT_BACK, binding.tvCardLeft, binding.ivCardLeft))
                    if (idCardDetectConfig.frontSuccess == false) {
                        // 若正面没有识别成功，则未来可能需要使用到正面，添加到列表
                        detectList.add(DetectModel(DETECT_FRONT, binding.tvCardRight, binding.ivCardRight))
                    }
                }
            }
        }
        // The method returns true whether or not the extras were present.
        nfcGuideDialogInfo = intent.getSerializableExtra(INTENT_KEY_NFC_GUIDE_DIALOG_INFO) as NfcGuideDialogInfo?
        return true
    }

    /**
     * The A/B request and the countdown start before the detector is initialised. They therefore
     * run even when init fails and this method returns without starting the collector.
     */
    override fun initData() {
        // 启动 NFC 引导弹窗倒计时
        sendGetAbTestRequest()
        startNfcGuideCountdown()
        // use closes the stream whether or not reading succeeds. runCatching wraps only readBytes,
        // so an exception from openRawResource itself is not caught here.
        val modelData = resources.openRawResource(R.raw.meg_idcard_v5).use {
            // 读取失败时使用空模型数据
            runCatching { it.readBytes() }.getOrDefault(ByteArray(0))
        }

        val detCardResult = MegCardDetectManager.getInstance().init(this, detectConfig, modelData)

        // CardQualityFailedNONE is the success value for both init and per-frame detection.
        if (detCardResult.cardResultType != CardResultType.CardQualityFailedNONE) {
            //表示错误
            ThirdPartEventReporter.reportEventWithValue(
                this,
                ZEBRA_UV_OCR_ID_CARD_INIT_FAILED,
                mapOf("errorType" to detCardResult.cardResultType),
            )
            BaseUtils.showToastNow(this, "检测器初始化失败")
            // Returning here means no collector is launched. Camera frames are still emitted, but
            // a shared flow with no subscriber drops them.
            return
        } else {
            //初始化成功
            ThirdPartEventReporter.reportPageEvent(this, ZEBRA_UV_OCR_ID_CARD_INIT_SUCCESS)
            // The configurator may receive a null JSON object, hence the safe calls.
            ThirdPartEventReporter.reportEventWithConfigurator(
                "auth_b2560_pageview"
            ) { jsonObject ->
                jsonObject?.put("requirement_id", 45)
                jsonObject?.put("track_sign", "aauth.b2560.pageview.auth_b2560_pageview")
            }
        }

        // lifecycleScope runs the collector on the main thread, so detectList changes and view
        // updates stay there while detection itself moves to IO. The scope is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            ocrResultFlow.collect { cardQualityResult ->
                val detectModel = detectList.firstOrNull() ?: return@collect
                if (cardQualityResult.cardResultType == CardResultType.CardQualityFailedNONE) {
                    // 证件检测通过
                    val afterCropBitmap = BitmapFactory.decodeByteArray(cardQualityResult.cardImage, 0, cardQualityResult.cardImage.size)
                    val afterCropBitmapBaos = ByteArrayOutputStream()
                    afterCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, afterCropBitmapBaos)

                    val afterCropBitmapByteArray = afterCropBitmapBaos.toByteArray()
                    val resultBitmap =
                        afterCropBitmapByteArray.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    // The head is removed here. detectModel, read before the removal, still names
                    // that side's preview icon as the animation target.
                    val detectType = detectList.removeAt(0).detectType
                    val isFront = detectType == DETECT_FRONT

                    // The image is posted before the animation, so listeners get it without
                    // waiting 500 ms.
                    sendResult(resultBitmap, isFront)
                    timeConsumingSpan.finish(SpanStatus.OK)
                    // Collection suspends here until the animation ends, so frames arriving
                    // meanwhile only replace the single buffered frame.
                    showDetectedAnimate(detectModel.ivPreviewIcon, resultBitmap)

                    // For [FRONT, BACK], the first pass leaves [BACK] and switches the indicator.
                    // The second pass empties the list and finishes.
                    if (detectList.isEmpty()) {
                        finish()
                    } else {
                        switchDetectMode(detectList[0])
                    }
                } else {
                    // Rejected frames map to a tip. Result types with no tip produce null and show
                    // nothing.
                    toDetectTipMessage(cardQualityResult.cardResultType)?.let { showToast(it) }
                }
            }
        }
    }

    /**
     * 应用检测参数
     */
    private fun applyDetectConfig() {
        // Without a quality config, detectConfig keeps the defaults of CardDetectConfig. Otherwise
        // each field is copied one-to-one into the detector settings.
        val idCardQualityConfig = intent.getSerializableExtra(INTENT_KEY_ID_CARD_QUALITY_CONFIG) as IDCardQualityConfig? ?: return
        detectConfig.apply {
            setIgnoreHighlight(idCardQualityConfig.ignoreHighlight)
            setIgnoreShadow(idCardQualityConfig.ignoreShadow)
            setClear(idCardQualityConfig.clear)
            setIsTargetCard(idCardQualityConfig.targetCard)
            setInBound(idCardQualityConfig.inBound)
            setHighlightThreshold(idCardQualityConfig.highlightThreshold)
            setShadowThreshold(idCardQualityConfig.shadowThreshold)
            setOccludeThreshold(idCardQualityConfig.occludeThreshold)
            setMinbrightThreshold(idCardQualityConfig.minBrightThreshold)
            setMaxbrightThreshold(idCardQualityConfig.maxBrightThreshold)
            setIgnoreOcclude(idCardQualityConfig.ignoreOcclude)
            setIgnoreInbound(idCardQualityConfig.ignoreInbound)
            setAllowConvert(idCardQualityConfig.allowConvert)
            setDetectIdcard(idCardQualityConfig.detectIdCard)
            setDetectIdcardPortrait(idCardQualityConfig.detectPortrait)
        }
    }

    override fun initView() {
        binding.tvScanTips.text = "请确保身份证边框完整、字迹清晰、亮度均衡"
        binding.tvBottomTip.text = getString(
            R.string.bank_card_detect_privacy_tips, getString(R.string.APP_NAME)
        )
        // The camera opens only once this listener reports the texture as available.
        binding.textureView.surfaceTextureListener = this

        binding.btnNavigation.setOnClickListener {
            // The navigation button goes through onBackPressed, so it may open the NFC dialog
            // instead of leaving.
            onBackPressed()
        }
        // Sets the title and indicator for the first side without animation. An empty list leaves
        // them as laid out.
        detectList.firstOrNull()?.let(::initDetectModel)

        StatusBarCompat.setStatusBarColor(this, R.color.c_f0f2fa)
        initDetectPreview()
    }

    /**
     * Shows a labelled slot with a placeholder icon for every side still to capture. Slots for
     * sides not in the list keep their layout visibility.
     */
    private fun initDetectPreview() {
        with(binding) {
            val textRef: (String) -> String = { detectType ->
                if (detectType == DETECT_FRONT) "人像面" else "国徽面"
            }
            val iconRef: (String) -> Int = { detectType ->
                if (detectType == DETECT_FRONT) {
                    R.drawable.ic_detect_front
                } else {
                    R.drawable.ic_detect_back
                }
            }
            detectList.forEach {
                it.setVisibility(true)
                it.tvPreviewTitle.text = textRef(it.detectType)
                it.ivPreviewIcon.setImageResource(iconRef(it.detectType))
            }
        }
    }

    private fun initDetectModel(detectModel: DetectModel) {
        val isFront = detectModel.detectType == DETECT_FRONT
        binding.tvScanTitle.text = "拍摄身份证${if (isFront) "(人像面)" else "(国徽面)"}"
        if (isFront) {
            binding.indicator.showPortraitIndicator()
        } else {
            binding.indicator.showNationalIndicator()
        }
    }

    /**
     * The frame is passed as NV21 with the camera's preview size. mapNotNull drops a null result,
     * and frames are checked one at a time because the collector awaits each call.
     */
    internal suspend fun detectHighQualityFrame(byteArray: ByteArray) = withContext(Dispatchers.IO) {
        MegCardDetectManager.getInstance().cardDetect(byteArray, iCamera.cameraWidth, iCamera.cameraHeight, ImageType.MegCard_ImageType_NV21, null)
    }

    /**
     * openCamera must come first because the transform needs the camera's preview size. A failure
     * to register the frame callback is only logged, which leaves a live preview with no
     * detection.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val camera = iCamera.openCamera(this, binding.textureView.width, binding.textureView.height)
        adjustTextureViewFillTheScreen()
        iCamera.startPreview(binding.textureView.surfaceTexture)
        try {
            camera.setPreviewCallback(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The transform and cardDetectRect are not recomputed when the size changes.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        iCamera.closeCamera()
        // Returning false leaves releasing the SurfaceTexture to the app rather than the view.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        data ?: return
        // tryEmit never suspends the camera callback. When a frame is already buffered, that older
        // one is dropped in favour of this one.
        cameraFrameFlow.tryEmit(data)
    }

    /**
     * 使用填充模式的预览
     */
    private fun adjustTextureViewFillTheScreen(): Boolean {
        // Each call starts again from the indicator's rect, because mapRect below overwrites
        // cardDetectRect in place.
        cardDetectRect.set(binding.indicator.roundRect)
        // 求出效果图和原图尺寸的比例   缩放(等比缩放)
        val xScale = iCamera.cameraHeight / binding.textureView.width.toFloat()
        // Camera width and height are paired crosswise with the view's height and width, treating
        // the frame as rotated 90 degrees. For a 1920x1080 camera and a 1080x2160 view, xScale is
        // 1.0 and yScale is about 0.889. This undoes the view's stretch so the frame shows at its
        // own 1080x1920 pixel size.
        val yScale = iCamera.cameraWidth / binding.textureView.height.toFloat()

        /**
         * 定义一个矩阵,用于缩放textureView
         */
        val matrix = Matrix()
        matrix.postScale(xScale, yScale)
        /**
         * 效果图　在 图像上　x轴居中　y轴居中 裁剪
         * 算出显示的缩放比例之后充满屏幕，图像可能向左或向上偏移
         * 需要再偏移回来
         */
        val fillScale = IBankCardDetectCamera.getScaleRatio(
            binding.textureView.width, binding.textureView.height, iCamera.cameraWidth, iCamera.cameraHeight
        )
        val imageHeight = (iCamera.cameraHeight * fillScale)
        // With fillScale = 1.2 and cameraHeight 1080, imageHeight is 1296. For a 1080-wide view
        // xOffset is 216, and the translate below moves the image left by 108 to centre it.
        val xOffset = imageHeight - binding.textureView.width

        /**
         * 缩放后 发现图像反而向裁剪矩形的右(>0偏移)下(>0偏移)偏移()
         */
        val imageWidth = (iCamera.cameraWidth * fillScale)
        // The vertical offset is halved here, while the horizontal one is halved in the translate.
        // Both centre the image. With fillScale 1.2 and cameraWidth 1920, imageWidth is 2304, and
        // a 2160-high view gives yOffset 72.
        val yOffset = (imageWidth - binding.textureView.height) / 2

        /**
         *  放大预览图片 x,y 使用View Rect的宽高
         */
        val fillMatrix = Matrix()
        // Scaling comes before translating, so the offsets are in scaled pixels. The result is
        // concatenated after the aspect correction.
        fillMatrix.postScale(fillScale, fillScale)
        fillMatrix.postTranslate(-(xOffset / 2), -yOffset)
        /**
         * 合并这两个效果
         */
        matrix.postConcat(fillMatrix)
        /**
         * 设置到TextureView
         */
        binding.textureView.setTransform(matrix)
        /**
         * 反求裁剪区域
         */
        val autoMatrix = Matrix()
        // Only fillMatrix is inverted, not the combined matrix, and cardDetectRect is mapped in
        // place. The returned Boolean is whether the mapped rect stays axis-aligned.
        fillMatrix.invert(autoMatrix)
        return autoMatrix.mapRect(cardDetectRect)
    }

    override fun setContentView(layoutResID: Int) {
        binding = ActivityIdCardDetectBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The Sentry transaction is created before super.onCreate, and the quality settings are read
     * from the intent after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        timeConsumingSpan = Sentry.startTransaction("zebra_scan_idcard_time_consuming", "monitor")
        super.onCreate(savedInstanceState)
        applyDetectConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeConsumingSpan.finish(SpanStatus.CANCELLED)
        iCamera.closeCamera()
        countDownTimer?.cancel()
        // Posted on every close, carrying whether any side was captured.
        EventBus.getDefault().post(IDCardPageCloseEvent(hasDetected))
        ThirdPartEventReporter.reportPageEvent(this, ZEBRA_UV_OCR_ID_CARD_PAGE_CLOSE)
    }

    companion object {

        /**
         * The DETECT_FRONT and DETECT_BACK values below are what clickEntrance is compared with in
         * handleIntent.
         */
        const val INTENT_KEY_DETECT_CONFIG = "idCardDetectConfig"

        private const val INTENT_KEY_ID_CARD_QUALITY_CONFIG = "idCardQualityConfig"

        private const val INTENT_KEY_NFC_GUIDE_DIALOG_INFO = "nfcGuideDialogInfo"

        const val DETECT_FRONT = "FRONT"

        const val DETECT_BACK = "BACK"

        /**
         * 检测器初始化成功
         */
        private const val ZEBRA_UV_OCR_ID_CARD_INIT_SUCCESS = "zebra_uv_ocr_id_card_init_success"

        /**
         * 检测器初始化失败
         */
        private const val ZEBRA_UV_OCR_ID_CARD_INIT_FAILED = "zebra_uv_ocr_id_card_init_failed"

        /**
         * 检测页面的页面展示时间
         */
        private const val ZEBRA_UV_OCR_ID_CARD_PAGE_SHOW = "zebra_uv_ocr_id_card_page_show"

        /**
         * 检测页面关闭时间
         */
        private const val ZEBRA_UV_OCR_ID_CARD_PAGE_CLOSE = "zebra_uv_ocr_id_card_page_close"

        /**
         * The quality and NFC guide extras may be null. The receiving side treats a missing value
         * as default settings or as no NFC dialog.
         */
        fun startActivity(context: Context, idCardDetectConfig: IDCardDetectConfig, idCardQualityConfig: IDCardQualityConfig?, nfcGuideDialogInfo: NfcGuideDialogInfo? = null) {
            Intent(context, IDCardDetectActivity::class.java).apply {
                putExtra(INTENT_KEY_DETECT_CONFIG, idCardDetectConfig)
                putExtra(INTENT_KEY_ID_CARD_QUALITY_CONFIG, idCardQualityConfig)
                putExtra(INTENT_KEY_NFC_GUIDE_DIALOG_INFO, nfcGuideDialogInfo)
            }.let(context::startActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is reported on every resume, not only on the first display.
        ThirdPartEventReporter.reportPageEvent(this, ZEBRA_UV_OCR_ID_CARD_PAGE_SHOW)
        AutoTrackHelper.trackPage(this, PageEventType.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        AutoTrackHelper.trackPage(this, PageEventType.ON_PAUSE)
    }

    /**
     * Unlike initDetectModel, the indicator changes with an animation, and the toast container is
     * shown 500 ms after that animation completes.
     */
    internal fun switchDetectMode(detectModel: DetectModel) {
        val isFront = detectModel.detectType == DETECT_FRONT
        binding.tvScanTitle.text = "拍摄身份证${if (isFront) "(人像面)" else "(国徽面)"}"
        if (isFront) {
            binding.indicator.transToPortrait {
                binding.flToastContainer.postDelayed({
                    binding.flToastContainer.visibility = View.VISIBLE
                }, 500)
            }
        } else {
            binding.indicator.transToNational {
                binding.flToastContainer.postDelayed({
                    binding.flToastContainer.visibility = View.VISIBLE
                }, 500)
            }
        }
    }

    /**
     * If the conditions fail, a back press finishes the screen, while a countdown call just
     * returns. The two dialog variants depend on the A/B body matching one of the experiment
     * values and on the matching dialog data being present.
     */
    internal fun showNfcGuideDialog(isBack: Boolean) {
        // 检测是否需要显示NFC弹窗
        if (!checkNeedShowNfcDialog()) {
            // 如果不符合显示条件，返回时直接finish掉
            if (isBack) finish()
            return
        }

        when (abTestResponse?.body) {
            ABTest.EXPERIMENT_ONE.value -> {
                nfcGuideDialogInfo?.commonTextDialog?.let { data ->
                    isNfcDialogShow = true
                    // 首先埋点上报
                    ThirdPartEventUtils.trackSensorsEventDefault(
                        "auth_b2560_c3652_exposure"
                    ) { jsonObject ->
                        jsonObject.put("requirement_id", 345)
                        jsonObject.put("track_sign", "aauth.b2560.c3652.exposure.auth_b2560_c3652_exposure")
                    }
                    createNfcGuideDialog(data).show()
                }
            }

            ABTest.EXPERIMENT_TWO.value -> {
                nfcGuideDialogInfo?.lottieDialog?.let { data ->
                    val dialog = createNfcLottieGuideDialog(data)
                    // The flag is set before the asynchronous Lottie load so that another trigger
                    // during loading cannot open a second dialog.
                    isNfcDialogShow = true
                    lifecycleScope.launch {
                        /**
                         * 协程等待配置动画资源加载完成
                         */
                        // The dialog's views exist only once it is shown; a failed load shows nothing.
                        if (!dialog.loadLottieAnim()) return@launch
                        // 埋点
                        ThirdPartEventUtils.trackSensorsEventDefault(
                            "auth_b2560_c3656_exposure"
                        ) { jsonObject ->
                            jsonObject.put("requirement_id", 345)
                            jsonObject.put("track_sign", "aauth.b2560.c3656.exposure.auth_b2560_c3656_exposure")
                        }
                        dialog.show()
                        // 协程等待动画播放完成，显示按钮
                        suspendCancellableCoroutine { continuation ->
                            // 等待动画播放完成后出现
                            val lottieOnCompositionLoadedListener = object :
                                LottieOnCompositionLoadedListener {
                                override fun onCompositionLoaded(
                                    composition: LottieComposition?
                                ) {
                                    // With no composition the continuation is never resumed. The
                                    // coroutine then stays suspended until lifecycleScope is
                                    // cancelled, which removes this listener.
                                    val duration = composition?.duration ?: return

                                    lifecycleScope.launch {
                                        // The duration is in milliseconds, so the confirm button
                                        // appears one second before the animation ends. For
                                        // example, a 3500 ms animation shows it after 2500 ms, and
                                        // a duration under 1000 gives a non-positive delay that
                                        // returns at once.
                                        delay(duration.toLong() - 1000)
                                        // 公共按钮出现
                                        dialog.binding.tvConfirm.isVisible = true

                                        continuation.resume(Unit)
                                    }
                                }
                            }
                            dialog.binding.ivLottie.addLottieOnCompositionLoadedListener(
                                lottieOnCompositionLoadedListener
                            )
                            // 协程被取消时移除监听
                            continuation.invokeOnCancellation {
                                // This runs when lifecycleScope is cancelled before the
                                // composition callback resumes the continuation.
                                dialog.binding.ivLottie
                                    .removeLottieOnCompositionLoadedListener(
                                        lottieOnCompositionLoadedListener
                                    )
                            }
                        }
                    }
                }
            }

            else -> {
                // Any other body, including a null response, shows no dialog and clears the flag.
                isNfcDialogShow = false
            }
        }
    }

    private fun createNfcGuideDialog(data: CommonTextDialog): NfcGuideTextDialog {
        val dialog = NfcGuideTextDialog(this, data)
        // dialog 弹窗右上角叉叉按钮点击事件
        dialog.onCancelIconClickListener = View.OnClickListener {
            ThirdPartEventUtils.trackSensorsEventDefault(
                "auth_b2560_c3652_d3655_click"
            ) { jsonObject ->
                jsonObject.put("requirement_id", 345)
                jsonObject.put("track_sign", "aauth.b2560.c3652.d3655.click.auth_b2560_c3652_d3655_click")
            }
            // The close icon dismisses the dialog and also ends the capture screen.
            dialog.dismiss()
            finish()
        }

        // Manual input only clears the flag, so a later back press can show the dialog again while
        // capture continues.
        dialog.setOnNegativeClickListener(listener = { dialogInterface, _ ->
            isNfcDialogShow = false
            // 弹窗左下角的手动输入按钮点击事件
            ThirdPartEventUtils.trackSensorsEventDefault(
                "auth_b2560_c3652_d3654_click"
            ) { jsonObject ->
                jsonObject.put("requirement_id", 345)
                jsonObject.put("track_sign", "aauth.b2560.c3652.d3654.click.auth_b2560_c3652_d3654_click")
            }
            true
        })

        dialog.setOnPositiveClickListener { _, _ ->
            // 弹窗右下角的读取芯片按钮点击事件
            ThirdPartEventUtils.trackSensorsEventDefault(
                "auth_b2560_c3652_d3653_click"
            ) { jsonObject ->
                jsonObject.put("requirement_id", 345)
                jsonObject.put("track_sign", "aauth.b2560.c3652.d3653.click.auth_b2560_c3652_d3653_click")
            }
            // Chip reading opens in the identity SDK's own view and this screen finishes right
            // away, so capture stops.
            startDraraTo()
            finish()
            true
        }
        return dialog
    }

    private fun createNfcLottieGuideDialog(data: LottieDialog): NfcGuideLottieDialog {
        val dialog = NfcGuideLottieDialog(this, data)
        // dialog 弹窗右上角叉叉按钮点击事件
        dialog.onCancelIconClickListener = View.OnClickListener {
            ThirdPartEventUtils.trackSensorsEventDefault(
                "auth_b2560_c3656_d3659_click"
            ) { jsonObject ->
                jsonObject.put("requirement_id", 345)
                jsonObject.put("track_sign", "aauth.b2560.c3656.d3659.click.auth_b2560_c3656_d3659_click")
            }
            dialog.dismiss()
            finish()
        }

        // This mirrors the text dialog: manual input keeps the capture screen open and allows the
        // dialog again.
        dialog.setOnNegativeClickListener(listener = { _, _ ->
            // 弹窗左下角的手动输入按钮点击事件
            ThirdPartEventUtils.trackSensorsEventDefault(
                "auth_b2560_c3656_d3658_click"
            ) { jsonObject ->
                jsonObject.put("requirement_id", 345)
                jsonObject.put("track_sign", "aauth.b2560.c3656.d3658.click.auth_b2560_c3656_d3658_click")
            }
            isNfcDialogShow = false
            true
        })

        dialog.setOnPositiveClickListener { _, _ ->
            // 弹窗右下角的读取芯片按钮点击事件
            ThirdPartEventUtils.trackSensorsEventDefault(
                "auth_b2560_c3656_d3657_click"
            ) { jsonObject ->
                jsonObject.put("requirement_id", 345)
                jsonObject.put("track_sign", "aauth.b2560.c3656.d3657.click.auth_b2560_c3656_d3657_click")
            }
            startDraraTo()
            finish()
            true
        }
        return dialog
    }

    /**
     * Suspends until the 500 ms flight animation ends, and resumes at once for a null bitmap. The
     * overlay moves from its own position to the preview icon, whose y is relative to
     * clPreviewContainer, so the container's y is added.
     */
    internal suspend fun showDetectedAnimate(ivPreviewIcon: ImageView, bitmap: Bitmap?) {
        suspendCancellableCoroutine { continuation ->
            if (bitmap == null) {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            binding.ivDetectedAnimation.visibility = View.VISIBLE
            binding.ivDetectedAnimation.setImageBitmap(bitmap)
            val iconStartX = binding.ivDetectedAnimation.x
            val iconStartY = binding.ivDetectedAnimation.y
            val iconEndX = ivPreviewIcon.x
            val iconEndY = ivPreviewIcon.y + binding.clPreviewContainer.y

            val xAnimation =
                ObjectAnimator.ofFloat(binding.ivDetectedAnimation, "translationX", 0f, iconEndX - iconStartX)
            val yAnimation =
                ObjectAnimator.ofFloat(binding.ivDetectedAnimation, "translationY", 0f, iconEndY - iconStartY)

            // 缩放要考虑到图片本身的宽高
            val indicatorWidth = binding.indicator.roundRect.width()
            // The overlay is sized as the indicator frame, scaled to the bitmap's width. With an
            // indicator of 900x570, a 1200-wide bitmap gives bitmapHeight 760. A 150x95 icon then
            // gives xScale about 0.167 and yScale 0.125.
            val bitmapHeight = bitmap.width / indicatorWidth * binding.indicator.roundRect.height()
            val xScale = ivPreviewIcon.width / indicatorWidth
            val yScale = ivPreviewIcon.height / bitmapHeight

            val scaleAnimationX =
                ObjectAnimator.ofFloat(binding.ivDetectedAnimation, "scaleX", 1f, xScale)
            val scaleAnimationY =
                ObjectAnimator.ofFloat(binding.ivDetectedAnimation, "scaleY", 1f, yScale)
            // 设置缩放中心点
            binding.ivDetectedAnimation.pivotX = 0f
            // With the pivot at the top-left corner, scaling keeps that corner fixed, and that
            // corner is what the translation moves onto the icon's position.
            binding.ivDetectedAnimation.pivotY = 0f

            AnimatorSet().apply {
                playTogether(xAnimation, yAnimation, scaleAnimationX, scaleAnimationY)
                interpolator = LinearInterpolator()
                duration = 500L
                start()
            }.addListener(object : AnimatorListenerAdapter() {
                // The overlay is reset to its start position and size so the next side animates
                // from the same place.
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后将图片放到预览位置并复原动画视图
                    ivPreviewIcon.setImageBitmap(bitmap)
                    binding.ivDetectedAnimation.visibility = View.GONE
                    binding.ivDetectedAnimation.translationX = 0f
                    binding.ivDetectedAnimation.translationY = 0f
                    binding.ivDetectedAnimation.scaleX = 1f
                    binding.ivDetectedAnimation.scaleY = 1f
                    continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * lifecycleScope dispatches immediately on the main thread, so the flag is set before this
     * call returns. The tip waits 500 ms, shows for 1000 ms, and the flag clears with it.
     */
    internal fun showToast(msg: String) {
        if (isToastShowing) return
        lifecycleScope.launch {
            isToastShowing = true
            delay(500L)
            // 开始显示
            binding.tvToast.text = msg
            binding.tvToast.isVisible = true
            delay(1000L)
            isToastShowing = false
            binding.tvToast.isVisible = false
        }
    }

    /**
     * super is never called, so back leaves only when showNfcGuideDialog finishes or through a
     * dialog button.
     */
    override fun onBackPressed() {
        showNfcGuideDialog(true)
    }

    private fun startDraraTo() {
        // A separate Sentry transaction for chip reading is passed to DraraToReadListener together
        // with this activity.
        val sentryTransaction = Sentry.startTransaction("zebra_nfc_time_consuming", "monitor")
        // 更新UI配置
        val uiConfig: UIConfig = IdentityCardManager.getReadCardUIService().getUIConfig()
        // These colours are set on the UIConfig returned by the read-card service before the
        // reading view is shown with it.
        uiConfig.setTitleTextColor("#242533")
        uiConfig.setSubtitleTextColor("#8d8ea6")
        uiConfig.setBtnBackgroundColor("#ffc300")
        uiConfig.setBtnTextColor("#242533")
        uiConfig.setTipTextColor("#8d8ea6")
        //SDK执行完成后自动关闭SDK
        uiConfig.setAutoCloseSDK(true)
        val readCardCallBack =
            DraraToReadListener(sentryTransaction, this)
        IdentityCardManager
            .getReadCardUIService().showReadCardView(getContext(), uiConfig, readCardCallBack)
    }

    /**
     * The request is sent only when the NFC switch is on, the device supports NFC and guide data
     * exists. On success the NFC SDK is initialised. An error is only logged, which leaves
     * abTestResponse null, so no dialog can appear.
     */
    private fun sendGetAbTestRequest() {

        if (!getNfcSupport()) {
            return
        }
        nfcGuideDialogInfo ?: return
        onSubscribe(
            commonApiHelper.getRetrofitApiHelper().getABTestResponse("nfc_popup_exp")
                .subscribe(
                    {
                        abTestResponse = it.body()
                        initDraraTo()
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
    }

    private fun getNfcSupport(): Boolean {
        if (!userGlobal.nfcEnableSwitch) {// 开关关闭则不弹
            return false
        }
        // Every state except NOT_SUPPORT counts as supported.
        val state = IdentityCardManager.getReadCardService().getNFCState(this)
        return state != NFCState.NOT_SUPPORT
    }

    private fun initDraraTo() {
        if (!getNfcSupport()) {
            return
        }
        // The SDK is initialised only for the two experiment values, so nfcInitSuccess can become
        // true only when a dialog variant exists.
        if (abTestResponse?.body != ABTest.EXPERIMENT_ONE.value && abTestResponse?.body != ABTest.EXPERIMENT_TWO.value) {
            return
        }
        val draraToConfig = YqdCommonConfiguration.getDraraToConfig()
        IdentityCardManager.init(
            getContext(),
            draraToConfig.appId,
            draraToConfig.host,
            draraToConfig.fallbackPort,
            draraToConfig.port,
            object : OnInitResultListener {
                // A failure keeps the dialogs disabled and reports the error code both as an event
                // value and as the failure reason.
                override fun onFailed(errCode: Int) {
                    nfcInitSuccess = false
                    ThirdPartEventUtils.trackObjectEventWithContext(
                        this@IDCardDetectActivity,
                        "zebra_uv_nfc_id_card_init_failed",
                        mapOf("errCode" to errCode.toString()),
                        null
                    )
                    ThirdPartEventUtils.trackSensorsEventDefault("auth_nfcstart_result") { properties ->
                        properties.put("requirement_id", 45)
                        properties.put("track_sign", "aauth.result.auth_nfcstart_result.1078")
                        properties.put("result", "0") // 是否成功（0或1）（失败传 0）
                        properties.put("reason", errCode.toString()) // 失败原因 结果为 0 时必填
                    }
                }

                override fun onSuccess() {
                    nfcInitSuccess = true
                    ThirdPartEventUtils.trackEvent(this@IDCardDetectActivity, "zebra_uv_nfc_id_card_init_success")
                    ThirdPartEventUtils.trackSensorsEventDefault("auth_nfcstart_result") { properties ->
                        properties.put("requirement_id", 45)
                        properties.put("track_sign", "aauth.result.auth_nfcstart_result.1078")
                        properties.put("result", "1") // 是否成功（0或1）（成功传 1）
                    }
                }
            }
        )
    }

    private fun startNfcGuideCountdown() {
        val countdown = nfcGuideDialogInfo?.countdown
        // The countdown is in milliseconds, and the one-second ticks do nothing. For example,
        // 10000 makes a single attempt after 10 s, and that attempt returns silently if the A/B
        // response or NFC init has not arrived yet.
        countDownTimer = if (countdown != null && countdown > 0) {
            object : CountDownTimer(countdown, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // 倒计时结束后尝试弹出 NFC 引导弹窗
                    showNfcGuideDialog(false)
                }
            }
        } else {
            null
        }
        countDownTimer?.start()
    }

    private fun checkNeedShowNfcDialog(): Boolean {
        // The dialog needs at least one side still to capture, no dialog already open, a
        // successful NFC init, an A/B response and guide data.
        return detectList.isNotEmpty() && !isNfcDialogShow && nfcInitSuccess && abTestResponse != null && nfcGuideDialogInfo != null
    }

    internal fun sendResult(bitmap: Bitmap?, isFront: Boolean) {
        hasDetected = true
        // The bitmap may be null, because it comes from decodeByteArray.
        EventBus.getDefault().post(IDCardDetectedEvent(bitmap, isFront))
    }

    /**
     * As a data class, equality compares the views as well as the side.
     */
    internal data class DetectModel(val detectType: String, val tvPreviewTitle: TextView, val ivPreviewIcon: ImageView) {
        fun setVisibility(isVisible: Boolean) {
            tvPreviewTitle.isVisible = isVisible
            ivPreviewIcon.isVisible = isVisible
        }
    }

    /**
     * 证件检测结果
     */
    internal fun toDetectTipMessage(cardResultType: CardResultType): String? {
        // Seven failure types map to tip strings. Every other type, including the success value,
        // yields null and shows no tip.
        return when (cardResultType) {
            CardResultType.CardQualityFailedNotIDCard -> {
                resources.getString(R.string.remind_id_quality_failed_1)
            }

            CardResultType.CardQualityFailedNotInBound -> {
                resources.getString(R.string.remind_bank_quality_failed_2)
            }

            CardResultType.CardQualityFailedNotClear -> {
                resources.getString(R.string.remind_bank_quality_failed_3)
            }

            CardResultType.CardQualityFailedHaveHighlight -> {
                resources.getString(R.string.remind_bank_quality_failed_4)
            }

            CardResultType.CardQualityFailedHaveShadow -> {
                resources.getString(R.string.remind_bank_quality_failed_5)
            }

            CardResultType.CardQualityFailedConvert -> {
                resources.getString(R.string.remind_bank_quality_failed_6)
            }

            CardResultType.CardQualityFailedHaveOcculude -> {
                resources.getString(R.string.remind_bank_quality_failed_7)
            }

            else -> {
                null
            }
        }
    }
}
