/*
 * Copies server data about the home screen into a shared UserGlobal and into several preference
 * stores. applyHomeInfo maps fields of a home response body. buildRequestKeys names the
 * general-config keys to request, and handleGeneralConfigResponse maps the returned key/value
 * pairs to switches, protocol texts, ICP text and monitoring settings. The requested keys and the
 * branches of handleGeneralConfigResponse are matched only by string, so a key added to one side
 * has no effect unless the other side spells it the same way.
 */
package com.lanvano.banana.modules

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.IcpVO
import com.lanvano.banana.models.UserGlobal
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.DepositoryStatus
import com.lanvano.generalloanlib.models.RegisterConfigVO
import com.lanvano.generalloanlib.models.RoutePageType
import com.lanvano.generalloanlib.models.SentryConfigVO
import com.lanvano.generalloanlib.models.UpdateContactMobileConfigVO
import com.lanvano.generalloanlib.models.WebUrlConfig
import com.lanvano.generalloanlib.module.sentry.SentryConfig
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.generalloanlib.utils.YqgDebugPreferences.LivenessProvider
import com.caldevio.android.bananalibrary.common.BananaBaseApplication

import kotlin.jvm.JvmStatic

import tech.almerix.android.browser.FbSdk

object HomeGlobalConfigHelper {

    /**
     * Holds the ICP text from a config entry whose displayLocation includes HOME_PAGE, or null
     * when the entry has no such location. It is set through postValue, so the config handler may
     * run off the main thread, and observers see only the latest value.
     */
    val icpLiveData = MutableLiveData<String>()

    /**
     * Every call overwrites the fields it touches. A null loanStatusInfo therefore sets the name,
     * credit status and limits to null instead of keeping earlier values, and only routePageType
     * falls back, to RoutePageType.OLDEST. The globalComponent and depositoryInfo fields are
     * applied only when those objects are present. The login-only fields keep whatever they held
     * before when isLoggedIn is false.
     */
    @JvmStatic
    fun applyHomeInfo(isLoggedIn: Boolean, homeInfo: BananaHomeResponse.HomeBody, userGlobal: UserGlobal) {
        userGlobal.maskedUserName = homeInfo.loanStatusInfo?.name

        userGlobal.routePageType = homeInfo.loanStatusInfo?.routePageType ?: RoutePageType.OLDEST
        userGlobal.creditsStatus = homeInfo.loanStatusInfo?.creditsStatus
        userGlobal.uploadIdInfoContext = homeInfo.uploadIdInfoContext
        userGlobal.uploadManualIdInfoContext = homeInfo.uploadManualIdInfoContext
        userGlobal.upperLimit = homeInfo.loanStatusInfo?.upperLimit
        userGlobal.lowestLimit = homeInfo.loanStatusInfo?.lowestLimit

        homeInfo.globalComponent?.let {
            userGlobal.updateContactMobileAvailable = it.updateContactMobileAvailable
            userGlobal.changeAuthorizationInfoAvailable = it.changeAuthorizationInfoAvailable

            // This value is stored on WebUrlConfig, not on userGlobal, so it is not tied to the
            // passed user object.
            WebUrlConfig.webRightTextInfo = it.creditEaseRepaymentVO
        }

        if (isLoggedIn) {
            // eventUserStatus gets the same creditsStatus value as creditsStatus above, but only
            // for logged-in users.
            userGlobal.eventUserStatus = homeInfo.loanStatusInfo?.creditsStatus
            userGlobal.userStatus = homeInfo.loanStatusInfo?.userStatus

            homeInfo.depositoryInfo?.let {
                // depositoryStatus changes only when depositoryInfo is present; otherwise its
                // previous value remains.
                userGlobal.depositoryStatus = DepositoryStatus.valueForName(it.depositoryDisplayStatus)
            }
        }
        //实验组分组信息
        userGlobal.filledIdentityTestGroup = homeInfo.filledIdentityTestGroup
        userGlobal.useNewAuthProcess = homeInfo.useNewAuthProcess

    }

