/*
 * Runs the startup work that follows privacy consent: it stores a one-shot listener, starts
 * compliance polling, fetches login-only settings, then fires a combined config request. That
 * request zips the main app config with a general key-value config and the compliance config,
 * applying each piece as it arrives. The main config is tried without certificates first, then
 * through the subclass's observable. On success the response is persisted and applied (hosts,
 * domain suffixes, clock check); on failure the last persisted response is reloaded instead. Both
 * paths end in handleVersionInfo, which either blocks with a forced-update dialog or hands the
 * body to the listener at most once.
 */
package com.lanvano.generalloanlib.module.privacy

import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.commons.YqdCommonConfiguration
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.ABTest
import com.lanvano.generalloanlib.models.ABTestResponse
import com.lanvano.generalloanlib.models.AdvertisementScreen
import com.lanvano.generalloanlib.models.CashLoanVersionInfo
import com.lanvano.generalloanlib.models.ComplianceConfigResponse
import com.lanvano.generalloanlib.models.LoginBenefitPoint
import com.lanvano.generalloanlib.models.SensorsSampleRate
import com.lanvano.generalloanlib.models.YqdResponseStatus
import com.lanvano.generalloanlib.models.response.CashLoanFetchConfigResponse
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.AgencyBlackListHelper
import com.lanvano.generalloanlib.utils.ComplianceConfigHelper
import com.lanvano.generalloanlib.utils.PIIDataCollectionStrategyTool
import com.lanvano.generalloanlib.utils.SensorsSampleRateUtil
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.autotrack.TrackDataApi
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.net.ConnectException
import java.net.MalformedURLException
import java.util.concurrent.TimeUnit

abstract class PrivacyAgreeBaseAction : PrivacyAgreeAction {

    /**
     * Stays set while a forced-update dialog is showing, because handleVersionInfo returns before
     * notifyActionDone in that case.
     */
    private var actionDoneListener: ((CashLoanFetchConfigResponse.Body?) -> Unit)? = null

    override fun onPrivacyAgree(
        activity: YqdCommonActivity,
        shouldInitSdk: Boolean,
        actionDoneListener: ((CashLoanFetchConfigResponse.Body?) -> Unit)?
    ) {
        // Stored before any request starts, so a response or the cached fallback can reach it.
        this.actionDoneListener = actionDoneListener

        //启动合规配置轮询
        ComplianceConfigHelper.schedulePolling(
            activity,
            activity.commonApiHelper.retrofitApiHelper,
            isDelay = true
        )

        //如果已经登录，初始化黑名单处理
        if (activity.isLoggedIn) {
            // Both calls run only for a logged-in user and do not wait for the config request;
            // their results reach global state on their own.
            AgencyBlackListHelper.fetchBlackList(activity.commonApiHelper.retrofitApiHelper)
            getDisableScreenShotAbTest(activity)
        }
        activity.sendFetchConfigRequest()
    }


    /**
     * Fallback source for the main config. It is subscribed only when the no-certificate fetch
     * errors or runs past its timeout, and it gets its own 5-second timeout.
     */
    abstract fun YqdCommonActivity.getFetchConfigObservable(): Observable<Response<CashLoanFetchConfigResponse?>>


    private fun checkLocalTimeOffset(
        activity: YqdCommonActivity,
        responseStatus: YqdResponseStatus?
    ) {
        // A missing status or time reads as 0, which skips the check and leaves the previous flag
        // value in place.
        val responseServerTime = responseStatus?.serverResponseTime ?: 0
        if (responseServerTime > 0) {
            // The server time is compared with currentTimeMillis, so it is taken as epoch
            // milliseconds. For example, local 1,000,000 against server 600,000 gives 400,000,
            // which is above 300,000, so the flag is true. A local clock behind the server gives a
            // negative difference and false.
            activity.userGlobal.isLocalTimeFasterThanNetTime5min =
                System.currentTimeMillis() - (responseStatus?.serverResponseTime
                    ?: 0) > TimeUnit.MINUTES.toMillis(5)
        }
    }

