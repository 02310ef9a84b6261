/*
 * Shows a guidance dialog for runtime permissions that were denied with "never ask again", for
 * camera, fine location, contacts and calendar writing. showGuideDialog builds a Chinese title and
 * body from the permission list through mapPermissionTitle and mapPermissionUsage. It wires both
 * buttons to handlers that first record an analytics click and then forward to the caller's
 * listener. The same list is sent, as a comma-joined label string, in the exposure payload and in
 * both click payloads. Whether the guide is enabled at all is read from the injected user global
 * flag.
 */
package com.lanvano.banana.infrastructure

import android.content.Context
import android.content.DialogInterface
import com.lanvano.banana.models.UserGlobal
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.supertoolkit.permissiontools.permission.IPermissionGuideDialogProxy
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionGuideDialogProxy @Inject constructor() : IPermissionGuideDialogProxy{


    /**
     * Field-injected after construction, so isShowGuideDialog throws
     * UninitializedPropertyAccessException if called before injection.
     */
    @Inject
    lateinit var userGlobal: UserGlobal

    /**
     * Only these four permissions have labels and usage text in the mappers below, which return
     * empty strings for anything else, so a permission added here needs matching branches there.
     */
    override fun isSupportShowGuideDialog(permission: String): Boolean {
        return permission == android.Manifest.permission.CAMERA
                || permission == android.Manifest.permission.ACCESS_FINE_LOCATION
                || permission == android.Manifest.permission.READ_CONTACTS
                || permission == android.Manifest.permission.WRITE_CALENDAR
    }

    /**
     * The context may be null here and is passed on unchanged to the event tracker.
     */
    override fun onPermissionAgreedOnSettingPage(context: Context?) {

        ThirdPartEventUtils.trackEvent(context, "zebra_uv_agree_permission_on_setting_page")

    }

    override fun showGuideDialog(context: Context,
                       denyAndNeverAskPermission: List<String>?,
                       onPositiveClickListener: DialogInterface.OnClickListener?,
                       onNegativeClickListener: DialogInterface.OnClickListener?) {

        // A null or empty list returns before anything is built, so no dialog is created and no
        // exposure event is recorded.
        if (denyAndNeverAskPermission.isNullOrEmpty()) {
            return
        }

        val title = makeTitle(denyAndNeverAskPermission)
        val content = makeContent(denyAndNeverAskPermission)
        // The click lambdas and the exposure payload capture this one list, so every analytics
        // event reports the same permissions that the dialog text was built from.
        val permissionList = denyAndNeverAskPermission

        // The positive button reads "go to settings". Both buttons report the clicked button and
        // dialog to the caller's listeners through the handlers below.
        YqdDialog.Builder(context)
                .setContentStyle(YqdDialog.ContentStyle.LongTitle)
                .setTitle(title)
                .setMessage(content)
                .setId("dialog_permission_guide")
                .setUseIconCloseButton(true)
                .setPositiveButton("去设置", BaseDialog.OnClickListener { dialog, which ->
                    handlePositiveClick(onPositiveClickListener, permissionList, dialog, which)
                })
                .setNegativeButton("", BaseDialog.OnClickListener { dialog, which ->
                    handleNegativeClick(onNegativeClickListener, permissionList, dialog, which)
                })
                .create()

        // Both exposure events are recorded right after create, whether or not the user ever taps
        // a button.
        ThirdPartEventUtils.trackEvent(context, "zebra_uv_permission_guide_dialog_show")
        ThirdPartEventUtils.trackSensorsEventDefault("auth_c2932_exposure") {
            putExposureData(permissionList, it)
        }
    }

    /**
     * Example: [CAMERA, READ_CONTACTS] gives "请允许使用相机、通讯录权限".
     */
    private fun makeTitle(denyAndNeverAskPermission: List<String>) = denyAndNeverAskPermission
            .joinToString(
                    separator = "、",
                    prefix = "请允许使用",
                    postfix = "权限",
                    transform = ::mapPermissionTitle
            )

    /**
     * Labels only, with no prefix or suffix, used solely as analytics content. Example: [CAMERA,
     * READ_CONTACTS] gives "相机,通讯录".
     */
    private fun makePermissionList(denyAndNeverAskPermission: List<String>) = denyAndNeverAskPermission
            .joinToString(
                    separator = ",",
                    transform = ::mapPermissionTitle
            )

    /**
     * Camera gets a fixed explanatory paragraph, and any other permissions are appended after it.
     * Without camera, one generated sentence covers all of them.
     */
    private fun makeContent(denyAndNeverAskPermission: List<String>) : String {

        if (denyAndNeverAskPermission.contains(android.Manifest.permission.CAMERA)) {
            // 如果有相机权限，那么就需要到设置中开启相机相关权限
            val contentStart = "${YqdBuildConfig.APP_NAME}将基于风控反欺诈、反洗钱身份验证以及相关交易凭证上传的目的获取您的相机权限，以确保您能顺利完成人脸识别、身份证件识别、" +
                    "对在线客服上传咨询图片或视频、上传提额活动认证资料等场景下的服务操作。"

            // Filtering keeps the remaining permissions in their original order, so the label and
            // usage lists line up one to one.
            val deniedList = denyAndNeverAskPermission.filter { it != android.Manifest.permission.CAMERA }
            if (deniedList.isNotEmpty()) {
                val otherDescription = deniedList.map(::mapPermissionTitle)
                        .joinToString(separator = "、", prefix = "\n\n同时需要获取您的", postfix = "权限，") +
                    deniedList.joinToString(separator = "、", prefix = "以确保您能顺利完成", postfix = "等操作。", transform = :: mapPermissionUsage)
                // The settings tip names every denied permission, camera included, in the caller's
                // order.
                val tip = denyAndNeverAskPermission
                        .map(::mapPermissionTitle)
                        .run {
                            "\n\n如需进行以上操作，请在设置-应用-${YqdBuildConfig.APP_NAME}-权限中开启${joinToString(separator = "、")}权限。"
                        }
                return contentStart + otherDescription + tip
            } else {
                return contentStart +
                        "\n\n如需进行以上操作，请在设置-应用-${YqdBuildConfig.APP_NAME}-权限中开启相机权限。"
            }
        } else {
            // The settings instruction is placed inside the postfix of the usage join, so it
            // follows "等操作。" after a blank line. Example: [ACCESS_FINE_LOCATION] gives
            // "…需要获取您的位置权限，以确保您能顺利完成居住地址填写等操作。" followed by the instruction to enable the location
            // permission in settings.
            return denyAndNeverAskPermission
                    .map(::mapPermissionTitle)
                    .joinToString(
                            separator = "、",
                            prefix = "${YqdBuildConfig.APP_NAME}需要获取您的",
                            postfix = "权限，"
                    ) + denyAndNeverAskPermission
                    .joinToString(
                            separator = "、",
                            prefix = "以确保您能顺利完成",
                            postfix = "等操作。\n\n" + denyAndNeverAskPermission
                            .map(::mapPermissionTitle)
                            .joinToString(separator = "、", prefix = "请在设置-应用-${YqdBuildConfig.APP_NAME}-权限中开启", postfix = "权限。"),
                            transform = ::mapPermissionUsage
                    )
        }

    }

    /**
     * Maps a permission to its short Chinese label. Any other permission yields an empty label,
     * which leaves adjacent separators with nothing between them.
     */
    private fun mapPermissionTitle(permission: String) : String {
        return when (permission) {
            android.Manifest.permission.CAMERA -> "相机"
            android.Manifest.permission.ACCESS_FINE_LOCATION -> "位置"
            android.Manifest.permission.READ_CONTACTS -> "通讯录"
            android.Manifest.permission.WRITE_CALENDAR -> "日历"
            else -> ""
        }
    }

    /**
     * Maps a permission to the Chinese phrase for what it enables. It is joined in the same order
     * as the labels, so the two lists correspond position by position.
     */
    private fun mapPermissionUsage(permission: String) : String {
        return when (permission) {
            android.Manifest.permission.CAMERA -> "人脸识别、身份证件或银行卡识别、在线客服上传咨询图片、上传提额活动认证资料"
            android.Manifest.permission.ACCESS_FINE_LOCATION -> "居住地址填写"
            android.Manifest.permission.READ_CONTACTS -> "联系人信息采集"
            android.Manifest.permission.WRITE_CALENDAR -> "设置日历提醒"
            else -> ""
        }
    }

    /**
     * The click is tracked before the listener is called, so it is recorded even when the caller
     * passed no listener.
     */
    private fun handlePositiveClick(listener: DialogInterface.OnClickListener?,
                                    permissionList: List<String>,
                                    dialog: DialogInterface,
                                    which: Int) : Boolean {
        ThirdPartEventUtils.trackSensorsEventDefault("auth_c2932_d2933_click") {
            putPositiveClickData(permissionList, it)
        }
        listener?.onClick(dialog, which)
        return true
    }

    /**
     * Mirrors handlePositiveClick with the negative-button event name, and likewise tracks first
     * and forwards to the listener only if one was given.
     */
    private fun handleNegativeClick(listener: DialogInterface.OnClickListener?,
                                    permissionList: List<String>,
                                    dialog: DialogInterface,
                                    which: Int) : Boolean {
        ThirdPartEventUtils.trackSensorsEventDefault("auth_c2932_d2934_click") {
            putNegativeClickData(permissionList, it)
        }
        listener?.onClick(dialog, which)
        return true
    }

    /**
     * The three payload builders share requirement_id and content and differ only in track_sign,
     * so a change to the content format affects all three events.
     */
    private fun putPositiveClickData(permissionList: List<String>, jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 90)
        jsonObject.put("track_sign", "aauth.c2932.d2933.click.auth_c2932_d2933_click")
        jsonObject.put("content", makePermissionList(permissionList))
    }

    private fun putNegativeClickData(permissionList: List<String>, jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 90)
        jsonObject.put("track_sign", "aauth.c2932.d2934.click.auth_c2932_d2934_click")
        jsonObject.put("content", makePermissionList(permissionList))
    }

    private fun putExposureData(permissionList: List<String>, jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 90)
        jsonObject.put("track_sign", "aauth.c2932.exposure.auth_c2932_exposure")
        jsonObject.put("content", makePermissionList(permissionList))
    }

    /**
     * Reads the flag on every call, so changes to userGlobal take effect the next time the guide
     * is considered.
     */
    override fun isShowGuideDialog(): Boolean = userGlobal.permissionGuideDialogEnable

}
