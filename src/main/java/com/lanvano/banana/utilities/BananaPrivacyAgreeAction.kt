package com.lanvano.banana.utilities

import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory
import com.lanvano.ServerConfig
import com.lanvano.banana.modules.config.AutoRefreshConfigManager
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.CashLoanFetchConfigResponse
import com.lanvano.generalloanlib.module.privacy.PrivacyAgreeBaseAction
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import retrofit2.Response

/**
 * What the app does once the privacy policy is agreed to (on every start after that, too): the
 * config fetch of the base action, the web configuration, and - right after a fresh agreement -
 * the third-party SDKs, which must not start before it.
 */
class BananaPrivacyAgreeAction(
    private val webResourceConfigManager: WebResourceConfigManager,
    private val okHttpClientFactory: InternalOkHttpClientFactory
) : PrivacyAgreeBaseAction() {

    override fun onPrivacyAgree(
        activity: YqdCommonActivity,
        shouldInitSdk: Boolean,
        actionDoneListener: ((CashLoanFetchConfigResponse.Body?) -> Unit)?
    ) {
        if (shouldInitSdk) {
            SDKInitHelper.initAll(activity.application, activity.gson, activity.userGlobal, activity.appGlobal, okHttpClientFactory)
        }
        super.onPrivacyAgree(activity, shouldInitSdk, actionDoneListener)
        webResourceConfigManager.prefetchApiConfig(activity)
        webResourceConfigManager.loadLocalResources(activity)
    }

    /**
     * A config fetch that fails (offline, say) is made again by AutoRefreshConfigManager, on its timer and when the
     * network comes back (the main page), until the config arrives.
     */
    override fun submitFetchConfig(request: ObservableOnSubscribe<Unit>) = AutoRefreshConfigManager.submit(request)

    /**
     * The second way to the app config, taken when the first request fails: the same call on the
     * secondary API host, through the client that checks the server certificate.
     */
    override fun YqdCommonActivity.getFetchConfigObservable(): Observable<Response<CashLoanFetchConfigResponse?>> {
        return commonApiHelper.retrofitApiHelper.fetchCashLoanConfigByUrl(
            ServerConfig.secondaryApiUrl + "api/cashloan/fetchConfig",
            "ANDROID",
            YqdBuildConfig.versionCode,
            appGlobal.channelName
        )
    }
}