    private fun handleVersionInfo(
        activity: YqdCommonActivity,
        body: CashLoanFetchConfigResponse.Body?
    ) {
        val versionInfo = body?.versionInfo
        // a page that has gone (a fetch made again later) shows no dialog: the config kept asks at the next start
        if (versionInfo != null && !activity.isFinishing) {
            // The dialog appears only when the server requires an update and the required build is
            // above this one, e.g. minSupportedBuild 120 against versionCode 118; at 120 or higher
            // the body goes straight to the listener.
            if (versionInfo.isForceUpdateRequired) {
                val minSupportedBuild = versionInfo.minSupportedBuild
                if (minSupportedBuild > YqdBuildConfig.versionCode) {
                    //版本升级
                    showUpdateDialog(activity, versionInfo)
                    // Returns without notifying: the listener stays set, and the dialog's
                    // dismissal finishes the activity.
                    return
                }
            }
        }
        // Reached with a null body when there is no config at all, so listeners must accept null.
        notifyActionDone(body)
    }

    private fun notifyActionDone(body: CashLoanFetchConfigResponse.Body?) {
        // once per agreement: a fetch made again after a failure only keeps the config
        actionDoneListener?.invoke(body)
        actionDoneListener = null
    }

    private fun applyWebHost(activity: YqdCommonActivity, response: CashLoanFetchConfigResponse?) {
        val webHost = response?.body?.webHost
        if (!TextUtils.isEmpty(webHost)) {
            try {
                // The !! is covered by the isEmpty check above. A trailing slash is added when
                // absent, so both forms are stored ending in exactly one slash.
                if (response!!.body.webHost.endsWith("/")) {
                    activity.appGlobal.serverConfig.setWebServer(response.body.webHost)
                } else {
                    activity.appGlobal.serverConfig.setWebServer(response.body.webHost + "/")
                }
            } catch (e: MalformedURLException) {
                // A rejected URL is only logged, and the rest of the config is still applied.
                e.printStackTrace()
            }
        }
    }

