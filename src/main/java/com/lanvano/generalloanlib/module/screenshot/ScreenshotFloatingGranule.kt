/*
 * Shows a floating screenshot preview over the current activity with complaint and save actions,
 * and closes itself after five seconds if the user does nothing. render starts the close timer,
 * reports the screenshot to the backend, scales the preview once the image view has a width, and
 * wires both buttons. Each button cancels the timer and asks for storage permission. Once
 * permission is granted it saves the bitmap to the album, the complaint button also fetches a
 * ticket URL and opens it, and the view is then removed. The screenshot bitmap and the page URI
 * come from the granule scope, and network access comes from the hosting activity's type.
 */
package com.lanvano.generalloanlib.module.screenshot

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lanvano.generalloanlib.databinding.LayoutScreenshotFloatingViewBinding
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity
import com.lanvano.generalloanlib.models.GetCustomerServiceTicketInfoResponse
import com.lanvano.generalloanlib.models.ScreenshotBitmapModel
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.permission.PermissionDialogHelper
import com.lanvano.generalloanlib.utils.saveToAlbum
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.StringQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.caldevio.android.bananalibrary.net.ICallBack
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenshotFloatingGranule(val onDismiss: () -> Unit) :
    Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<LayoutScreenshotFloatingViewBinding>()

    /**
     * Resolved lazily from the scope under the item-model qualifier. Its bitmap can be null, in
     * which case preview and save both do nothing.
     */
    private val model: ScreenshotBitmapModel by scope.Reference<ScreenshotBitmapModel>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
    private val activity: AppCompatActivity = get()
    /**
     * Looked up under the same "pageUri" name as pageUriKey. Both the order id and the reported
     * URL are read from this value.
     */
    private val path by scope.Reference<String>(String::class.java, StringQualifier("pageUri"))

    /**
     * Holds the auto-close coroutine. Only render assigns it, and both click handlers cancel it,
     * so render must run before any click or the lateinit access throws.
     */
    private lateinit var lifecycleScope: Job

    companion object {
        const val pageUriKey = "pageUri"
        private const val delayMillis: Long = 5000L
    }

    private fun dismissView() {
        // The root is removed only while it is attached, but onDismiss runs on every call, so
        // calling this twice calls onDismiss twice.
        if (binding.root.parent != null) {
            parentView.removeView(binding.root)
        }
        onDismiss()
    }

    private fun getCallBack(target: Activity): ICallBack<YqdBaseResponse> {
        // The two common activity types are themselves the callback for the request. Any other
        // activity gets a no-op callback.
        return when (target) {
            is YqdCommonActivity -> {
                target
            }
            is YqdCommonKtxActivity -> {
                target
            }
            else -> {
                ICallBack.createNoOpCallBack()
            }
        }
    }


    /**
     * Returns null for any activity that is not one of the two common activity types.
     */
    private fun getCommonApiHelper(target: Activity): IBananaRetrofitApiHelper<IYqdCommonApi>? {
        return when (target) {
            is YqdCommonActivity -> {
                target.commonApiHelper
            }
            is YqdCommonKtxActivity -> {
                target.commonApiHelper
            }
            else -> {
                null
            }
        }
    }

    /**
     * The order id can be null when the page URI has no orderId parameter, and it is passed on
     * unchanged.
     */
    private fun requestTicketInfo() {
        getCommonApiHelper(activity)!!
            .retrofitApiHelper
            .getCustomerServiceTicketInfo(getOrderId(path = path))
            .subscribe(
                object : YqdObserver<GetCustomerServiceTicketInfoResponse>(getCallBack(activity)) {
                    override fun onSuccess(result: GetCustomerServiceTicketInfoResponse?) {
                        // A null result, body or ticketSubmitUrl opens nothing.
                        val url = result?.body?.ticketSubmitUrl
                        url?.let { openPage(activity, it) }
                    }
                }
            )
    }

    private fun openPage(target: Activity, url: String) {
        // For any other activity type, the when matches no branch and the URL is not opened.
        when (target) {
            is YqdCommonActivity -> {
                target.jumpToWebPage(url)
            }
            is YqdCommonKtxActivity -> {
                target.jumpToWebPage(url)
            }
        }
    }

    private fun getOrderId(path: String): String? {
        var id: String? = null
        try {
            val uri = Uri.parse(path)
            id = uri.getQueryParameter("orderId")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return id
    }

    private fun checkPermissionAndSave(requestTicket: Boolean) {
        PermissionDialogHelper.requestPermissionsWithCallBack(activity, object : PermissionHelper.CallBack {
            // Denial still dismisses the view, so the window never stays open after either button.
            override fun denied(permission: String?) {
                BaseUtils.showToast(
                    activity,
                    "无法保存截图，请到手机设置菜单开启相册权限"
                )
                dismissView()
            }

            override fun granted(permission: String?) {
                saveScreenshot()
                if (requestTicket) {
                    requestTicketInfo()
                }
                dismissView()
            }
        }, "SCREENSHOT", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    private fun saveScreenshot() {
        val fileName = "screen_" + System.currentTimeMillis() + "_" + YqdBuildConfig.APP_NAME + ".jpg"
        // The file name is "screen_", the current millis, an underscore, the app name and ".jpg",
        // so repeated saves get distinct names.
        model.bitmap?.saveToAlbum(activity, fileName)
    }

    private fun sendScreenshotTriggeredRequest() {
        // The page URI is sent as screenshotUrl together with a fixed trigger of "USER". orderId
        // is added only when the URI contains one.
        val map = hashMapOf<String, String?>("screenshotUrl" to path)
        map["trigger"] = "USER"
        getOrderId(path)?.let {
            map["orderId"] = it
        }
        getCommonApiHelper(activity)
            ?.retrofitApiHelper!!
            .reportAppScreenshotTriggered(map)
            .subscribe(object : YqdObserver<YqdBaseResponse>(
                ICallBack.createNoOpCallBack()
            ) {
                override fun onSuccess(result: YqdBaseResponse?) {}
            })
    }

    private fun resizePreview() {
        // Leaves the preview unchanged when there is no bitmap.
        val temp = model.bitmap ?: return

        // Scale to the preview width and keep a square region from the top
        val matrix = Matrix()
        // The view's width is zero before layout, which is why this runs from the global layout
        // listener and not directly in render.
        val scale = binding.ivScreenshot.width.toFloat() / temp.width
        matrix.setScale(scale, scale)
        // The source region is temp.width wide and at most temp.width tall from the top, then scaled
        // to the preview width. A 1080x2400 screenshot in a 270 px wide view gives scale 0.25 and a
        // 270x270 preview. A bitmap wider than it is tall keeps its full height.
        val bitmap = Bitmap.createBitmap(temp, 0, 0, temp.width, minOf(temp.width, temp.height), matrix, false)
        binding.ivScreenshot.setImageBitmap(bitmap)
    }

    override fun render() {
        // Dismiss automatically if the user does nothing
        lifecycleScope = activity.lifecycleScope.launch {
            // Waits delayMillis, 5000 ms, before calling onDismiss.
            delay(delayMillis)
            onDismiss()
        }

        binding.ivScreenshot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // and the preview is scaled and copied only once.
                binding.ivScreenshot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                resizePreview()
            }
        })

        // The report is sent every time the view renders, before the user picks any action.
        sendScreenshotTriggeredRequest()
        binding.btnComplaint.setOnClickListener {
            // Cancelling first stops the timer from firing while the permission dialog is open.
            lifecycleScope.cancel()
            checkPermissionAndSave(true)
            ThirdPartEventUtils.trackEvent(activity, "zebra_uv_screenshot_floating_window_complaint")
        }
        binding.btnSave.setOnClickListener {
            lifecycleScope.cancel()
            checkPermissionAndSave(false)
            ThirdPartEventUtils.trackEvent(activity, "zebra_uv_screenshot_floating_window_save")
        }
        ThirdPartEventUtils.trackEvent(activity, "zebra_uv_screenshot_floating_window_show")
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return LayoutScreenshotFloatingViewBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToRoot is false, so the root is not added to parent here. dismissView removes it
        // through parentView.
        return LayoutScreenshotFloatingViewBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
