/*
 * Runs an identity-card capture page: the user picks or photographs the portrait side and the
 * emblem side, each image is saved to a temp file and sent for OCR, and each result fills the
 * shared idInfo and the on-screen fields. Once both sides succeed, submit checks the name, number
 * and validity dates, confirms the protocol, uploads both images to Qiniu or OSS, then posts
 * idInfo with the upload responses. The view tags of clIdCardFront and clIdCardBack mark which
 * side a pending picker, camera or permission callback belongs to, and are cleared after each.
 * Back press can cache recognized sides locally for a later restore.
 */
package com.lanvano.banana.authentication.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lanvano.banana.R
import com.lanvano.banana.authentication.BananaIDCardInfoCache
import com.lanvano.banana.common.dialog.IdentityCardFileChooserMenuDialog
import com.lanvano.banana.common.dialog.NextIncreaseCreditItemDialog
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.EventRefreshUserInfo
import com.lanvano.banana.models.IdCardQualityConfigResponse
import com.lanvano.banana.models.OcrFailedPopupInfo
import com.lanvano.banana.models.UserGlobal
import com.lanvano.banana.models.request.IdInfoV3
import com.lanvano.banana.models.request.ImageInfo
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.models.response.IncreaseCreditItemInfo
import com.lanvano.banana.models.response.NextIncreaseCreditItemResponse
import com.lanvano.banana.models.response.UploadIdentityInfoResponse
import com.lanvano.banana.modules.auth.BaseAuthActivity
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils
import com.lanvano.banana.utilities.OpenImageDocumentContract
import com.lanvano.generalloanlib.models.FaceIdOcrV3Response
import com.lanvano.generalloanlib.models.FaceIdOcrV3VO
import com.lanvano.generalloanlib.models.FileUploadModel
import com.lanvano.generalloanlib.models.OSSResponse
import com.lanvano.generalloanlib.models.TextPrompt
import com.lanvano.generalloanlib.models.UploadTokenModel
import com.lanvano.generalloanlib.models.UploadTokenResponse
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse
import com.lanvano.generalloanlib.models.response.PopupInfo
import com.lanvano.generalloanlib.models.response.UploadFailedResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.module.oss.OSSException
import com.lanvano.generalloanlib.module.oss.OSSHelper
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.permission.PermissionDialogHelper
import com.lanvano.generalloanlib.permission.PermissionsCallbackHelper
import com.lanvano.generalloanlib.utils.FilePathUtils
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils
import com.lanvano.generalloanlib.utils.buildJsonObject
import com.lanvano.generalloanlib.utils.TextPromptUtils
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqdCommonUtils
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox
import com.lanvano.generalloanlib.widgets.dialog.IdCardNotAroundDialog
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import com.lanvano.supertoolkit.permissiontools.permission.PermissionDenied
import com.lanvano.supertoolkit.permissiontools.permission.PermissionGranted
import com.lanvano.supertoolkit.resourcetools.DeviceUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.megvii.idcardlib.IDCardDetectActivity
import com.megvii.idcardlib.IDCardImageEvent
import com.megvii.idcardlib.IDCardScanActivity
import com.megvii.idcardlib.model.IDCardDetectConfig
import com.megvii.idcardlib.model.IDCardDetectedEvent
import com.megvii.idcardquality.IDCardQualityLicenseManager
import com.megvii.idcardquality.bean.IDCardAttr
import com.megvii.licensemanager.Manager
import com.qiniu.android.storage.persistent.FileRecorder
import com.qiniu.android.storage.UploadManager
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting
import com.caldevio.android.bananalibrary.infrastructure.Logger
import com.selberio.statistics.StatisticsTextWatcher
import com.selberio.statistics.annotation.NonDataTrack
import com.selberio.statistics.autotrack.TrackDataApi
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the default source and the auth scene, and may override the popup, refresh,
 * submit and next-step hooks; everything else in the capture and upload flow is shared here.
 */
abstract class BananaBaseIdentityCardActivity : BaseAuthActivity() {

    companion object {
        /**
         * Source-type tags recorded per side when a pick or scan starts; mapSourceType turns them
         * into the server values SCAN and IMAGE_PICKER.
         */
        const val SOURCE_IMAGE_PICKER = "imagePicker"
        const val SOURCE_SCAN = "scan"
        /**
         * Entrance values compared with source; in this class only ENTRANCE_INCREASE_CREDIT_CENTER
         * changes behaviour: button text, upload-response handling and which dialog back press
         * shows.
         */
        const val ENTRANCE_INCREASE_CREDIT_CENTER = "INCREASE_CREDIT_CENTER"
        const val ENTRANCE_REFRESH = "REFRESH"
        const val ENTRANCE_APPLY_CREDIT = "APPLY_CREDIT"
        const val ENTRANCE_PRE_CREDIT_AUTH = "PRE_CREDIT_AUTH"
        const val ENTRANCE_PRE_CREDIT_SUPPLEMENT = "PRE_CREDIT_SUPPLEMENT"
        /**
         * Intent extra keys read in handleIntent.
         */
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SKIP_SHOW_RETAIN_DIALOG = "skipShowRetainDialog"

        /**
         * OCR httpCode values that handleFaceIdResult turns into specific messages; any other
         * non-200 code gets the generic failure text.
         */
        private const val HTTP_BAD_REQUEST = 400
        private const val HTTP_PAYLOAD_TOO_LARGE = 413
    }

    /**
     * Injected by the router, then overwritten in handleIntent from EXTRA_SOURCE or
     * getDefaultSource(); it is sent with the uploads and with most tracking events.
     */
    @JvmField
    @Autowired
    var source : String? = null

    /**
     * When true, back press finishes right after the cache step, with no retain or auth-back
     * dialog.
     */
    @JvmField
    @Autowired
    var skipShowRetainDialog : Boolean = false

    // 代码设置勾选状态时为 true，避免触发勾选埋点
    private var isProtocolUpdating = false

    private var ocrFailedPopupInfo: OcrFailedPopupInfo? = null

    /**
     * Enabled only when frontCaptured and backCaptured are both true; every success and failure
     * path for a side recomputes it.
     */
    @BindView(R.id.btn_next_step)
    lateinit var btnNextStep: Button


    @BindView(R.id.cb_protocol)
    lateinit var cbProtocol: MarkdownCheckBox

    @BindView(R.id.cl_id_card_back)
    lateinit var clIdCardBack: ConstraintLayout

    @BindView(R.id.cl_id_card_front)
    lateinit var clIdCardFront: ConstraintLayout

    @BindView(R.id.et_id_name)
    lateinit var etIdName: EditText

    /**
     * Raw OCR objects per side, serialized into the identity upload and into the local cache; they
     * are set in fillFrontIdInfo/fillBackIdInfo and nulled when that side is shown as failed.
     */
    private var frontFaceIdResult: FaceIdOcrV3VO? = null
    private var backFaceIdResult: FaceIdOcrV3VO? = null

    @BindView(R.id.iv_id_card_back)
    lateinit var ivIdCardBack: ImageView

    @BindView(R.id.iv_id_card_front)
    lateinit var ivIdCardFront: ImageView

    @BindView(R.id.iv_watermark_back)
    lateinit var ivWatermarkBack: ImageView

    @BindView(R.id.iv_watermark_front)
    lateinit var ivWatermarkFront: ImageView

    /**
     * Pre-incremented in uploadIdentityInfo and reset to 0 on each submit, so the first request of
     * a submit sends 1.
     */
    private var uploadAttemptCount = 0   // 上传次数

    @BindView(R.id.ll_id_expired_date)
    lateinit var llIdExpiredDate: LinearLayout

    @BindView(R.id.ll_id_name)
    lateinit var llIdName: LinearLayout

    @BindView(R.id.ll_id_number)
    lateinit var llIdNumber: LinearLayout

    @BindView(R.id.ll_verify_result)
    lateinit var llVerifyResult: LinearLayout

    @BindView(R.id.tb_modify_name)
    lateinit var tbModifyName:ToggleButton

    @BindView(R.id.tv_id_card_head_explain)
    lateinit var tvHeadExplain: TextView

    @BindView(R.id.tv_id_expired_date)
    lateinit var tvIdExpiredDate: TextView

    @BindView(R.id.tv_id_number)
    lateinit var tvIdNumber: TextView

    @BindView(R.id.tv_not_around)
    lateinit var tvNotAround: TextView

    @BindView(R.id.tv_upload_back)
    lateinit var tvUploadBack: TextView

    @BindView(R.id.tv_upload_front)
    lateinit var tvUploadFront: TextView

    @BindView(R.id.tv_verify_result_back)
    lateinit var tvVerifyResultBack: TextView

    @BindView(R.id.tv_verify_result_front)
    lateinit var tvVerifyResultFront: TextView

    /**
     * Per-side recognition flags; they gate the next button, decide which side retakeCapture
     * targets, and decide whether saveIdCardCache stores that side.
     */
    private var frontCaptured = false// 正面和反面是否识别成功
    private var backCaptured = false

    /**
     * Set on the IO thread when the scan license check succeeds; with it the in-app scanner path
     * is used, without it the system camera.
     */
    private var continuousTakeEnabled = false

    /**
     * Source type copied from frontSourceType/backSourceType at the moment a side succeeds; mapped
     * into idInfo.frontSource/backSource on upload and stored in the cache.
     */
    private var frontEntranceType: String? = null
    private var backEntranceType: String? = null

    /**
     * Set when the user starts a pick or scan for the back, before recognition; read for tracking
     * and copied into backEntranceType on success.
     */
    private var backSourceType: String? = null

    /**
     * Target file of the system camera; set in launchTakePhoto and emptied after each camera
     * result.
     */
    private var takePicturePath = ""

    /**
     * Quality settings fetched in initData; while null, startIdCardScan passes no config to either
     * scanner.
     */
    private var idCardQualityConfig: IdCardQualityConfigResponse? = null

