/*
 * URL helpers for the app's X5 WebView. They check whether a host is trusted and whether a path is
 * an agreement page, and they load a URL with debug-only headers. isTrustedUrl accepts a URL whose
 * host matches a configured domain suffix or is listed by DomainCheckUtil. loadWebUrl builds
 * headers through buildWebHeaders and passes the same URL and headers to the Sensors JS hook first
 * and then to the WebView.
 */
package com.lanvano.banana.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.lanvano.generalloanlib.commons.YqdCommonConfiguration;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.supertoolkit.resourcetools.SharedPreferenceUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.caldevio.android.networklib.domain.utils.DomainCheckUtil;
import com.caldevio.debugTools.MsDebugToolsSdk;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class YqdUtils {
    /**
     * Returns false for URLs HttpUrl cannot parse (null, or a scheme other than http/https). Any
     * exception, such as a null suffix setting, is printed and also gives false. DomainCheckUtil
     * does not depend on the loop entry, so a listed host is accepted on the first iteration.
     */
    public static boolean isTrustedUrl(String url) {
        boolean isTrustedUrl = false;
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return false;
            }
            // Entries are not trimmed: "a.com, b.com" yields " b.com" with a leading space, which
            // never equals or ends a host.
            for (String domain : YqdCommonConfiguration.domainSuffixes.split(",")) {
                if (hostMatchesSuffix(httpUrl.host(), domain) || DomainCheckUtil.isHostListed(httpUrl)) {
                    isTrustedUrl = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTrustedUrl;
    }

    /**
     * Whether the url is one of the agreement (protocol) pages, which take the loan's parameters:
     * its path names an agreement or a protocol, e.g. ".../webview/loan/agreement".
     */
    public static boolean isProtocolUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return false;
        }
        // Lowercased with Locale.ROOT, so "/Loan/Agreement" matches. The check is on substrings,
        // so "/protocols" matches too. The query string is not looked at.
        String path = httpUrl.encodedPath().toLowerCase(java.util.Locale.ROOT);
        return path.contains("agreement") || path.contains("protocol");
    }

    /**
     * Strips one leading dot, then matches the domain itself or any subdomain. With
     * ".example.com", "example.com" and "api.example.com" match but "badexample.com" does not. An
     * empty entry never matches.
     */
    private static boolean hostMatchesSuffix(String host, String suffix) {
        String domain = suffix.startsWith(".") ? suffix.substring(1) : suffix;
        if (domain.isEmpty()) {
            return false;
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    // 调试包中给 H5 请求附加泳道 id 及自定义请求头
    private static Map<String, String> buildWebHeaders(Context mContext) {
        if (!YqdBuildConfig.isDebug) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        String swimLaneId = MsDebugToolsSdk.getSwimLane();
        if (!TextUtils.isEmpty(swimLaneId)) {
            headers.put("almerix-swim-lane-id", swimLaneId);
        }
        String virtualIpStr = SharedPreferenceUtils.getString(mContext, "setWebHeader", "");
        if (!TextUtils.isEmpty(virtualIpStr)) {
            String[] virtualIpArr = virtualIpStr.split("=");
            if (virtualIpArr.length == 2)
                headers.put(virtualIpArr[0], virtualIpArr[1]);
        }

        return headers.isEmpty() ? null : headers;
    }

    public static void loadWebUrl(com.tencent.smtt.sdk.WebView webView, String url) {
        Map<String, String> headers = buildWebHeaders(webView.getContext());
        JSHookAop.loadUrl(webView, url, headers);
        webView.loadUrl(url, headers);
    }
}
