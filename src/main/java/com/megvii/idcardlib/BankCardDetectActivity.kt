/*
 * Streams camera preview frames into a bank-card quality detector and hands back the first frame
 * that passes, or an image the user picks from storage instead. onCreate starts a tracing span,
 * reads an optional detection config from the intent, wires up the views, then loads a license and
 * initializes MegCardDetectManager. Once the TextureView surface exists, the camera opens, the
 * preview is transformed to fill the view, and each preview frame is offered to a one-slot flow. A
 * coroutine takes the first frame the detector accepts, or shows a hint for each rejected frame.
 * The chosen bitmap is posted on EventBus as a copy and the activity finishes.
 */
package com.megvii.idcardlib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.view.TextureView
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.lanvano.supertoolkit.contract.PickImageContact
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.lanvano.supertoolkit.widgets.StatusBarCompat
import com.megvii.idcardlib.event.EventBankCardImageGetSuccess
import com.megvii.idcardlib.model.OcrDetectConfig
import com.megvii.idcardlib.util.IBankCardDetectCamera
import com.megvii.idcardlib.util.RotaterUtil
import com.megvii.idcardlib.view.BankCardDetectIndicator
import com.megvii.megcardquality.MegCardDetectManager
import com.megvii.megcardquality.bean.CardDetectConfig
import com.megvii.megcardquality.bean.CardResultType
import com.megvii.megcardquality.bean.ImageType
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.annotation.TrackPage
import com.selberio.statistics.models.PageEventType

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

import org.greenrobot.eventbus.EventBus