    /**
     * Collects OCR fields from both sides, the edited name and the upload keys; serialized whole
     * in uploadIdentityInfo.
     */
    private var idInfo = IdInfoV3()
    /**
     * Created in init; onDestroy and both camera permission callbacks use it, so init must run
     * before any of them.
     */
    private lateinit var permissionsCallbackHelper: PermissionsCallbackHelper
    /**
     * Local image files per side: uploaded on submit and moved into the cache directory by
     * saveIdCardCache.
     */
    private var frontImagePath: String? = null
    private var backImagePath: String? = null
    /**
     * Set when the user starts a pick or scan for the front, before recognition; read for tracking
     * and copied into frontEntranceType on success.
     */
    private var frontSourceType: String? = null

    /**
     * String forms of each upload response; cleared before each submit batch, also appended to by
     * failed-image uploads, and sent with the identity info.
     */
    private val uploadResults = arrayListOf<String>()

    /**
     * Passed to retry(), so each image gets one first try plus up to three retries, four attempts
     * in total.
     */
    private val maxRetryPerImage = 3    // 上传同一张图片最大重试次数
    /**
     * Budget for uploading images that failed OCR; the server value returned in reportFailedUpload
     * replaces it, otherwise it is decremented there.
     */
    private var leftUploadTimes = 1  // 剩余上送次数，默认1次

    /**
     * 系统图片选择器的回调处理
     */
    private val imageResultCallback: (Uri?) -> Unit = { uri ->
        val bitmap = BitmapUtil.decodeSampledUri(1080, uri, this)
        if (bitmap == null) {
            // Shared by both picker launchers; this branch runs when decoding the chosen URI with
            // the 1080 size argument gives no bitmap.
            BaseUtils.showToast(this, "身份证照片获取失败，请重新选择")
        } else {
            // 设置图片来源类型为选择器
            if (clIdCardFront.tag == true) {
                frontSourceType = SOURCE_IMAGE_PICKER
            } else if (clIdCardBack.tag == true) {
                backSourceType = SOURCE_IMAGE_PICKER
            } else {
                // 默认为正面
                frontSourceType = SOURCE_IMAGE_PICKER
            }

            // isTakeFront is read from the front tag before the tags are cleared below; the OCR
            // side, not this flag, decides which slot a successful result fills.
            processIdCard(bitmap, clIdCardFront.tag == true)
        }
        clIdCardBack.tag = false
        clIdCardFront.tag = false
    }