    /**
     * Each entry runs inside its own try, so a failure such as malformed JSON or a non-numeric
     * number prints a stack trace and skips only that key, while later keys are still applied.
     * Keys without a branch are ignored. Both ICP keys write the same targets, so if both arrive,
     * the one iterated last wins.
     */
    @JvmStatic
    fun handleGeneralConfigResponse(
        isLoggedIn: Boolean,
        gson: Gson,
        userGlobal: UserGlobal,
        configMap: Map<String, String>
    ) {
        for (entry in configMap) {
            try {
                when (entry.key) {
                    //注册信息
                    "registerInfo" -> {
                        applyRegisterConfig(gson, entry, userGlobal)
                    }
                    //权限引导
                    "permissionGuide" -> {
                        // String.toBoolean is true only for "true" in any letter case; any other
                        // text, including an empty value, gives false. The same rule applies to
                        // every switch below.
                        userGlobal.permissionGuideDialogEnable = entry.value.toBoolean()
                    }
                    "modifyMobileNumberAutoFillSwitch" -> {
                        YqdSharedPreferences.modifyMobileNumberAutoFillSwitch = entry.value.toBoolean()
                    }
                    "submitOcrGraphKey" -> {
                        userGlobal.submitOcrGraphKey = entry.value.toBoolean()
                    }
                    "notifactionSettingSwitch" -> {
                        userGlobal.notifactionSettingSwitch = entry.value.toBoolean()
                    }
                    "isSelectCouponV2" -> {
                        YqdSharedPreferences.isSelectCouponV2 = entry.value.toBoolean()
                    }
                    "aliyunRegisterInfo" -> {
                        val value = entry.value
                        userGlobal.aliyunRegisterInfo = value
                        YqdSharedPreferences.aliRegisterProtocol = value
                    }
                    "confirmLoanButtonStickBottom" -> {
                        userGlobal.confirmLoanButtonStickBottom = entry.value.toBoolean()
                    }
                    "minSupportInAppDownload" -> {
                        // An empty value gives 0, "12" gives 12, and "1.5" throws a
                        // NumberFormatException that is caught below, leaving the old value in
                        // place.
                        if (entry.value.isNullOrEmpty()) {
                            userGlobal.minSupportInAppDownload = 0
                        } else {
                            userGlobal.minSupportInAppDownload = entry.value.toInt()
                        }
                    }
                    "customerServiceUrlNew" -> {
                        userGlobal.customerServiceUrlNew = entry.value
                    }
                    "zebraICP", "yqgjqICP" -> {
                        val icpInfo = entry.value
                        if (icpInfo != null) {
                            // An empty value posts nothing but is still saved below.
                            if (icpInfo.isNotEmpty()) {
                                // If parsing throws, the catch below skips the save at the end of
                                // this branch, so the stored icpInfo keeps its old value.
                                val icpIVO = gson.fromJson(icpInfo, IcpVO::class.java)
                                // only an ICP meant for the home page is published
                                val homePageIcp = icpIVO?.takeIf { vo ->
                                    vo.displayLocation?.any { it == "HOME_PAGE" } == true
                                }
                                // Posting null when the entry is not for the home page clears any
                                // ICP text shown earlier.
                                icpLiveData.postValue(homePageIcp?.icp)
                            }
                            YqdSharedPreferences.icpInfo = icpInfo
                        }
                    }
                    "updateContactMobile" -> {
                        gson.fromJson(entry.value, UpdateContactMobileConfigVO::class.java)?.apply {
                            userGlobal.updateContactMobileProtocol = updateContactMobileProtocol
                            userGlobal.updateContactMobileProtocolSwitch = updateContactMobileProtocolSwitch.toBoolean()
                        }
                    }
                    "showLoanUse" -> {
                        userGlobal.showLoanUse = entry.value.toBoolean()
                    }
                    "storageAuthority" -> {
                        userGlobal.isRequestStoragePermission = entry.value.toBoolean()
                    }
                    "firstInstallTimeAbandonChannelList" -> {
                        YqdCommonSharedPreferences.firstInstallTimeAbandonChannelList = entry.value ?: ""
                    }
                    "cancelAccountMessage" -> {
                        userGlobal.cancelAccountMessage = entry.value
                    }
                    "mktFaceV3Switch" -> {
                        // A missing or empty value defaults to enabled, unlike the other switches.
                        // For example, "" becomes "true" and then true, while "off" becomes false.
                        val switch = if (TextUtils.isEmpty(entry.value)) "true" else entry.value
                        userGlobal.mktFaceV3Switch = switch.toBoolean()
                    }
                    "appScreenshotPromptConfig" -> {
                        YqdCommonSharedPreferences.screenshotPromptConfig = entry.value ?: ""
                    }
                    "nonAuthTencentLivingInfo" -> {
                        // The liveness provider is read through YqgDebugPreferences.select with
                        // Unspecified as the fallback. Unspecified uses the server value, TENCENT
                        // forces true, and any other provider forces false. wbFaceVerifyGK below
                        // follows the same rule.
                        val setNonAuthTencentLivingInfo =
                            when (YqgDebugPreferences.select(LivenessProvider.Unspecified, YqgDebugPreferences::livenessProvider)) {
                                LivenessProvider.Unspecified -> entry.value.toBoolean()
                                LivenessProvider.TENCENT -> true
                                else -> false
                            }
                        YqdSharedPreferences.wbNonAuthFaceVerifyGK = setNonAuthTencentLivingInfo
                    }
                    "wbFaceVerifyGK" -> {
                        when (YqgDebugPreferences.select(LivenessProvider.Unspecified, YqgDebugPreferences::livenessProvider)) {
                            LivenessProvider.Unspecified -> YqdSharedPreferences.wbFaceVerifyGK = entry.value.toBoolean()
                            LivenessProvider.TENCENT -> YqdSharedPreferences.wbFaceVerifyGK = true
                            else -> YqdSharedPreferences.wbFaceVerifyGK = false
                        }
                    }
                    "sentrySampleConfigDefault" -> {
                        // A parsed config updates the SentryConfig singleton and persists the
                        // API-monitor flag. The blank-screen settings are passed to FbSdk only
                        // when they are non-null.
                        gson.fromJson(entry.value, SentryConfigVO::class.java)?.apply {
                            SentryConfig.getInstance().updateConfig(this)
                            YqdCommonSharedPreferences.enableApiMonitor = this.enableApiMonitor
                            blankScreenMonitor?.run {
                                FbSdk.setBlankScreenConfig(this)
                            }
                        }
                    }
                    "nfcEnableSwitch" -> {
                        userGlobal.nfcEnableSwitch = entry.value.toBoolean()
                    }
                    "uploadIdCardOcrFailedImageSwitch" -> {
                        userGlobal.uploadIdCardFailedSwitch = entry.value.toBoolean()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The result joins 13 base keys for every user, plus 11 more when logged in, with a comma
     * placed between the two makeRequestKey results. The logged-out string therefore ends with
     * that comma. Any key added here needs a matching branch in handleGeneralConfigResponse to
     * have an effect.
     */
    @JvmStatic
    fun buildRequestKeys(isLoggedIn: Boolean): String {
        // The build check picks one ICP key, and handleGeneralConfigResponse handles either one.
        val icpKey = if (YqdBuildConfig.isYqgjqSdk()) {
            "yqgjqICP"
        } else {
            "zebraICP"
        }
        val globalConfig = YqdGeneralConfigKey.makeRequestKey(
            "registerInfo",
            "aliyunRegisterInfo",
            "updateContactMobile",
            "minSupportInAppDownload",
            "mktFaceV3Switch",
            "uploadIdCardOcrFailedImageSwitch",
            "permissionGuide",
            "notifactionSettingSwitch",
            "storageAuthority",
            "sentrySampleConfigDefault",
            icpKey,
            "firstInstallTimeAbandonChannelList",
            "customerServiceUrlNew"
        )
        return if (isLoggedIn) {
            "$globalConfig,${
                YqdGeneralConfigKey.makeRequestKey("cancelAccountMessage",
                    "showLoanUse",
                    "confirmLoanButtonStickBottom", "customerServiceUrl",
                    "modifyMobileNumberAutoFillSwitch", "isSelectCouponV2",
                    "wbFaceVerifyGK", "nonAuthTencentLivingInfo",
                    "appScreenshotPromptConfig", "submitOcrGraphKey",
                    "nfcEnableSwitch"
                )
            }"
        } else {
            "$globalConfig,"
        }
    }


    /**
     * Gson returns null for an empty body, so that case leaves userGlobal and the stored values
     * untouched. The parsed values are first assigned to userGlobal and then read back from it
     * when they are persisted, so the stored copy matches what userGlobal holds after its setters
     * run.
     */
    private fun applyRegisterConfig(
        gson: Gson,
        entry: Map.Entry<String, String>,
        userGlobal: UserGlobal
    ) {
        gson.fromJson(entry.value, RegisterConfigVO::class.java)?.let { registerConfig ->
            userGlobal.registerProtocol = registerConfig.registerProtocol
            userGlobal.registerProtocolSwitch = registerConfig.registerProtocolSwitch.toBoolean()
            userGlobal.uiUeRegisterProtocol = registerConfig.uiUeRegisterProtocol

            // Inside run, this@run is the application context, and inside with, bare names such as
            // registerProtocol resolve to userGlobal properties. The three values are saved under
            // keys that match the property names.
            BananaBaseApplication.getContext().run {
                with(userGlobal) {
                    YqdSharedPreferenceCompatUtils.putStringValue(
                        this@run,
                        "registerProtocol",
                        registerProtocol
                    )
                    YqdSharedPreferenceCompatUtils.putBooleanValue(
                        this@run,
                        "registerProtocolSwitch",
                        registerProtocolSwitch
                    )
                    YqdSharedPreferenceCompatUtils.putStringValue(
                        this@run,
                        "uiUeRegisterProtocol",
                        uiUeRegisterProtocol
                    )
                }
            }
        }
    }

}