    private fun applyApiHost(activity: YqdCommonActivity, response: CashLoanFetchConfigResponse?) {
        val apiHost = response?.body?.apiHost
        if (!TextUtils.isEmpty(apiHost)) {
            try {
                // The API host is stored as the image server setting, with the same trailing-slash
                // rule as the web host.
                if (response!!.body.apiHost.endsWith("/")) {
                    activity.appGlobal.serverConfig.setImageServer(response.body.apiHost)
                } else {
                    activity.appGlobal.serverConfig.setImageServer(response.body.apiHost + "/")
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }

    private fun addDomainToWhitelist(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            var host = Uri.parse(url).host
            if (!TextUtils.isEmpty(host)) {
                val i = host!!.indexOf(".")
                if (i >= 0) {
                    // Keeps the part from the first dot on, so a.b.c becomes .b.c; a host with no
                    // dot is kept whole.
                    host = host.substring(i)
                }
                val domainSuffixes = YqdCommonConfiguration.domainSuffixes
                // contains is a substring test on the whole comma-joined string, so a suffix
                // already present inside any entry is not appended again.
                if (!domainSuffixes.contains(host)) {
                    YqdCommonConfiguration.domainSuffixes = "$domainSuffixes,$host"
                }
            }
        }
    }


    private fun getDisableScreenShotAbTest(activity: YqdCommonActivity) {
        activity.commonApiHelper.retrofitApiHelper.getABTestResponse("technology-home-internal-user_flow-app_forbid_screen_record")
            .subscribe(object : YqdObserver<ABTestResponse>(activity) {
                override fun shouldNotifyCallBack(): Boolean = false

                override fun onSuccess(result: ABTestResponse?) {
                    // True only when the body equals the experiment-group value; a null result or
                    // any other group sets it false.
                    activity.userGlobal.isDisableScreenShot = ABTest.EXPERIMENT_GROUP.value == result?.body
                }
            })
    }

    protected open fun YqdCommonActivity.loadCachedFetchConfig() {
        // Reads the JSON written under the same key by saveFetchConfigResponse; the value is empty
        // when nothing has been saved.
        val cashLoanFetchConfigResponseStr = YqdSharedPreferenceCompatUtils.getStringValue(
            this,
            "fetchConfigData",
            ""
        )
        val cashLoanFetchConfigResponse: CashLoanFetchConfigResponse? =
            if (!TextUtils.isEmpty(cashLoanFetchConfigResponseStr)) {
                try {
                    gson.fromJson(cashLoanFetchConfigResponseStr, CashLoanFetchConfigResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        // Runs on the failure path, so the listener gets the last saved body or null, and the
        // forced-update rule still applies from the cached version info.
        handleVersionInfo(this, cashLoanFetchConfigResponse?.body)
    }

    private fun showUpdateDialog(activity: YqdCommonActivity, versionInfo: CashLoanVersionInfo) {
        // Not cancelable, and any dismissal finishes the activity, so the user can only open the
        // download page or leave.
        val dialog = YqdDialog.Builder(activity, R.style.CommonAlertDialog)
            .setTitle("发现新版本")
            .setMessage(versionInfo.forceUpdateDesc)
            .setId("dialog_app_update")
            .setCancelable(false)
            .setOnDismissListener { dialog -> finishOnDismiss(activity, dialog) }
            .setPositiveButton2("马上更新") { dialog: DialogInterface, which: Int ->
                openDownloadOnClick(activity, versionInfo, dialog, which)
            }
            .build()
        TrackDataApi.getInstance().setViewID(dialog, "dialog_app_update")
        dialog.show()
    }


    protected open fun saveFetchConfigResponse(activity: YqdCommonActivity, response: CashLoanFetchConfigResponse?) {
        // Persisted before anything is applied, so a later failed fetch can replay this exact
        // response; a null response is written as JSON null, which loads back as no cache.
        YqdSharedPreferenceCompatUtils.putStringValue(
            activity,
            "fetchConfigData",
            activity.gson.toJson(response)
        )
        val body = response?.body
        // Defaults to true when the body or the field is missing.
        activity.userGlobal.needAutoJumpToAuth = body?.needAutoJumpToAuth ?: true
        applyWebHost(activity, response)
        applyApiHost(activity, response)
        // Both hosts are added as domain suffixes after being set as servers; null or empty values
        // are skipped inside.
        addDomainToWhitelist(body?.apiHost)
        addDomainToWhitelist(body?.webHost)

        checkLocalTimeOffset(activity, response?.status)
        // Version handling comes last, so hosts and flags are already in place before the listener
        // runs or the update dialog appears.
        handleVersionInfo(activity, body)
    }

    protected fun YqdCommonActivity.sendFetchConfigRequest() {
        val disableScreenWithoutCertificates =
            commonApiHelper.retrofitApiHelperWithoutCertificate.fetchCashLoanConfig(
                "ANDROID",
                YqdBuildConfig.versionCode,
                appGlobal.channelName
            )
        // Main config. On any error, including the timeout, onErrorResumeNext switches to
        // fetchConfig.
        val observableConfig1 = disableScreenWithoutCertificates
            .timeout(requestTimeoutSeconds, TimeUnit.SECONDS)
        val fetchConfig = getFetchConfigObservable()
            .timeout(requestTimeoutSeconds, TimeUnit.SECONDS)

        val keys: String = YqdGeneralConfigKey.makeRequestKey(
            "disablePermissionNoticePageNames",
            "loginProtocolPopGuide",
            "publishConfig",
            "advertisementScreen",
            "loginBenefitPoint",
            "appConfigSensorsSampleRateConfig"
        )

        // A missing body or map becomes an empty map, and so do errors. The timeout sits after
        // that mapping, so a response slower than 5 seconds still errors the zip.
        val observableConfig2 =
            commonApiHelper.retrofitApiHelper.getSelectConfigInfo(keys)
                .map { t ->
                    (t?.body() as GeneralConfigResponse?)?.body?.configMap.run {
                        this ?: emptyMap<String, String>()
                    }
                }
                .onErrorReturnItem(emptyMap<String, String>())
                .timeout(requestTimeoutSeconds, TimeUnit.SECONDS)


        // A failed call becomes a success with a null body, so applyResponse receives null. As
        // above, a timeout still errors the chain.
        val fetchComplianceConfig = commonApiHelper.retrofitApiHelper
            .getPermissionConfigByScene()
            .onErrorReturn {
                //出错时返回空的成功响应，使 zipWith 仍能合并
                Response.success(null)
            }
            .timeout(requestTimeoutSeconds, TimeUnit.SECONDS)

        // Each source emits one item, and zipWith pairs them: the chain emits only after all three
        // have answered, and an error from any one fails it. The combiners run their side effects
        // before the switch to the main thread and pass the main config through unchanged.
        val zip = observableConfig1.onErrorResumeNext(fetchConfig)
            .zipWith(observableConfig2) { it, t2 ->
                val gson = this.gson
                applyFetchedConfig(this, gson, t2)
                it
            }
            .zipWith(fetchComplianceConfig) { it, t ->
                val complianceResp = t?.body() as? ComplianceConfigResponse
                //先保存并应用合规配置，再交给下游
                YqdSharedPreferenceCompatUtils.putStringValue(
                    this,
                    "complianceConfig",
                    gson.toJson(complianceResp)
                )
                ComplianceConfigHelper.applyResponse(complianceResp)
                it
            }
        // Each subscription to the created Observable subscribes the zip again, so it repeats all
        // of its requests.
        submitFetchConfig(ObservableOnSubscribe { emitter ->
            zip
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : YqdObserver<CashLoanFetchConfigResponse>(this@sendFetchConfigRequest) {
                    override fun handleError(throwable: Throwable?, result: CashLoanFetchConfigResponse?) {
                        // Failure path: replays the saved config to handleVersionInfo, then
                        // reports the error. A null throwable becomes a ConnectException so that a
                        // non-null error is passed on.
                        this@sendFetchConfigRequest.loadCachedFetchConfig()
                        emitter.tryOnError(throwable ?: ConnectException())
                    }

                    override fun onSuccess(result: CashLoanFetchConfigResponse?) {
                        // Success path: persists and applies the response, then signals completion
                        // of this attempt with a single Unit.
                        saveFetchConfigResponse(this@sendFetchConfigRequest, result)
                        emitter.onNext(Unit)
                    }
                })
        })
    }

    /**
     * Makes the config request (each subscription to it makes it once, with its outcome handled as above):
     * here once; BananaPrivacyAgreeAction hands it to AutoRefreshConfigManager, which makes it again after a failure.
     */
    protected open fun submitFetchConfig(request: ObservableOnSubscribe<Unit>) {
        // Both callbacks are empty because success and error are already handled inside the
        // observer. The error consumer gives tryOnError a receiver.
        Observable.create(request).subscribe({}, {})
    }

    private fun applyFetchedConfig(
        activity: YqdCommonActivity,
        gson: Gson,
        config: Map<String, String?>
    ) {
        // gson.fromJson returns null for a missing key, which becomes an empty list. This parse
        // sits outside the try below, so a malformed array errors the zip and sends it to the
        // cached-config path.
        val strings = gson.fromJson(
            config["disablePermissionNoticePageNames"],
            Array<String>::class.java
        )
        activity.userGlobal.disablePermissionNoticePageNames = strings?.toMutableList() ?: listOf()

        // toBoolean is true only for "true" in any letter case; other text or a missing key gives
        // false.
        activity.userGlobal.loginProtocolPopGuide =
            config["loginProtocolPopGuide"]?.toBoolean()
                ?: false

        val publishConfig = config["publishConfig"]
        // Handed on raw, null included.
        PIIDataCollectionStrategyTool.saveStrategyData(publishConfig)

        // One bad value skips the rest of this block: a malformed advertisementScreen leaves
        // loginBenefitPoint and the sample rate as they were.
        try {
            activity.userGlobal.advertisementScreen = gson.fromJson(
                config["advertisementScreen"],
                AdvertisementScreen::class.java
            )

            activity.userGlobal.loginBenefitPoint = gson.fromJson(
                config["loginBenefitPoint"],
                LoginBenefitPoint::class.java
            )
            val sensorsSampleRateConfig =
                config["appConfigSensorsSampleRateConfig"]
            // The raw text is stored before parsing, with a missing key saved as an empty string.
            YqdCommonSharedPreferences.sensorsSampleRateConfig = sensorsSampleRateConfig ?: ""
            SensorsSampleRateUtil.updateSampleRate(gson.fromJson(sensorsSampleRateConfig, SensorsSampleRate::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Applied to each request on its own, not to the zipped chain as a whole.
         */
        private const val requestTimeoutSeconds: Long = 5

        private fun finishOnDismiss(activity: YqdCommonActivity, dialog: DialogInterface?) {
            // Runs on any dismissal of the update dialog.
            activity.finish()
        }

        @SensorsDataInstrumented
        private fun openDownloadOnClick(
            activity: YqdCommonActivity,
            versionInfo: CashLoanVersionInfo,
            dialog: DialogInterface?,
            which: Int
        ) {
            // Opens the download page first, then reports the click to both trackers.
            activity.openBrowser(versionInfo.downloadUrl)
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            AutoTrackHelper.trackViewOnClick(dialog, which)
        }
    }

}