@TrackPage
class BankCardDetectActivity : AppCompatActivity(), TextureView.SurfaceTextureListener,
    Camera.PreviewCallback {

    /**
     * Each view is looked up on first use, so these must not be touched before setContentView in
     * onCreate; the !! throws if the layout lacks the id.
     */
    private val tvScanTips by lazy { findViewById<TextView>(R.id.tv_scan_tips)!! }
    private val tvBottomTips by lazy { findViewById<TextView>(R.id.tv_bottom_tip)!! }
    private val textureView by lazy { findViewById<TextureView>(R.id.texture_view)!! }
    private val cardDetectIndicator by lazy { findViewById<BankCardDetectIndicator>(R.id.indicator)!! }
    private val tvRightMenu by lazy { findViewById<TextView>(R.id.tv_right_menu)!! }
    private val ivFlashLight by lazy { findViewById<ImageView>(R.id.iv_flashlight)!! }
    private val btnNavigation by lazy { findViewById<ImageView>(R.id.btn_navigation)!! }

    // 扫描检测参数
    private val detectConfig = CardDetectConfig()
    /**
     * After RotaterUtil.rotate the detector is given cameraHeight then cameraWidth, so cameraWidth
     * and cameraHeight describe the frame before rotation.
     */
    private val iCamera = IBankCardDetectCamera(true)
    /**
     * Filled on the main thread in adjustTextureViewFillTheScreen and read on Dispatchers.Default
     * in detectHighQualityFrame; it holds coordinates in the rotated frame, not in view pixels.
     */
    private val cardDetectRect = RectF()  // 检测扫描的指定区域

    /**
     * The torch state lives only here; toggleFlashLight flips it rather than reading the mode back
     * from the camera.
     */
    private var flashLightOn = false
    /**
     * Started at the top of onCreate before anything can call sendResultAndFinish; it is finished
     * as OK on a result and as CANCELLED in onDestroy.
     */
    private lateinit var timeConsumingSpan: ISpan

    /**
     * Intent extra key whose value is read as an OcrDetectConfig in applyDetectConfig.
     */
    companion object{
        const val BANK_CARD_DETECT_CONFIG = "bankCardDetectConfig"
    }

    /**
     * Runs with whatever Uri the picker contract returns and, whatever decodeSampledUri gives
     * back, always posts it and finishes the screen.
     */
    private val imageResultCallback = { uri: Uri? ->
        val bitmap = BitmapUtil.decodeSampledUri(1080, uri, this)
        sendResultAndFinish(bitmap)
    }
    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started.
     */
    private val openImageLauncher = registerForActivityResult(PickImageContact(), imageResultCallback)

    /**
     * With replay 0, one extra slot and DROP_OLDEST, tryEmit from the camera callback never
     * blocks: if frames A, B and C arrive while one frame is being detected, only C waits.
     */
    private var cameraFrameFlow = MutableSharedFlow<ByteArray>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * mapNotNull runs in the collector's coroutine, so frames are checked one at a time and
     * rejected frames (null) are skipped.
     */
    private val ocrResultFlow: Flow<Bitmap> = cameraFrameFlow
        .mapNotNull { detectHighQualityFrame(it) }

    /**
     * 计算扫描区域，TextureView是满屏铺满的，OCR检测需要使用扫描指示框去裁剪
     * 最后是获取一个扫描指示框在TextureView中的相对的位置
     */
    private fun adjustTextureViewFillTheScreen() {
        cardDetectRect.set(cardDetectIndicator.roundRect)
        // 根据 TextureView 和相机预览的方向对图像进行缩放
        val scaleX = iCamera.cameraHeight.toFloat() / textureView.width
        val scaleY = iCamera.cameraWidth.toFloat() / textureView.height

        // The first scale gives the stretched texture the frame's own proportions before the fill
        // scale is applied.
        val matrix = Matrix().apply {
            postScale(scaleX, scaleY)
        }

        // 为了铺满整个TextureView，计算额外缩放比例，中心对称偏移；
        val scale = IBankCardDetectCamera.getScaleRatio(textureView.width,
            textureView.height, iCamera.cameraWidth, iCamera.cameraHeight)
        // How far the scaled frame overshoots the view; subtracting half of each keeps the crop
        // centred.
        val widthDifference = iCamera.cameraHeight * scale - textureView.width
        val heightDifference = iCamera.cameraWidth * scale - textureView.height

        val matrixValues = Matrix().apply {
            postScale(scale, scale)
            postTranslate(-(widthDifference / 2), -(heightDifference / 2))
        }

        // The view gets both steps, but only the fill step is inverted below, so the indicator
        // rectangle ends up in the cameraHeight by cameraWidth space of the rotated frame.
        matrix.postConcat(matrixValues)

        // 设置TextureView 标准缩放
        textureView.setTransform(matrix)

        val inverse = Matrix()
        matrixValues.invert(inverse)
        inverse.mapRect(cardDetectRect)
    }

    private fun applyDetectConfig() {
        // With no extra, the defaults of CardDetectConfig stay in force.
        val config = intent.getSerializableExtra(BANK_CARD_DETECT_CONFIG) as OcrDetectConfig? ?: return

        detectConfig.setIsTargetCard(config.isTargetCard)
        detectConfig.inBound = config.inBound
        detectConfig.setIgnoreInbound(config.isIgnoreInbound)
        detectConfig.clear = config.clear
        detectConfig.setIgnoreHighlight(config.isIgnoreHighlight)
        detectConfig.highlightThreshold = config.highlightThreshold
        detectConfig.setIgnoreShadow(config.isIgnoreShadow)
        detectConfig.shadowThreshold = config.shadowThreshold
    }

    /**
     * The rotation and detection run on Dispatchers.Default; the tip text is set after withContext
     * returns, back on the collector's dispatcher, which for lifecycleScope is the main thread.
     */
    private suspend fun detectHighQualityFrame(byteArray: ByteArray): Bitmap? {
        val result = withContext(Dispatchers.Default) {
            val dataTmp = RotaterUtil.rotate(
                byteArray, iCamera.cameraWidth,
                iCamera.cameraHeight, iCamera.getCameraAngle(this@BankCardDetectActivity)
            )
            MegCardDetectManager.getInstance().cardDetect(
                dataTmp, iCamera.cameraHeight, iCamera.cameraWidth,
                ImageType.MegCard_ImageType_NV21, Rect().also { cardDetectRect.roundOut(it) }
            )
        }
        var bitmap: Bitmap? = null
        // A frame counts only when an attribute is present and the type is CardQualityFailedNONE;
        // if decodeByteArray cannot decode the bytes it returns null and the frame is skipped.
        if (result.cardAttribute != null && result.cardResultType == CardResultType.CardQualityFailedNONE) {
            val img = result.cardImage
            bitmap = BitmapFactory.decodeByteArray(img, 0, img.size)
        } else {
            // Types with no hint, or an empty hint, leave the previous tip on screen.
            result.cardResultType?.toDetectTipMessage()?.let {
                if (it.isNotEmpty()) tvScanTips.text = it
            }
        }
        return bitmap
    }

    private fun initData() {
        val licenseData = resources.openRawResource(R.raw.meg_bankcard).use {
            // A read failure is turned into an empty array, so the outcome is left to init.
            runCatching { it.readBytes() }.getOrDefault(ByteArray(0))
        }
        val initResult = MegCardDetectManager.getInstance().init(this, detectConfig, licenseData)
        // On failure nothing collects the flow, so frames emitted with no subscriber are discarded
        // and only the picker can end the screen.
        if (initResult.cardResultType != CardResultType.CardQualityFailedNONE) {
            BaseUtils.showToastNow(this, "检测器初始化失败")
            return
        }
        lifecycleScope.launch {
            // first() stops collecting after one bitmap, and lifecycleScope cancels the wait if
            // the activity is destroyed.
            val ocrResult = ocrResultFlow.first()
            sendResultAndFinish(ocrResult)
        }
    }

    private fun initView() {
        tvScanTips.text = "将银行卡正面对准此区域"
        tvBottomTips.text = getString(R.string.bank_card_detect_privacy_tips,
            getString(R.string.APP_NAME))
        // The camera is not opened here but in onSurfaceTextureAvailable, once the surface exists.
        textureView.surfaceTextureListener = this

        tvRightMenu.setOnClickListener{
            openPickImage()
        }
        ivFlashLight.setOnClickListener {
            toggleFlashLight()
        }
        btnNavigation.setOnClickListener {
            finish()
        }

        StatusBarCompat.setStatusBarColor(this, R.color.c_f0f2fa)
    }

    private fun openPickImage() {
        try {
            // The picker contract takes no input; a failure to launch is reported to the user
            // instead of crashing.
            openImageLauncher.launch(null)
        } catch (e: Exception) {
            BaseUtils.showToastNow(this, "图片选择失败，请重新选择或扫描识别")
        }
    }

    private fun sendResultAndFinish(bitmap: Bitmap?) {
        timeConsumingSpan.finish(SpanStatus.OK)
        // The event carries an immutable copy, or null when no bitmap was obtained.
        val imageGetSuccessEvent = EventBankCardImageGetSuccess(bitmap?.copy(bitmap.config!!, false))
        EventBus.getDefault().post(imageGetSuccessEvent)
        finish()
    }

    /**
     * Maps each detector rejection to its hint string; any other type yields null and no hint.
     */
    private fun CardResultType.toDetectTipMessage(): String? {
        return when (this) {
            CardResultType.CardQualityFailedNotIDCard -> resources.getString(R.string.remind_bank_quality_failed_1)
            CardResultType.CardQualityFailedNotInBound -> resources.getString(R.string.remind_bank_quality_failed_2)
            CardResultType.CardQualityFailedNotClear -> resources.getString(R.string.remind_bank_quality_failed_3)
            CardResultType.CardQualityFailedHaveHighlight -> resources.getString(R.string.remind_bank_quality_failed_4)
            CardResultType.CardQualityFailedHaveShadow -> resources.getString(R.string.remind_bank_quality_failed_5)
            CardResultType.CardQualityFailedConvert -> resources.getString(R.string.remind_bank_quality_failed_6)
            CardResultType.CardQualityFailedHaveOcculude -> resources.getString(R.string.remind_bank_quality_failed_7)
            else -> null
        }
    }

    private fun toggleFlashLight() {
        val parameters: Camera.Parameters? = iCamera.mCamera?.parameters
        // The parameters are read, changed and written back as a whole; with no open camera
        // nothing reaches the hardware.
        parameters?.flashMode = if(flashLightOn) {
            flashLightOn = false
            Camera.Parameters.FLASH_MODE_OFF
        } else {
            flashLightOn = true
            Camera.Parameters.FLASH_MODE_TORCH
        }
        iCamera.mCamera?.parameters = parameters
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Started before super.onCreate so the span exists for every later path.
        timeConsumingSpan = Sentry.startTransaction("zebra_scan_bankcard_time_consuming", "monitor")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_detect)
        // Order matters: the config must be applied before initData hands detectConfig to the
        // detector, and initView needs the layout set just above.
        applyDetectConfig()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeConsumingSpan.finish(SpanStatus.CANCELLED)
        // The camera may already have been closed in onSurfaceTextureDestroyed.
        iCamera.closeCamera()
    }

    override fun onPause() {
        super.onPause()
        AutoTrackHelper.trackPage(this, PageEventType.ON_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        AutoTrackHelper.trackPage(this, PageEventType.ON_RESUME)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Opening first fixes cameraWidth and cameraHeight, which the transform below needs along
        // with the view size.
        val camera = iCamera.openCamera(this@BankCardDetectActivity, textureView.width, textureView.height)
        adjustTextureViewFillTheScreen()
        iCamera.startPreview(textureView.surfaceTexture)
        try {
            // Registering this activity routes each preview frame to onPreviewFrame.
            camera.setPreviewCallback(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        iCamera.closeCamera()
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // do nothing
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (data == null) {
            return
        }
        // Called on the camera callback thread; tryEmit never suspends, and with the overflow
        // policy above it only replaces a waiting frame.
        cameraFrameFlow.tryEmit(data)
    }

}
