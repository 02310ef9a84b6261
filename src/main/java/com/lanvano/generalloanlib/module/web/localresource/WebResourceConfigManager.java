/*
 * Fetches two remote configurations and hands them to FbSdk: a list of prefetch API settings read
 * from a config-center property, and a local web resource config that is applied before local HTML
 * and web resources are refreshed. Each fetch has its own busy flag. The flag is set before the
 * request and cleared in both the success and error callbacks, so a second call made while a
 * request is outstanding returns at once. Network failures go to the observer's error handling,
 * while parse failures in the prefetch path are reported instead of thrown.
 */
package com.lanvano.generalloanlib.module.web.localresource;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvano.generalloanlib.commons.YqdCommonConfiguration;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.models.ConfigCenterGrayResponse;
import com.lanvano.generalloanlib.models.response.LocalWebResourceConfigResponse;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.ICallBack;

import java.util.ArrayList;

import tech.almerix.android.browser.FbSdk;
import tech.almerix.android.browser.interfaces.IPrefetchApiConfig;
import tech.almerix.android.browser.models.LocalWebResourceConfig;
import tech.almerix.android.browser.models.PrefetchApiConfig;

public class WebResourceConfigManager {

    /**
     * getRetrofitApiHelper() is called on each request rather than caching the service here, so
     * whatever service the helper returns at that moment is used.
     */
    private IBananaRetrofitApiHelper<IYqdCommonApi> retrofitHelper;
    /**
     * Used only to parse the prefetch config list.
     */
    private Gson gson;

    /**
     * True from the start of the request until either callback runs; while it is true,
     * prefetchApiConfig returns without sending anything.
     */
    private boolean prefetching = false;
    /**
     * Same guard for loadLocalResources, independent of the prefetch flag, so both requests can be
     * in flight together.
     */
    private boolean loadingLocal = false;


    public WebResourceConfigManager(IBananaRetrofitApiHelper<IYqdCommonApi> retrofitHelper,
                                    Gson gson) {
        this.retrofitHelper = retrofitHelper;
        this.gson = gson;
    }

    public void prefetchApiConfig(Context context) {
        if (prefetching) {
            return;
        }
        // Set before subscribing, so a repeat call made during the request is ignored.
        prefetching = true;
        // Arguments in order: an authorization string built from the sign key, two fixed names, an
        // environment chosen by the debug flag (test-cn in debug builds, prod-cn otherwise), the
        // device name and a fixed version string.
        retrofitHelper.getRetrofitApiHelper().getConfigCenterGrayProperty("apikey " + YqdCommonConfiguration.getSignKey(),
                "__web-multiple-click", "web-multiple-click-api-prefetch-config-v2",
                YqdBuildConfig.isDebug ? "test-cn" : "prod-cn", SecurityUtils.getDeviceName(context), "v1.0.0").subscribe(new YqdObserver<ConfigCenterGrayResponse>(
                ICallBack.createNoOpCallBack()) {

            @Override
            protected void handleError(Throwable e, ConfigCenterGrayResponse response) {
                // Cleared before delegating, so a later call can retry after a failure.
                prefetching = false;
                super.handleError(e, response);
            }

            @Override
            public void onSuccess(ConfigCenterGrayResponse response) {
                // Cleared first, ahead of the early return and any exception below.
                prefetching = false;
                try {

                    // An empty value leaves the current prefetch configs untouched; a null body or
                    // property throws here and lands in the catch below.
                    if (TextUtils.isEmpty(response.body.property.value)) {
                        return;
                    }
                    // Undoes one level of escaping: it strips a single leading and a single
                    // trailing quote, turns \" into a quote and \\ into one backslash, and drops
                    // literal \n sequences; e.g. the text "[{\"k\":1}]", outer quotes included,
                    // becomes [{"k":1}].
                    String value = response.body.property.value.replaceAll("^\"|\"$", "").replace("\\\"", "\"")
                            .replace("\\\\", "\\").replace("\\n", "");

                    // Gson builds PrefetchApiConfig objects, and the list is stored under the
                    // interface element type; malformed JSON throws into the catch.
                    ArrayList<IPrefetchApiConfig> prefetchApiConfigArrayList = gson.fromJson(value, new TypeToken<ArrayList<PrefetchApiConfig>>() {
                    }.getType());

                    FbSdk.setPrefetchApiConfigs(prefetchApiConfigArrayList);
                } catch (Exception e) {
                    // Reported rather than rethrown, so a bad value does not reach handleError.
                    AlmerixCrashReportUtils.reportException(e);
                }
            }
        });
    }

    public void loadLocalResources(Context context) {
        if (loadingLocal) {
            return;
        }
        loadingLocal = true;
        // The request takes no arguments; context is used only when the result is applied.
        retrofitHelper.getRetrofitApiHelper().getWebResourceVersion().subscribe(new YqdObserver<LocalWebResourceConfigResponse>(
                ICallBack.createNoOpCallBack()) {
            @Override
            protected void handleError(Throwable e, LocalWebResourceConfigResponse response) {
                loadingLocal = false;
                super.handleError(e, response);
            }

            @Override
            public void onSuccess(LocalWebResourceConfigResponse response) {
                loadingLocal = false;
                // A null response skips all three FbSdk calls; a null body is still passed on.
                if (response != null) {
                    LocalWebResourceConfig localWebResourceConfig = response.getBody();
                    // The config is applied first, then HTML and after that web resources are
                    // refreshed.
                    FbSdk.applyAssetsPreloadConfig(context, localWebResourceConfig);
                    FbSdk.refreshLocalHtmlResources();
                    FbSdk.refreshLocalWebResources();
                }
            }
        });
    }
}