    // 文件选择器的结果注册（备用方案）
    private val openDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(), imageResultCallback
    )

    // 图片选择器的结果注册（优先使用）
    private val imagePickerLauncher = registerForActivityResult(
        OpenImageDocumentContract(), imageResultCallback
    )

    /**
     * On success the photo already written to takePicturePath is decoded and recognized for the
     * side flagged by the front tag; either way both tags and the path are reset so a later
     * callback cannot reuse them.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            handleTakenPhoto(takePicturePath, clIdCardFront.tag == true)
        } else {
            BaseUtils.showToast(this, "未识别到拍摄的照片，请重新拍照")
        }
        clIdCardFront.tag = false
        clIdCardBack.tag = false
        takePicturePath = ""
    }

    /**
     * 调用系统的图片选择器选择图片
     */
    private fun openImagePicker() {
        // Tries the image-only picker contract first and falls back to the generic open-document
        // picker if launching throws; if both throw, the user sees a toast and the exception is
        // reported.
        try {
            imagePickerLauncher.launch(arrayOf("image/*"))
        } catch (e: Exception) {
            // 如果无法打开，尝试使用 OpenDocument
            try {
                openDocumentLauncher.launch(arrayOf("image/*"))
            } catch (e: Exception) {
                BaseUtils.showToast(this, "图片上传失败，请重新选择或拍照识别")
                AlmerixCrashReportUtils.reportException(e)
            }
        }
    }

    /**
     * 显示图片选择器菜单
     */
    private fun showIdCardChooser() {
        // The menu cannot be dismissed by touch or back; the camera option goes through the
        // runtime permission request and ends in cameraPermissionGranted or
        // cameraPermissionDenied, the file option opens the picker, and cancel clears the side
        // tags set by the card click.
        val dialog = IdentityCardFileChooserMenuDialog(this)
        dialog.setCameraListener(object : View.OnClickListener {
            @NonDataTrack
            override fun onClick(v: View?) {
                trackPageComponentEvent("zebra_uv_home_id_card_verify_scan_action")
                PermissionDialogHelper.requestPermissionsForActivity(
                    this@BananaBaseIdentityCardActivity,
                    "ID_IDENTIFY",
                    *permissionsCallbackHelper.getPermissionArray()
                )
            }
        })
        dialog.setSelectFileListener(object : View.OnClickListener {
            @NonDataTrack
            override fun onClick(v: View?) {
                trackPageComponentEvent("zebra_uv_home_id_card_verify_image_picker_action")
                openImagePicker()
            }
        })
        dialog.setCancelListener {
            trackPageComponentEvent("zebra_uv_id_card_verify_picker_cancel_action")
            clIdCardFront.tag = false
            clIdCardBack.tag = false
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        trackPageComponentEvent("zebra_uv_dialog_identity_card_choose_menu_show")
    }

    /**
     * Attaches the page source to each chooser-menu event.
     */
    private fun trackPageComponentEvent(componentId: String) {
        val data = buildJsonObject {
            "source" addString source }

        ThirdPartEventUtils.trackObjectEventWithContext(
            this,
            componentId,
            data,
            userGlobal.eventUserStatus
        )
    }

    /**
     * Only 8-character values are split into year.month.day; others pass through, so "20200101"
     * and "20300101" give "2020.01.01-2030.01.01", while "20200101" and "长期" give "2020.01.01-长期".
     */
    private fun formatValidPeriod(validDateStart: String, validDateEnd: String): String {
        var start = validDateStart
        var end = validDateEnd

        // 格式化开始日期
        if (start.length == 8) {
            start = String.format("%s.%s.%s", start.substring(0, 4), start.substring(4, 6), start.substring(6, 8))
        }

        // 格式化结束日期
        if (end.length == 8) {
            end = String.format("%s.%s.%s", end.substring(0, 4), end.substring(4, 6), end.substring(6, 8))
        }

        // 返回格式化后的日期范围
        return "$start-$end"
    }

    /**
     * Cache entries are keyed by invite code, and timestamp holds an absolute expiry in epoch ms.
     */
    private fun restoreCachedInfo() {
        val cache = BananaIDCardInfoCache.loadFromLocal()
        val map = cache.infoMap
        val info = map[userGlobal.inviteCode]
        if (info != null) {
            // A null timestamp counts as 0 and is always before now, so such an entry is removed
            // instead of restored.
            if ((info.timestamp ?: 0L) < System.currentTimeMillis()) {
                //缓存过期了，清空就好了
                BananaIDCardInfoCache.removeCachedInfo(userGlobal.inviteCode)
            } else {
                //尝试进行数据恢复
                restoreBackCache(info.backInfo)
                // Each restore replays the cached OCR through handleFaceIdOcrResult, so flags,
                // fields and the next button end up as after a live recognition.
                restoreFrontCache(info.frontInfo)
            }
        }
    }

    fun trackEvent(context: Context, componentId: String) {
        ThirdPartEventUtils.trackEvent(context, componentId)
    }

    fun trackEventWithData(context: Context, componentId: String, data: Any, userStatus: String?) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            componentId,
            data,
            userStatus
        )
    }

    protected open fun trackCustomEvent(context: Context, componentId: String, data: Any, userStatus: String?) {
        // 默认不处理，子类按需实现
    }

    /**
     * maxCacheTime is in ms; 0, a negative value or no invite code stores nothing. With 600000 the
     * entry expires ten minutes from now.
     */
    private fun saveIdCardCache(maxCacheTime: Long) {
        if (maxCacheTime <= 0L || userGlobal?.inviteCode.isNullOrEmpty()) {
            return
        }

        val cache = BananaIDCardInfoCache.loadFromLocal()
        val info = BananaIDCardInfoCache.IdCardInfo()
        val time = System.currentTimeMillis() + maxCacheTime

        // 处理正面信息
        if (frontCaptured && !frontImagePath.isNullOrEmpty()) {
            val idcardNumber = frontFaceIdResult?.idcard_number?.result

            // The front is stored only with an 18-character ID number; otherwise neither the front
            // info nor a timestamp comes from the front.
            val isIdNumberValid = idcardNumber != null && idcardNumber.length == 18

            // 身份证号合法时才缓存正面信息
            if (isIdNumberValid) {
                val frontInfo = BananaIDCardInfoCache.IDCardFrontInfo()
                frontInfo.ocrResult = frontFaceIdResult
                frontInfo.address = frontEntranceType

                // The image is moved (copy, then delete the original) into the idCardCache files
                // directory under a timestamped name, and the live path is repointed so a later
                // submit still finds the file.
                val imagePath = FilePathUtils.getFilesSubDir(this, "idCardCache").absolutePath +
                        File.separator + System.currentTimeMillis() +
                        "_" + userGlobal.inviteCode + "_front.jpg"

                val file = File(frontImagePath).takeIf { it.exists() }
                file?.let {
                    it.copyTo(File(imagePath), true)
                    it.delete()
                    frontImagePath = imagePath
                }

                // The target path is recorded even when the source file was missing; restore then
                // decodes no bitmap and skips that side.
                frontInfo.imagePath = imagePath
                info.frontInfo = frontInfo
                info.timestamp = time
            }
        }

        // 处理反面信息
        if (backCaptured && !backImagePath.isNullOrEmpty()) {
            val backInfo = BananaIDCardInfoCache.IDCardBackInfo()
            backInfo.ocrResult = backFaceIdResult
            backInfo.validDate = backEntranceType

            val imagePath = FilePathUtils.getFilesSubDir(this, "idCardCache").absolutePath +
                    File.separator + System.currentTimeMillis() +
                    "_" + userGlobal.inviteCode + "_back.jpg"

            val file = File(backImagePath).takeIf { it.exists() }
            file?.let {
                it.copyTo(File(imagePath), true)
                it.delete()
                backImagePath = imagePath
            }

            backInfo.imagePath = imagePath
            info.backInfo = backInfo
            info.timestamp = time
        }

        // 存入缓存并保存
        cache.infoMap[userGlobal.inviteCode] = info

        // The entry replaces any earlier one for this invite code; when neither side qualified its
        // timestamp stays null, and restoreCachedInfo deletes it on the next visit.
        cache.saveToLocal()
    }


    /**
     * Failure view for the front: shows the image with a failed badge and clears the path, the
     * front fields and the OCR object, so a stale recognition cannot be submitted.
     */
    private fun showFrontPreview(imageBitmap: Bitmap) {
        frontImagePath = null
        ivIdCardFront.setImageBitmap(imageBitmap)
        ivWatermarkFront.visibility = View.VISIBLE
        setFailedStatus(tvVerifyResultFront)
        //人像面
        tvUploadFront.visibility = View.GONE
        hideFrontIdFields()
        clearFrontIdInfo(idInfo)
        frontFaceIdResult = null
        frontCaptured = false
        btnNextStep.isEnabled = frontCaptured && backCaptured
    }
    /**
     * Failure view for the back, mirroring showFrontPreview: path, OCR object, back fields and
     * flag are all reset.
     */
    private fun showBackPreview(imageBitmap: Bitmap) {
        backImagePath = null
        backFaceIdResult = null

        ivIdCardBack.setImageBitmap(imageBitmap)
        ivWatermarkBack.visibility = View.VISIBLE
        setFailedStatus(tvVerifyResultBack)
        //反面
        tvUploadBack.visibility = View.GONE
        hideBackIdFields()
        backCaptured = false
        clearBackIdInfo(idInfo)
        btnNextStep.isEnabled = frontCaptured && backCaptured
    }
    /**
     * Resets the front values that fillFrontIdInfo writes for name, birthday, address and number,
     * plus the front result.
     */
    private fun clearFrontIdInfo(idInfo: IdInfoV3) {
        idInfo.name = ""
        idInfo.birthday = ""
        idInfo.address = ""
        idInfo.idNo = ""
        idInfo.frontResult = null
    }
    /**
     * Zero dates make isIdCardValidityValid fail until the back is recognized again.
     */
    private fun clearBackIdInfo(idInfo: IdInfoV3) {
        idInfo.issueAgency = ""
        idInfo.issueDate = 0
        idInfo.expireDate = 0
        idInfo.backResult = null
    }
    /**
     * The result row stays VISIBLE while the front fields show; otherwise it becomes INVISIBLE,
     * which keeps its layout space.
     */
    private fun hideBackIdFields() {
        llIdExpiredDate.visibility = View.GONE
        llVerifyResult.visibility = if (llIdName.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
    private fun hideFrontIdFields() {
        llIdName.visibility = View.GONE
        llIdNumber.visibility = View.GONE
        llVerifyResult.visibility = if (llIdExpiredDate.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
    /**
     * Runs after fillFrontIdInfo; records the source as the front entrance type, stores the path
     * and marks the front captured.
     */
    private fun handleFrontSuccess(path: String, bitmap: Bitmap, source: String?) {
        frontEntranceType = source
        trackVerifySuccess(true, source)
        frontImagePath = path
        ivIdCardFront.setImageBitmap(bitmap)
        ivWatermarkFront.visibility = View.VISIBLE
        setSuccessStatus(tvVerifyResultFront)
        tvUploadFront.visibility = View.GONE
        showIdInfo()
        frontCaptured = true
        btnNextStep.isEnabled = frontCaptured && backCaptured
    }
    private fun showIdInfo() {
        llVerifyResult.visibility = View.VISIBLE
        llIdName.visibility = View.VISIBLE
        llIdNumber.visibility = View.VISIBLE
        etIdName.setText(idInfo.name)
        // 身份证号按 6-8-4 分组显示
        if (idInfo.idNo.length >= 18) {
            // Inserts a space at index 6 and then at 15 (6 + 1 + 8), so "110101199001011234" shows
            // as "110101 19900101 1234"; shorter numbers are shown as they are.
            tvIdNumber.text = idInfo.idNo.replaceRange(6, 6, " ").replaceRange(15, 15, " ")
        } else {
            tvIdNumber.text = idInfo.idNo
        }
    }
    
    /**
     * Shows the dotted range built from validStart/validEnd, which fillBackIdInfo sets.
     */
    private fun showBackValidity() {
        llVerifyResult.visibility = View.VISIBLE
        llIdExpiredDate.visibility = View.VISIBLE

        tvIdExpiredDate.text = formatValidPeriod(idInfo.validStart, idInfo.validEnd)
    }

    /**
     * Final submit: maps both entrance types to server values, then sends the upload responses,
     * idInfo, the attempt number, both raw OCR objects and the page source; the response is
     * handled on the main thread by handleUploadResponse.
     */
    private fun uploadIdentityInfo() {
        idInfo.backSource = mapSourceType(backEntranceType)
        idInfo.frontSource = mapSourceType(frontEntranceType)
        val call = apiHelper.getRetrofitApiHelper().uploadIdentityInfo(
            gson.toJson(uploadResults),
            gson.toJson(idInfo),
            ++uploadAttemptCount,
            gson.toJson(frontFaceIdResult),
            gson.toJson(backFaceIdResult),
            source)
        call?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : YqdObserver<UploadIdentityInfoResponse>(this) {
            override fun onSuccess(response: UploadIdentityInfoResponse) {
                handleUploadResponse(response)
            }
        })
    }

    /**
     * 上报七牛上传失败的图片信息，并更新剩余上送次数
     * @param qiniuFileKey 七牛图片的 key
     */
    private fun reportFailedUpload(qiniuFileKey: String?, isTakeFront: Boolean) {
        // Runs after a failed-OCR image has reached Qiniu; the server's leftUploadTimes replaces
        // the local budget, while a null body or an error lowers it by one, and
        // handleRecognitionFailure stops uploading once it reaches 0.
        val request = ImageInfo()
        request.key = qiniuFileKey
        request.isFront = isTakeFront
        request.imageSource = if (isTakeFront) mapSourceType(frontSourceType) else mapSourceType(backSourceType)
        request.source = source

        val imageInfo = mapOf("imageInfo" to request)
        val call = apiHelper.getRetrofitApiHelper().uploadFailedIdentityInfo(imageInfo)
        call?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : YqdObserver<UploadFailedResponse>(this) {
            override fun onSuccess(response: UploadFailedResponse?) {
                val body = response?.body
                if (body != null) {
                    // 更新上送次数
                    leftUploadTimes = body.leftUploadTimes
                } else {
                    // 计数减 1
                    leftUploadTimes--
                }
            }

            override fun handleError(throwable: Throwable?, response: UploadFailedResponse?) {
                super.handleError(throwable, response)
                // 计数减 1
                leftUploadTimes --
            }

            override fun shouldNotifyCallBack(): Boolean {
                return false
            }

        })
    }
    /**
     * Sent once per successful recognition, cache restores included, with the side and both source
     * values.
     */
    private fun trackVerifySuccess(isFront: Boolean, sourceType: String?) {
        val eventData = buildJsonObject {
            "type" addString sourceType
            "isFront" addBoolean isFront
            "source" addString source }

        trackEventWithData(
            this,
            "zebra_uv_home_id_card_verify_success",
            eventData,
            userGlobal.eventUserStatus
        )
    }

    /**
     * The type field follows the side the user chose, not the side OCR reported.
     */
    private fun trackVerifyFailed(reason: String, isFront: Boolean) {
        val eventData = buildJsonObject {
            "type" addString if (isFront) frontSourceType else backSourceType
            "isFront" addBoolean isFront
            "errorMsg" addString reason
            "source" addString source }

        trackEventWithData(
            this,
            "zebra_uv_home_id_card_verify_failed",
            eventData,
            userGlobal.eventUserStatus
        )
    }
    /**
     * The name keeps only characters accepted by isChineseCharacter and the middle dot; the
     * birthday joins its parts with underscores, e.g. 1990, 01 and 01 give "1990_01_01"; missing
     * fields become empty strings.
     */
    private fun fillFrontIdInfo(faceIdResponse: FaceIdOcrV3VO) {
        frontFaceIdResult = faceIdResponse

        idInfo.name = filterChineseName(faceIdResponse.name?.result ?: "")
        idInfo.sex = faceIdResponse.gender?.result ?: ""
        idInfo.nation = faceIdResponse.nationality?.result ?: ""

        val year = faceIdResponse.birth_year?.result ?: ""
        val month = faceIdResponse.birth_month?.result ?: ""
        val day = faceIdResponse.birth_day?.result ?: ""
        idInfo.birthday = "${year}_${month}_${day}"

        idInfo.address = faceIdResponse.address?.result ?: ""
        idInfo.idNo = faceIdResponse.idcard_number?.result ?: ""
        idInfo.frontResult = faceIdResponse.result.toString()
    }
    /**
     * Dates are parsed as yyyyMMdd into epoch ms. A non-date end such as "长期" throws after
     * issueDate has been set, so this call leaves expireDate as it was; validStart and validEnd
     * are still stored because they follow the try.
     */
    private fun fillBackIdInfo(faceIdResponse: FaceIdOcrV3VO) {
        backFaceIdResult = faceIdResponse

        try {
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            idInfo.issueDate = dateFormat.parse(
                faceIdResponse.valid_date_start?.result ?: ""
            )?.time ?: 0
            idInfo.expireDate = dateFormat.parse(
                faceIdResponse.valid_date_end?.result ?: ""
            )?.time ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }

        idInfo.issueAgency = faceIdResponse.issued_by?.result ?: ""
        idInfo.validStart = faceIdResponse.valid_date_start?.result ?: ""
        idInfo.validEnd = faceIdResponse.valid_date_end?.result ?: ""
        idInfo.backResult = faceIdResponse.result.toString()
    }


    /**
     * System-camera path: the photo is decoded with the 1080 size argument before OCR, and the OCR
     * handling dismisses the loading dialog shown here.
     */
    private fun handleTakenPhoto(imagePath: String, isTakeFront: Boolean) {
        val bitmap = BitmapUtil.decodeSampledBitmap(imagePath, 1080)
        if (bitmap == null) {
            BaseUtils.showToast(this, "未识别到拍摄的照片，请重新拍照")
            return
        }
        showLoadingDialog()
        recognizeIdCard(imagePath, bitmap, isTakeFront)
    }

    /**
     * Uploads the saved JPEG as the multipart field "image" on the IO scheduler. httpCode 200
     * means content holds the OCR JSON; other codes go to handleFaceIdResult; request errors are
     * tracked and the side is shown as failed.
     */
    private fun recognizeIdCard(path: String, bitmap: Bitmap, isTakeFront: Boolean) {
        val file = File(path)
        val filePart = MultipartBody.Part.createFormData(
            "image",
            file.name,
            file.asRequestBody(MultipartBody.FORM)
        )

        commonApiHelper.getRetrofitApiHelper().ocrIdCardDirectV3(filePart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YqdObserver<FaceIdOcrV3Response>(this) {
                override fun onSuccess(response: FaceIdOcrV3Response) {
                    val body = response.body
                    if (body.httpCode == 200) {
                        val faceIdResponse = gson.fromJson(body.content, FaceIdOcrV3VO::class.java)
                        handleFaceIdOcrResult(faceIdResponse, path, bitmap, isTakeFront)
                    } else {
                        handleFaceIdResult(response, bitmap, path, isTakeFront)
                    }
                }

                override fun handleError(throwable: Throwable?, response: FaceIdOcrV3Response?) {
                    val errorMsg = throwable?.message ?: "UNKNOWN"
                    trackVerifyFailed(errorMsg, isTakeFront)
                    handleRecognitionFailure(bitmap, path, isTakeFront, "识别失败")
                    super.handleError(throwable, response)
                }
            })
    }

    /**
     * 将识别失败的图片上传至七牛
     */
    private fun uploadFailedImage(token: String, filePath: String, isFront: Boolean) {
        // The key is built from the last four digits of the mobile number, "_failed_", the side
        // and the time. reportFailedUpload runs only when the stream completes, so an upload error
        // never uses up the budget.
        val recorder: FileRecorder
        try {
            recorder = FileRecorder(FilePathUtils.getTempFileDir(this).absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            dismissLoadingDialog()
            BaseUtils.showToast(applicationContext, getString(R.string.permission_denied_storage))
            return
        }
        val uploadManager = UploadManager(ServerSetting.qiniu().recorder(recorder).build())
        val key = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_failed_" +
                (if (isFront) "front" else "back") + System.currentTimeMillis() + ".jpg"
        onSubscribe(QiNiuFileObservable(uploadManager, filePath, key, token)
            .timeout(1, TimeUnit.MINUTES)
            .subscribe(
                { qiNiuResponse: QiNiuResponse -> uploadResults.add(qiNiuResponse.info.toString()) },
                { throwable: Throwable? -> throwable?.printStackTrace() },
                { reportFailedUpload(key, isFront) })
        )
    }

    /**
     * Builds one key per side from the last four mobile digits, the side and the time, maps each
     * key to its local path (empty when null) and clears earlier results; the keys stay in idInfo
     * and so go out with uploadIdentityInfo.
     */
    private fun uploadImages(token: String, onComplete: () -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val uploadImageList =
            HashMap<String, String>()

        // 七牛上传的文件 key 与本地图片路径
        idInfo.frontImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_front_" + System.currentTimeMillis() + ".jpg"
        idInfo.backImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_back_" + System.currentTimeMillis() + ".jpg"
        uploadImageList[idInfo.frontImage] = frontImagePath ?: ""
        uploadImageList[idInfo.backImage] = backImagePath ?: ""
        uploadResults.clear()
        uploadImageToQiNiu(token, uploadImageList, onComplete, onError)
    }


    /**
     * Merges one upload per key, each with retries; timeout fails the stream if no item arrives
     * within a minute of the previous one. The first error left after retries is reported and
     * passed to onError; completion after every upload reports success and calls onComplete.
     */
    private fun uploadImageToQiNiu(token: String, uploadImageList: MutableMap<String, String>, onComplete: () -> Unit, onError: ((Throwable) -> Unit)?) {
        val recorder: FileRecorder
        try {
            recorder = FileRecorder(
                FilePathUtils.getTempFileDir(this).absolutePath
            )
        } catch (e: IOException) {
            // Without the recorder directory nothing is uploaded; the storage-permission message
            // is shown and the loading dialog closed.
            e.printStackTrace()
            dismissLoadingDialog()
            BaseUtils.showToast(applicationContext, getString(R.string.permission_denied_storage))
            return
        }
        val uploadManager = UploadManager(ServerSetting.qiniu().recorder(recorder).build())

        val observableList =
            ArrayList<Observable<QiNiuResponse>>()
        for (key in uploadImageList.keys) {
            val singleUpload =
                QiNiuFileObservable(uploadManager, uploadImageList[key], key, token, null)
                    .retry(maxRetryPerImage.toLong())
            observableList.add(singleUpload)
        }
        onSubscribe(Observable.merge(observableList)
            .timeout(1, TimeUnit.MINUTES)
            .subscribe(
                { qiNiuResponse: QiNiuResponse -> uploadResults.add(qiNiuResponse.info.toString()) },
                { throwable: Throwable -> reportUploadFailure(throwable); onError?.invoke(throwable) },
                { reportUploadSuccess(); onComplete.invoke() })
        )
    }

    /**
     * No error override here, so after a failed request the config stays null and the scanners run
     * without it.
     */
    private fun fetchIdCardDetectionConfig() {
        apiHelper.getRetrofitApiHelper().getIdCardDetectionConfig()
            .subscribe(object : YqdObserver<IdCardQualityConfigResponse>(this) {
                override fun onSuccess(response: IdCardQualityConfigResponse?) {
                    idCardQualityConfig = response
                }
            })
    }

    /**
     * OSS path, used when OSSHelper reports diversion; the token body goes straight to
     * uploadImagesToOss.
     */
    private fun fetchFileUploadToken() {
        apiHelper.getRetrofitApiHelper().getFileUploadToken("ZEBRA-APP")
            .subscribe(object : YqdObserver<UploadTokenResponse>(this) {
                override fun onSuccess(response: UploadTokenResponse?) {
                    uploadImagesToOss(response?.body!!)
                }
            })
    }

    /**
     * Reads the popup through the overridable context and popup hooks, so a subclass can change
     * both the data and the dialog.
     */
    private fun showNotAroundDialog() {
        getUploadIdInfoContext()?.buttonConfig?.popupInfo?.let { showPopup(it) }
    }

    /**
     * The popup of the upload context in use; subclasses may show another one instead.
     */
    protected open fun showPopup(popupInfo: PopupInfo) {
        // Default shows the shared "not around" dialog for the given popup data.
        showNotAroundPopup(popupInfo)
    }

    /**
     * The popup of the photo upload, whatever context the page uses.
     */
    protected fun showNormalPopup() {
        (userGlobal as? UserGlobal)?.uploadIdInfoContext?.buttonConfig?.popupInfo?.let { showNotAroundPopup(it) }
    }

    /**
     * The negative button runs onPopupConfirm (opens the redirect URL by default) and the positive
     * button runs onPopupReupload (opens the picker by default); the show event carries the popup
     * data.
     */
    private fun showNotAroundPopup(popupInfo: PopupInfo) {
        run {
            IdCardNotAroundDialog.Builder(this)
                .setId("dialog_id_card_not_around")
                .setTitle(popupInfo.title)
                .setMessage(popupInfo.content)
                .setNegativeButton(popupInfo.button.cancelButtonText) { _, _ ->
                    onPopupConfirm(popupInfo)
                    true
                }
                .setPositiveButton(popupInfo.button?.confirmButtonText) { _, _ ->
                    onPopupReupload()
                    true
                }
                .setCancelable(true)
                .build()
                .show()

            // 上报显示埋点
            trackEventWithData(
                this,
                "zebra_uv_home_id_card_not_around_dialog_show",
                popupInfo,
                userGlobal.eventUserStatus
            )

        }
    }
    protected open fun onPopupConfirm(popupInfo : PopupInfo) {
        jumpToWebPage(popupInfo.button.redirectUrl)
    }

    protected open fun onPopupReupload() {
        retakeCapture()
    }

    /**
     * Only a non-empty uploadToken reaches onTokenReady; otherwise the loading dialog is closed
     * and the user is asked to submit again.
     */
    private fun fetchQiniuToken(onTokenReady: (String) -> Unit) {
        apiHelper.getRetrofitApiHelper().getQiNiuToken()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YqdObserver<GetQiniuUploadTokenResponse>(this) {
                override fun onSuccess(response: GetQiniuUploadTokenResponse) {
                    val body = response.body
                    if (body != null && !TextUtils.isEmpty(body.uploadToken)) {
                        val token = response.body.uploadToken
                        onTokenReady(token)
                        return
                    }
                    dismissLoadingDialog()
                    BaseUtils.showToast(this@BananaBaseIdentityCardActivity, "获取数据失败，请重新提交")
                }
            })
    }

    /**
     * Manager is built on the calling thread when just() runs; registration, the network license
     * fetch and the cached-license check run on IO. A value above 0 enables continuous take and
     * emits true.
     */
    private fun requestLicense() {
        showLoadingDialog()

        val licenseFlowable = Flowable.just(Manager(this, false))
            .map { manager ->
                val licenseManager = IDCardQualityLicenseManager(this)
                manager.registerLicenseManager(licenseManager)
                manager.takeLicenseFromNetwork(DeviceUtils.getAndroidId(this))

                val timeout = licenseManager.checkCachedLicense()
                if (timeout > 0) {
                    continuousTakeEnabled = true
                    Logger.getInstance().info("身份证识别联网授权成功")
                    true
                } else {
                    false
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Both outcomes stop the first-display tracing started in onCreate; completion closes the
        // loading dialog.
        onSubscribe(licenseFlowable.subscribe(
                { result ->
                    when (result) {
                        true -> onLicenseSucceeded()
                        else -> onLicenseFailed()
                    }
                },
                { onLicenseFailed() },
                { dismissLoadingDialog() }))
    }

    private fun onLicenseFailed() {
        stopTTFDTracing()
    }

    private fun onLicenseSucceeded() {
        stopTTFDTracing()
    }

    public override fun onTitleChanged(title: CharSequence?, color: Int) {
    }

    /**
     * Autofill extras are added only when the preference switch is on; this page finishes after
     * launching the change-mobile page.
     */
    private fun jumpToChangeMobile(userName: String?, idNum: String?) {
        val intent = Intent(this, YqdChangeLoginMobileNumberActivity::class.java).apply {
            putExtra("scene", "CHANGE_ABANDON_MOBILE")
            if (YqdSharedPreferences.modifyMobileNumberAutoFillSwitch) {
                putExtra("userName", userName)
                putExtra("idNum", idNum)
            }
        }
        startActivity(intent)
        finish()
    }

    // 授权成功时按配置决定使用连拍识别还是单张识别
    private fun checkContinuousTakeAndScan(side: IDCardAttr.IDCardSide) {
        if (continuousTakeEnabled) {
            showLoadingDialog() // 显示加载框
            // Reads the continuousTakeIdentityPhotoV2 flag: "true" selects the newer detector, any
            // other value, a missing one or a request error selects the older scanner.
            commonApiHelper.getRetrofitApiHelper().getSelectConfigInfo("continuousTakeIdentityPhotoV2")
                .subscribe(object: YqdObserver<GeneralConfigResponse>(this@BananaBaseIdentityCardActivity){
                    override fun onSuccess(response: GeneralConfigResponse?) {
                        dismissLoadingDialog()
                        val switchEnabled = response?.body?.configMap?.get("continuousTakeIdentityPhotoV2")
                            ?.toBoolean() ?: false
                        startIdCardScan(side, switchEnabled)
                    }
                    override fun handleError(throwable: Throwable?, response: GeneralConfigResponse?) {
                        dismissLoadingDialog()
                        startIdCardScan(side, false)
                    }
                })
        } else {
            // Without a license nothing is started here; handleTakePhotoClick calls this only when
            // continuousTakeEnabled is set.
            onLicenseFailed()
        }
    }

    /**
     * "scan" becomes "SCAN" and "imagePicker" becomes "IMAGE_PICKER"; any other value, null
     * included, passes through unchanged.
     */
    private fun mapSourceType(value: String?): String? {
        return when (value) {
            SOURCE_SCAN -> "SCAN"
            SOURCE_IMAGE_PICKER -> "IMAGE_PICKER"
            else -> value
        }
    }

    private fun setSuccessStatus(textView: TextView) {
        textView.text = "识别成功"
        textView.visibility = View.VISIBLE
        textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.c_cc07b87d))
    }

    private fun setFailedStatus(textView: TextView) {
        textView.text = "识别失败 重新上传"
        textView.visibility = View.VISIBLE
        textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.c_ccf23d3d))
    }

    /**
     * The detector gets the side as FRONT or BACK, both captured flags and newConfigInfo; the
     * older scanner gets oldConfigInfo mapped through its builder, or null when no config was
     * fetched.
     */
    private fun startIdCardScan(side: IDCardAttr.IDCardSide, isContinuousTakeIdentityPhotoV2: Boolean) {
        if (isContinuousTakeIdentityPhotoV2) {
            IDCardDetectActivity.startActivity(
                this,
                IDCardDetectConfig(toSideString(side), frontCaptured, backCaptured),
                idCardQualityConfig?.body?.newConfigInfo
            )
        } else {
            val config: com.megvii.idcardlib.IDCardQualityConfig? =
                idCardQualityConfig?.body?.oldConfigInfo?.let { oldConfig ->
                    com.megvii.idcardlib.IDCardQualityConfig.Builder()
                        .setClear(oldConfig.clear)
                        .setIsIgnoreHighlight(oldConfig.ignoreHighlight)
                        .setIsIgnoreShadow(oldConfig.ignoreShadow)
                        .setInBound(oldConfig.inBound)
                        .setIsIdCard(oldConfig.targetCard)
                        .build()
                }

            IDCardScanActivity.startMe(this, side, config)
        }
    }

    private fun toSideString(side: IDCardAttr.IDCardSide): String {
        return when (side) {
            IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT -> "FRONT"
            IDCardAttr.IDCardSide.IDCARD_SIDE_BACK -> "BACK"
        }
    }

    /**
     * Targets the first side not yet captured, or the front when both are, and goes straight to
     * the image picker without the chooser menu.
     */
    fun retakeCapture() {
        when {
            !frontCaptured -> clIdCardFront.tag = true
            !backCaptured -> clIdCardBack.tag = true
            else -> clIdCardFront.tag = true
        }
        openImagePicker()
    }

    private fun trackVerifyEventSimple() {
        trackEventWithData(
            this,
            "zebra_uv_id_card_page_protocol_dialog_show",
            "",
            userGlobal.eventUserStatus
        )
    }

    /**
     * Intent extras take precedence over the injected values, and a missing source falls back to
     * the subclass default.
     */
    override fun handleIntent(): Boolean {
        val intent: Intent = this.intent
        this.source = intent.getStringExtra(EXTRA_SOURCE) ?: getDefaultSource()
        this.skipShowRetainDialog = intent.getBooleanExtra(EXTRA_SKIP_SHOW_RETAIN_DIALOG, false)
        return super.handleIntent()
    }
    
    abstract fun getDefaultSource(): String

    abstract fun getAuthScene(): String
    
    /**
     * 显示授权返回弹窗
     */
    protected fun showAuthBackDialog() {
        // Passes the stored global auth scene, this page's scene and the request for the dialog
        // data.
        AuthConfirmBackDialogUtils.showAuthBackDialogSimple(
            this,
            userGlobal.authScene,
            getAuthScene(),
            apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(
                    getAuthScene(),
                    userGlobal.authScene
                )
        )
    }

    /**
     * name and idNo override the idInfo values when the change-mobile page opens. Without dialog
     * data only a toast appears; the dialog is shown, and its show event sent, only while the
     * activity is not finishing.
     */
    protected fun processChangedMobileNumber(
        response: UploadIdentityInfoResponse.UploadIdentityInfoBody,
        name: String? = null,
        idNo: String? = null,
    ) {
        if (response.dialog == null) {
            BaseUtils.showToast(this, "获取数据失败，请重新提交")
        } else {
            val eventParams = mapOf(
                "source" to source,
                "dialogInfo" to response.dialog,
            )
            val dialog = YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setMessage(response.dialog.text)
                .setId("dialog_switch_bind_mobile")
                .setNegativeButton2(response.dialog.cancelButton) { di, _ ->
                    ThirdPartEventUtils.trackObjectEventWithContext(
                        this,
                        "zebra_uv_id_card_change_mobile_flow_dialog_cancel_action",
                        eventParams,
                        userGlobal.eventUserStatus
                    )
                    di.dismiss()
                }.setPositiveButton2(response.dialog.confirmButton) { di, _ ->
                    di.dismiss()
                    // 跳转到更换登录手机号页面
                    jumpToChangeMobile(
                        name ?: idInfo.name,
                        idNo ?: idInfo.idNo
                    )
                    ThirdPartEventUtils.trackObjectEventWithContext(
                        this,
                        "zebra_uv_id_card_change_mobile_flow_dialog_confirm_action",
                        eventParams,
                        userGlobal.eventUserStatus
                    )
                }
                .setCancelable(false)
                .create()
            TrackDataApi.getInstance().setViewID(dialog, "dialog_switch_bind_mobile")
            // 弹窗
            if (!isFinishing) {
                dialog.show()
                ThirdPartEventUtils.trackObjectEventWithContext(
                    this,
                    "zebra_uv_id_card_change_mobile_flow_dialog_show",
                    eventParams,
                    userGlobal.eventUserStatus
                )
            }
        }
    }

    /**
     * Overridable source of the not-around button and popup; the default reads the global upload
     * context.
     */
    protected open fun getUploadIdInfoContext(): BananaHomeResponse.UploadIdInfoContext? {
        return (userGlobal as? UserGlobal)?.uploadIdInfoContext
    }

    /**
     * Starts the license check, tracks the page view and builds the permission helper that the
     * camera callbacks and onDestroy rely on.
     */
    override fun init() {
        super.init()
        requestLicense()
        trackPageShowEvent()
        permissionsCallbackHelper = PermissionsCallbackHelper(userGlobal.getCameraOrWithStoragePermissions())
    }

    private fun trackPageShowEvent() {
        val data = buildJsonObject {
            "source" addString source }

        trackEventWithData(
            this,
            "zebra_uv_id_card_page_show",
            data,
            userGlobal.eventUserStatus
        )
    }

    /**
     * Fetches the scan config and restores any unexpired cache; the restore drives the views, so
     * it needs them bound already.
     */
    override fun initData() {
        fetchIdCardDetectionConfig()
        restoreCachedInfo()
    }

    /**
     * Three layouts: with protocol markdown the box is enabled with its default state; with only
     * bottom text it is disabled, checked and has no icon; with no prompt it is hidden but
     * checked. isProtocolUpdating wraps each programmatic change so the listener sends no tracking
     * event.
     */
    private fun applyTextPrompt(textPrompt: TextPrompt?) {
        tvHeadExplain.text = textPrompt?.bindIDCardNew?.head
        val bindIDCardNew = textPrompt?.bindIDCardNew
        if (bindIDCardNew != null) {
            val defaultCheck = bindIDCardNew.defaultCheck
            if (defaultCheck != null && !TextUtils.isEmpty(defaultCheck.protocolMd)) {
                cbProtocol.visibility = View.VISIBLE
                cbProtocol.setButtonDrawable(R.drawable.selector_auth_checkbox_green)
                cbProtocol.isEnabled = true
                isProtocolUpdating = true
                cbProtocol.isChecked = defaultCheck.isChecked
                isProtocolUpdating = false
                cbProtocol.gravity = Gravity.TOP
                cbProtocol.renderMarkdown(defaultCheck.protocolMd)
            } else if (!TextUtils.isEmpty(bindIDCardNew.bottom)) {
                cbProtocol.visibility = View.VISIBLE
                cbProtocol.setButtonDrawable(null)
                cbProtocol.isEnabled = false
                isProtocolUpdating = true
                cbProtocol.isChecked = true
                isProtocolUpdating = false
                cbProtocol.renderMarkdown(bindIDCardNew.bottom)
                cbProtocol.gravity = Gravity.CENTER
            }
        } else {
            cbProtocol.visibility = View.INVISIBLE
            isProtocolUpdating = true
            cbProtocol.isChecked = true
            isProtocolUpdating = false
        }
    }

    override fun initView() {
        super.initView()
        TextPromptUtils.fetchTextPrompt(this) { textPrompt ->
            applyTextPrompt(textPrompt)
        }

        // The credit-center entrance relabels the next button.
        if (ENTRANCE_INCREASE_CREDIT_CENTER == source) btnNextStep.text = "提交认证"

        clIdCardBack.clipToOutline = true
        clIdCardFront.clipToOutline = true

        llVerifyResult.clipToOutline = true

        tvUploadFront.text = SpannableUtils.boldMatches(
            "上传身份证人像面",
            listOf("人像面")
        )
        tvUploadBack.text = SpannableUtils.boldMatches(
            "上传身份证国徽面",
            listOf("国徽面")
        )
        etIdName.addTextChangedListener(StatisticsTextWatcher(etIdName))

        //首先禁用输入框
        etIdName.isEnabled = false
        // Checked enables the name field, puts the cursor at the end and opens the keyboard;
        // unchecking with empty text re-checks the toggle, so the user stays in edit mode.
        tbModifyName.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                etIdName.isEnabled = true
                etIdName.setSelection(etIdName.length())
                etIdName.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etIdName, InputMethodManager.SHOW_IMPLICIT)
            } else {
                if (etIdName.text.isEmpty()) {
                    BaseUtils.showToast(this, "名字不能为空")
                    button.isChecked = true
                } else {
                    hideSoftInput()
                    etIdName.isEnabled = false
                }
            }
        }


        // The shortcut is shown only when the upload context has non-empty button text.
        tvNotAround.visibility = if (getUploadIdInfoContext()?.buttonConfig?.buttonText?.isNotEmpty() == true){
            View.VISIBLE
        }else{
            View.GONE
        }
        // 设置文本
        tvNotAround.text = getUploadIdInfoContext()?.buttonConfig?.buttonText
        // 设置点击事件
        tvNotAround.setOnClickListener {
            showNotAroundDialog()
        }
        // Only user changes are tracked, and only when the box becomes checked.
        cbProtocol.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @NonDataTrack
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isProtocolUpdating) return
                if (isChecked) {
                    trackEventWithData(
                        this@BananaBaseIdentityCardActivity,
                        "zebra_uv_id_card_protocol_checked",
                        "",
                        userGlobal.eventUserStatus
                    )
                }
            }
        })

    }

    /**
     * Stores the possibly edited name globally, posts EventRefreshUserInfo and continues the auth
     * flow.
     */
    protected open fun onRefreshSuccess() {
        userGlobal.userName = idInfo.name
        EventBus.getDefault().post(EventRefreshUserInfo())
        nextAuthStepAndFinish()
    }

    /**
     * continueAuth gets finish as its callback.
     */
    protected open fun nextAuthStepAndFinish() {
        authHelper.get().continueAuth(this, this::finish)
    }

    /**
     * Back press never calls super; it reads the cache lifetime in seconds first. "600" saves for
     * 600000 ms; a missing or non-numeric value gives -1, then -1000 ms, and nothing is saved. On
     * a request error nothing is cached.
     */
    override fun onBackPressed() {
        showLoadingDialog()
        commonApiHelper.getRetrofitApiHelper().getSelectConfigInfo("storageIdentityInfoMaxTimeV2")
            .subscribe(object : YqdObserver<GeneralConfigResponse>(this) {
                override fun handleError(throwable: Throwable?, response: GeneralConfigResponse?) {
                    dismissLoadingDialog()
                    exitPage()
                }

                override fun onSuccess(response: GeneralConfigResponse?) {
                    dismissLoadingDialog()
                    val maxCacheSeconds = response?.body?.configMap?.get("storageIdentityInfoMaxTimeV2")
                        ?.toLongOrNull() ?: -1L
                    saveIdCardCache(maxCacheSeconds * 1000)
                    exitPage()
                }

                // The skip flag finishes at once; the credit-center entrance gets the retain
                // dialog, every other source the auth-back dialog.
                fun exitPage() {
                    val activity = this@BananaBaseIdentityCardActivity
                    if (activity.skipShowRetainDialog) {
                        activity.finish()
                        return
                    }
                    if (activity.source == ENTRANCE_INCREASE_CREDIT_CENTER) {
                        showRetainDialog()
                    } else {
                        showAuthBackDialog()
                    }
                }
            })
    }

    @OnClick(R.id.btn_next_step)
    fun onBtnNextStepClick(v: View) {
        onSubmitClicked()
    }

    /**
     * Checks in order: name not in edit mode, non-empty, only Chinese characters or middle dots
     * once whitespace is removed, an 18-character ID number, parseable dates. Only then is the
     * attempt counter reset and the protocol confirmed before any upload.
     */
    protected open fun onSubmitClicked() {
        trackEventWithData(this, "zebra_uv_id_card_submit_click", buildJsonObject { "source" addString source }, userGlobal.eventUserStatus)
        if (tbModifyName.isChecked) {
            BaseUtils.showToast(this, "请保存姓名")
            return
        }

        val name = etIdName.text.toString().replace(Regex("\\s"), "")
        if (name.isEmpty()) {
            BaseUtils.showToast(this, "姓名不能为空")
            return
        }

        val cleanedName = etIdName.text.toString().replace(Regex("\\s"), "")
        // 校验姓名：只能包含汉字和连字符
        for (i in cleanedName.indices) {
            // The allowed separator is the middle dot '·', the same one filterChineseName keeps.
            if (!YqdCommonUtils.isChineseCharacter(cleanedName[i]) && cleanedName[i] != '·') {
                BaseUtils.showToast(this, "名字含非法字符：姓名只能包含中文汉字和连字符")
                return
            }
        }
        idInfo.name = cleanedName
        if (idInfo.idNo.length != 18) {
            BaseUtils.showToast(this, "身份证号码非18位")
            return
        }

        if (!isIdCardValidityValid()) {
            BaseUtils.showToast(this, "有效期限解析失败，请返回重新扫描身份证背面")
            return
        }

        // Reset so that the first uploadIdentityInfo call of this submit sends 1.
        uploadAttemptCount = 0
        checkProtocolThen {
            showLoadingDialog()
            // The OSS path fetches its own token and submits on completion; the Qiniu path does
            // the same through the uploadImages callbacks and shows a timeout toast on failure.
            if (OSSHelper.isDiverted()) {
                fetchFileUploadToken()
            } else {
                fetchQiniuToken { token ->
                    uploadImages(token, { uploadIdentityInfo() }, {
                        BaseUtils.showLongToast(getContext(), "请求超时，请在稳定网络下操作")
                        dismissLoadingDialog()
                    })
                }
            }
        }
    }

    /**
     * issueDate must have been parsed, and expireDate too unless the end reads "长期".
     */
    private fun isIdCardValidityValid(): Boolean {
        //身份证有效期 限制
        return idInfo.issueDate != 0L && (idInfo.expireDate != 0L || idInfo.validEnd == "长期")
    }
    private fun setCbProtocolChecked() {
        isProtocolUpdating = true
        cbProtocol.isChecked = true
        isProtocolUpdating = false
    }
    /**
     * True when no confirm-dialog markdown is configured.
     */
    private fun isProtocolConfirmMissing(): Boolean {
        val confirmDialogMd = userGlobal.textPrompt?.bindIDCardNew?.defaultCheck?.protocolConfirmDialogMd
        return TextUtils.isEmpty(confirmDialogMd)
    }
    /**
     * A checked box runs action at once. Unchecked with no confirm markdown, it returns without
     * running action or showing anything. Otherwise agree checks the box without tracking and runs
     * action, and disagree runs nothing.
     */
    private fun checkProtocolThen(action: () -> Unit) {
        if (cbProtocol.isChecked) {
            action()
            return
        }
        if (isProtocolConfirmMissing()) {
            return
        }

        YqdDialog.Builder(this)
            .setTopIconRes(R.drawable.ic_dialog_top_privacy)
            .setId("dialog_protocol_confirm")
            .setTitle(getString(R.string.dialog_privacy_policy_protected_title, getString(R.string.APP_NAME)))
            .setMessage(userGlobal.textPrompt.bindIDCardNew.defaultCheck.protocolConfirmDialogMd)
            .setMarkdownEnabled(true)
            .setContentStyle(YqdDialog.ContentStyle.Title18NormalLong)
            .setPositiveButton("同意") { _, _ ->
                setCbProtocolChecked()
                action()
                true
            }
            .setNegativeButton("不同意") { _, _ ->
                true
            }
            .create()
            .show()

        trackVerifyEventSimple()
    }
    /**
     * Waits until the activity is resumed, such as after returning from a picker or scanner,
     * writes the bitmap as a quality-100 JPEG in the temp directory on the IO dispatcher, then
     * sends it for OCR; a write failure only shows a toast.
     */
    private fun processIdCard(bitmap: Bitmap, isTakeFront: Boolean) {
        lifecycleScope.launchWhenResumed {
            showLoadingDialog()
            // 在 IO 线程将图片保存为文件
            val fullImagePath = withContext(Dispatchers.IO) {
                try {
                    val file = File(
                        FilePathUtils.getTempFileDir(this@BananaBaseIdentityCardActivity),
                        "${System.currentTimeMillis()}_full.jpg"
                    )
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    file.absolutePath
                } catch (e: Exception) {
                    null
                }
            }
            if (fullImagePath == null) {
                BaseUtils.showToast(this@BananaBaseIdentityCardActivity, "图片上传失败，请重新选择或拍照识别")
                return@launchWhenResumed
            }
            recognizeIdCard(fullImagePath, bitmap, isTakeFront)
        }
    }


    override fun isNeedToUseEventBus(): Boolean {
        return true
    }

    /**
     * Tracing starts before super.onCreate and is stopped in the license callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        startTTFDTracing()
        super.onCreate(savedInstanceState)
    }

    override fun isNeumorphismStyle(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionsCallbackHelper.checkCallbacksComplete()
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue. The detector event carries a
     * bitmap; the side's source is set to scan before the shared processIdCard path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIDCardDetectedEvent(event: IDCardDetectedEvent) {
        val isTakeFront = event.isFront
        val bitmap = event.bitmap
        if (bitmap == null) {
            BaseUtils.showToast(this, "身份证照片获取失败，请重新拍摄")
            return
        }

        // 记录来源类型
        if (isTakeFront) {
            frontSourceType = SOURCE_SCAN
        } else {
            backSourceType = SOURCE_SCAN
        }

        processIdCard(bitmap, isTakeFront)
    }
    /**
     * The scanner event carries the full image bytes, which handleIdCardImage scales with the 1080
     * argument; a null or empty event only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIDCardImageEvent(event: IDCardImageEvent?) {
        if (event == null || event.isEmpty) {
            BaseUtils.showToast(this, "身份证照片获取失败，请重新拍摄")
            return
        }

        handleIdCardImage(event)
    }

    /**
     * Quick repeat clicks are dropped and edit mode blocks the chooser; the tag set here tells the
     * later picker, camera and permission callbacks which side is being captured. The front
     * handler below does the same for the front.
     */
    @OnClick(R.id.cl_id_card_back)
    fun onIdCardBackClick(v: View) {
        if (BaseUtils.isFastClick()) return
        if (tbModifyName.isChecked) {
            BaseUtils.showToast(this, "请保存姓名")
        } else {
            clIdCardBack.tag = true
            showIdCardChooser()
            trackEventWithData(this, "zebra_uv_id_card_back_click", buildJsonObject { "source" addString source }, userGlobal.eventUserStatus)
        }
    }

    @OnClick(R.id.cl_id_card_front)
    fun onIdCardFrontClick(v: View) {
        if (BaseUtils.isFastClick()) return
        if (tbModifyName.isChecked) {
            BaseUtils.showToast(this, "请保存姓名")
        } else {
            clIdCardFront.tag = true
            showIdCardChooser()
            trackEventWithData(this, "zebra_uv_id_card_front_click", buildJsonObject { "source" addString source }, userGlobal.eventUserStatus)
        }
    }

    /**
     * Maps the failure to a user message: for 400 the content is searched for known codes, so
     * content containing INVALID_IMAGE_SIZE gives "图片的像素不符合要求"; 413 gives the 10MB message; any
     * other code the generic one. The raw content is tracked and the loading dialog closed.
     */
    private fun handleFaceIdResult(result: FaceIdOcrV3Response, bitmap: Bitmap, path: String, isTakeFront: Boolean) {
        val body = result.body
        val message = body.content
        var error = "识别失败"
        when (body.httpCode) {
            HTTP_BAD_REQUEST -> {
                if (message != null) {
                    when {
                        message.contains("ID_CARD_NOT_FOUND") -> error = "图片中没有找到身份证"
                        message.contains("INVALID_IMAGE_SIZE") -> error = "图片的像素不符合要求"
                        message.contains("IMAGE_ERROR_UNSUPPORTED_FORMAT") -> error = "图片解析失败"
                    }
                }
                handleRecognitionFailure(bitmap, path, isTakeFront, error)
            }
            HTTP_PAYLOAD_TOO_LARGE -> handleRecognitionFailure(bitmap, path, isTakeFront, "图片不能超过10MB")
            else -> handleRecognitionFailure(bitmap, path, isTakeFront, "识别失败")
        }
        trackVerifyFailed(message ?: "UNKNOWN", isTakeFront)
        dismissLoadingDialog()
    }

    /**
     * Shows the side as failed with a toast; when the failed-upload switch is on and budget
     * remains, fetches a token and uploads this image. With leftUploadTimes 1, one upload happens
     * and reportFailedUpload then lowers or replaces the budget.
     */
    private fun handleRecognitionFailure(bitmap: Bitmap, path: String, isTakeFront: Boolean, message: String) {
        if (isTakeFront) showFrontPreview(bitmap) else showBackPreview(bitmap)
        BaseUtils.showToast(this, message)

        val global = userGlobal as? UserGlobal
        if (global?.uploadIdCardFailedSwitch == true && leftUploadTimes > 0) {
            // 还有剩余上送次数时上传识别失败的图片
            fetchQiniuToken { token -> uploadFailedImage(token, path, isTakeFront) }
        }
    }

    private fun handleIdCardImage(event: IDCardImageEvent) {
        val isTakeFront = event.isFront
        val bitmap = BitmapUtil.getScaledBitmapFromBytes(1080, event.imageFull)
        if (bitmap == null) {
            BaseUtils.showToast(this, "身份证照片获取失败，请重新拍摄")
            return
        }
        processIdCard(bitmap, isTakeFront)
    }



    /**
     * The OCR side picks the slot: 0 fills the front, 1 the back, and null or any other value
     * fails the side the user picked. The source type still follows isTakeFront, so a back photo
     * picked from the front card is filled as back but tagged with frontSourceType.
     */
    private fun handleFaceIdOcrResult(faceIdResponse: FaceIdOcrV3VO?, path: String, bitmap: Bitmap, isTakeFront: Boolean) {
        when (faceIdResponse?.side) {
            0 -> {
                val source = if (isTakeFront) frontSourceType else backSourceType
                handleFrontOcrSuccess(path, bitmap, faceIdResponse!!, source)
            }
            1 -> {
                val source = if (isTakeFront) frontSourceType else backSourceType
                handleBackOcrSuccess(path, bitmap, faceIdResponse!!, source)
            }
            else -> {
                trackVerifyFailed("识别失败", isTakeFront)
                handleRecognitionFailure(bitmap, path, isTakeFront, "识别失败")
            }
        }
        // The loading dialog is closed for every OCR outcome, cache restores included.
        dismissLoadingDialog()
    }

    private fun handleFrontOcrSuccess(path: String, bitmap: Bitmap, faceIdResponse: FaceIdOcrV3VO, source: String?) {
        fillFrontIdInfo(faceIdResponse)
        handleFrontSuccess(path, bitmap, source)
    }

    private fun handleBackOcrSuccess(path: String, bitmap: Bitmap, faceIdResponse: FaceIdOcrV3VO, source: String?) {
        fillBackIdInfo(faceIdResponse)
        handleBackSuccess(path, bitmap, source)
    }

    /**
     * Back counterpart of handleFrontSuccess: records the entrance type and path, shows the
     * validity range and marks the back captured.
     */
    private fun handleBackSuccess(path: String, bitmap: Bitmap, source: String?) {
        backEntranceType = source
        trackVerifySuccess(false, source)
        backImagePath = path
        ivIdCardBack.setImageBitmap(bitmap)
        ivWatermarkBack.visibility = View.VISIBLE
        setSuccessStatus(tvVerifyResultBack)
        tvUploadBack.visibility = View.GONE
        showBackValidity()
        backCaptured = true
        btnNextStep.isEnabled = frontCaptured && backCaptured
    }

    private fun formatBirthDate(birthDateStr: String?): String {
        if (birthDateStr == null || birthDateStr.length != 8) {
            return birthDateStr ?: ""
        }

        val year = birthDateStr.substring(0, 4)
        val month = birthDateStr.substring(4, 6)
        val day = birthDateStr.substring(6, 8)

        return String.format("%s_%s_%s", year, month, day)
    }

    /**
     * Needs a decodable image; restores the OCR object, the path and the source type kept in the
     * address field, then replays OCR handling as the front.
     */
    private fun restoreFrontCache(frontCache: BananaIDCardInfoCache.IDCardFrontInfo?) {
        if (frontCache == null || TextUtils.isEmpty(frontCache.imagePath)) {
            return
        }
        val bitmap = try {
            BitmapFactory.decodeFile(frontCache.imagePath)
        } catch (e: Exception) {
            null
        } ?: return

        frontFaceIdResult = frontCache.ocrResult
        frontImagePath = frontCache.imagePath
        frontSourceType = frontCache.address
        handleFaceIdOcrResult(
            frontCache.ocrResult,
            frontCache.imagePath ?: "",
            bitmap,
            true
        )
    }
    /**
     * Same as restoreFrontCache for the back; the source type comes back from the validDate field.
     */
    private fun restoreBackCache(backCache: BananaIDCardInfoCache.IDCardBackInfo?) {
        if (backCache == null || TextUtils.isEmpty(backCache.imagePath)) {
            return
        }

        val bitmap = try {
            BitmapFactory.decodeFile(backCache.imagePath)
        } catch (e: Exception) {
            null
        } ?: return

        backFaceIdResult = backCache.ocrResult
        backImagePath = backCache.imagePath
        backSourceType = backCache.validDate

        handleFaceIdOcrResult(
            backCache.ocrResult,
            backCache.imagePath ?: "",
            bitmap,
            false
        )
    }

    /**
     * OSS keys get the directory prefix derived from the token. A setup failure shows the storage
     * message. Uploads are merged with the same one-minute gap timeout; an error is reported with
     * the token and ends in a toast, completion reports success and submits.
     */
    private fun uploadImagesToOss(uploadToken: UploadTokenModel){
        uploadResults.clear()

        val ossDir = OSSHelper.generateKeyPrefix(uploadToken)
        idInfo.frontImage = ossDir + MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_front_" + System.currentTimeMillis() + ".jpg"
        idInfo.backImage = ossDir + MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_back_" + System.currentTimeMillis() + ".jpg"
        val uploadObservables = try {
            OSSHelper.uploadFiles(
                applicationContext,
                uploadToken,
                mutableListOf(
                    FileUploadModel(idInfo.frontImage, frontImagePath),
                    FileUploadModel(idInfo.backImage, backImagePath)
                ), null
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            dismissLoadingDialog()
            BaseUtils.showToast(applicationContext, getString(R.string.permission_denied_storage))
            return
        }
        onSubscribe(Observable.merge(uploadObservables)
            .timeout(1, TimeUnit.MINUTES)
            .subscribe({ response: OSSResponse ->
                uploadResults.add(response.rawResponse.toString())
            }, { throwable ->
                OSSHelper.reportUploadError(commonApiHelper, uploadToken, throwable)
                BaseUtils.showLongToast(getContext(), "请求超时，请在稳定网络下操作")
                dismissLoadingDialog()
            }, {
                reportUploadSuccess()
                uploadIdentityInfo()
            }))
    }
    /**
     * Drops every character that fails isChineseCharacter except the middle dot; null gives an
     * empty string.
     */
    private fun filterChineseName(name: String?): String {
        if (name == null) return ""

        return name.filter { char ->
            YqdCommonUtils.isChineseCharacter(char) || char == '·'
        }
    }
    /**
     * The cache entry is removed for any response that reaches here. The credit-center entrance
     * continues its own flow; otherwise the change-mobile dialog wins, then the re-living dialog,
     * then the success path.
     */
    private fun handleUploadResponse(response: UploadIdentityInfoResponse) {
        val body = response.body

        BananaIDCardInfoCache.removeCachedInfo(userGlobal.inviteCode)//清空存储
        if (source == ENTRANCE_INCREASE_CREDIT_CENTER) {
            handleIncreaseCreditUpload(response)
        } else {
            dismissLoadingDialog()

            when {
                body?.isShowDialog == true -> processChangedMobileNumber(body)

                body?.reLivingDialog != null -> showReLivingDialog(body.reLivingDialog)

                else -> onRefreshSuccess()
            }
        }
    }
    /**
     * A toast ends the page; otherwise the next credit item is queried while the loading dialog is
     * still shown.
     */
    private fun handleIncreaseCreditUpload(response: UploadIdentityInfoResponse) {
        if (!response.body.toast.isNullOrEmpty()) {
            dismissLoadingDialog()
            BaseUtils.showToast(this, response.body.toast)
            finish()
        } else {
            queryNextIncreaseCreditItem()
        }
    }

    /**
     * Both buttons finish the page; confirm first navigates to the redirect URL.
     */
    private fun showReLivingDialog(dialogInfo: UploadIdentityInfoResponse.ReLivingDialog) {
        YqdDialog.Builder(this, R.style.CommonAlertDialog)
            .setMessage(dialogInfo.content)
            .setTitle(dialogInfo.title)
            .setId("dialog_re_living")
            .setNegativeButton2("取消") { di, _ ->
                trackEvent(this, "zebra_uv_dialog_re_living_cancel_click")
                di.dismiss()
                finish()
            }
            .setPositiveButton2(dialogInfo.confirmButton?.buttonText) { di, _ ->
                trackEvent(this, "zebra_uv_dialog_re_living_confirm_click")
                di.dismiss()
                UriHandler.navigate(this, dialogInfo.confirmButton?.redirectUrl)
                finish()
            }
            .setMessage(dialogInfo.content) { it?.gravity = Gravity.CENTER }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
        trackEvent(this, "zebra_uv_dialog_re_living_show")
    }

    /**
     * 上报上传失败的图片信息
     */
    private fun reportUploadFailure(throwable: Throwable?) {
        // Only OSS errors that carry a key are tracked; the side is read from the key, which
        // contains "_front_" or "_back_" by the way upload keys are built.
        if (throwable is OSSException) {
            val imageKey = throwable.key
            if (imageKey == null){
                return
            }else{

                val side = if (imageKey.contains("front")) "front" else "back"
                val eventData = buildJsonObject {
                    "scanSource" addString if (side == "front") frontSourceType else backSourceType
                    "side" addString side
                    "imageKey" addString imageKey }
                "errorMessage" to throwable.extra

                ThirdPartEventUtils.trackObjectEventWithContext(
                    this,
                    "zebra_uv_auth_identity_card_upload_qiniu_failed",
                    eventData,
                    userGlobal.eventUserStatus
                )
            }
        }
        return
    }
    /**
     * 上报图片上传成功
     */
    private fun reportUploadSuccess() {
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_auth_identity_card_upload_qiniu_success")
    }

    /**
     * Abandon finishes the page; continue runs nothing else.
     */
    private fun showRetainDialog() {
        YqdDialog.Builder(this)
            .setId("dialog_id_card_verify_increase_retain")
            .setTitle("还差一步就认证成功了")
            .setMessage("确认放弃本次认证?")
            .setNegativeButton("放弃认证") { _, _ ->
                finish()
                true
            }
            .setPositiveButton("继续认证") { _, _ ->
                true
            }
            .create()
            .show()
    }
    /**
     * With no URL the toast is shown and the page finishes; with a URL the dialog stays 3000 ms,
     * then closes, opens the URL and finishes.
     */
    private fun showIncreaseCreditDialog(itemInfo: IncreaseCreditItemInfo) {
        if (itemInfo.url.isNullOrEmpty()) {
            BaseUtils.showToast(this, itemInfo.toast)
            finish()
        } else {
            val dialog = NextIncreaseCreditItemDialog(this, itemInfo)
            dialog.setOnShowListener { _ ->
                Handler(Looper.getMainLooper()).postDelayed({
                    dialog.dismiss()
                    jumpToWebPage(itemInfo.url)
                    finish()
                }, 3000)
            }
            dialog.show()
            ThirdPartEventUtils.trackEvent(this, "zebra_uv_next_increase_credit_item_dialog_show")
        }
    }
    /**
     * Any outcome without item data, an error included, closes loading and finishes the page.
     */
    private fun queryNextIncreaseCreditItem() {
        val call = apiHelper.getRetrofitApiHelper().nextIncreaseCreditItem("IDENTITY", source)
        call?.subscribe(object : YqdObserver<NextIncreaseCreditItemResponse>(this) {
            override fun onSuccess(response: NextIncreaseCreditItemResponse?) {
                dismissLoadingDialog()
                val body = response?.body
                if (body == null) {
                    finish()
                } else {
                    showIncreaseCreditDialog(body)
                }
            }

            override fun handleError(throwable: Throwable?, response: NextIncreaseCreditItemResponse?) {
                dismissLoadingDialog()
                finish()
            }
        })
    }

    /**
     * A unique temp file from the time plus a random number below 1000000; the camera writes
     * through its share URI and takePictureLauncher reads the path back.
     */
    private fun launchTakePhoto() {
        takePicturePath = FilePathUtils.getTempFileDir(this).absolutePath + File.separator + System.currentTimeMillis() + "_" + SecureRandom().nextInt(1000000) + ".jpg"
        val uri = FilePathUtils.getShareUri(this, File(takePicturePath))
        takePictureLauncher.launch(uri)
    }

    /**
     * The toast appears only when the global permission-guide dialog is off; both side tags are
     * cleared either way.
     */
    @PermissionDenied(Manifest.permission.CAMERA)
    fun cameraPermissionDenied() {
        val helper = permissionsCallbackHelper
        helper.onPermissionResult {
            if (!(userGlobal as UserGlobal).permissionGuideDialogEnable) {
                BaseUtils.showToast(
                    this,
                    resources.getString(R.string.permission_denied_camera)
                )
            }
            clIdCardBack.tag = false
            clIdCardFront.tag = false
        }
    }


    @PermissionGranted(Manifest.permission.CAMERA)
    fun cameraPermissionGranted(){
        val helper = permissionsCallbackHelper
        helper.onPermissionResult {
            handleTakePhotoClick()
        }
    }

    /**
     * Marks the flagged side's source as scan. With a license the tag is cleared and the scanner
     * path taken; otherwise the tag stays for the system-camera callback. With no tag set nothing
     * happens.
     */
    private fun handleTakePhotoClick() {
        when {
            clIdCardFront.tag == true -> {
                frontSourceType = SOURCE_SCAN
                if (continuousTakeEnabled) {
                    clIdCardFront.tag = false
                    checkContinuousTakeAndScan(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT)
                } else {
                    launchTakePhoto()
                }
            }
            clIdCardBack.tag == true -> {
                backSourceType = SOURCE_SCAN
                if (continuousTakeEnabled) {
                    clIdCardBack.tag = false
                    checkContinuousTakeAndScan(IDCardAttr.IDCardSide.IDCARD_SIDE_BACK)
                } else {
                    launchTakePhoto()
                }
            }
        }
    }
}
