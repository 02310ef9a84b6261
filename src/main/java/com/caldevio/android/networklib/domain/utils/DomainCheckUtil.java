/*
 * Decides whether a host entry's API and web domains can be used, and offers device network probes
 * to callers. isDomainAvailable runs cheap gates first: a null entry, mock mode, the mock
 * blacklist, the disabled flag, and URL and pattern validity via getDomainType. Only then does it
 * resolve both domains in parallel on the io scheduler through getDnsExceptionType, blocking up to
 * three seconds for both answers. The checks open monitoring spans from DomainMonitorUtil and
 * finish them with a status and an errorDescription tag. Failures are sent to the report method
 * held by the DomainManager singleton's log config. The remaining methods query connectivity,
 * Wi-Fi signal, airplane mode, ping, HEAD reachability, and host list or path whitelist
 * membership.
 */
package com.caldevio.android.networklib.domain.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.caldevio.android.networklib.domain.DomainManager;
import com.caldevio.android.networklib.domain.constant.NetworkConstant;
import com.caldevio.android.networklib.domain.model.DomainParam;
import com.caldevio.android.networklib.domain.model.HostData;
import com.caldevio.android.networklib.domain.model.IDomainMockCallback;
import com.caldevio.android.networklib.domain.model.LogConfig;
import com.caldevio.android.networklib.domain.model.LogReportMethodArgs;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.ISpan;
import io.sentry.SpanStatus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

/**
 * 域名可用性检查转换类
 */
public class DomainCheckUtil {
    /**
     * 是否可以进行Mock
     */
    public static boolean isMockEnabled() {
        // Mock mode depends entirely on the callback in the domain parameters. With no callback
        // registered it reports false.
        IDomainMockCallback mockCallback = DomainManager.getInstance().getDomainParam().getMockCallback();
        return mockCallback != null ? mockCallback.isMockEnabled() : false;
    }

    /**
     * 解析地址 测试
     */
    public static NetworkConstant.DnsExceptionType getDnsExceptionType(String domain) {
        // The span is opened before the lookup so DNS time is measured. Each of the four return
        // paths below finishes it once with its own status.
        ISpan iSpanDomainToIp = DomainMonitorUtil.startSpan("domain_to_ip");
        try {
            // getAllByName blocks on DNS. isDomainAvailable therefore calls it from the io
            // scheduler rather than the calling thread.
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            // A non-empty address array counts as resolvable. The empty-array branch is reported
            // at INFO level, while the exception branches report at ERROR.
            if (addresses != null && addresses.length > 0) {
                iSpanDomainToIp.finish(SpanStatus.OK);
                return NetworkConstant.DnsExceptionType.NORMAL; // 解析成功且有地址
            } else {
                iSpanDomainToIp.setTag("errorDescription", "empty");
                iSpanDomainToIp.finish(SpanStatus.INTERNAL_ERROR);
                NetworkConstant.DnsExceptionType type = NetworkConstant.DnsExceptionType.EMPTY;
                LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                        NetworkConstant.REPORT_TYPE.INFO,
                        "networklib",
                        "getDnsExceptionType",
                        "getDnsExceptionType host:" + domain + " type:" + type,
                        null);
                DomainManager.getInstance().getLogConfig().getReportMethod().invoke(argsInfo);
                return type; // 解析成功但没有地址
            }
        } catch (UnknownHostException e) {
            String message = e.getMessage();
            // The failure is classified by message text. Only a message containing "No address
            // associated with hostname" maps to PARSE_FAILED. Any other UnknownHostException,
            // including one with a null message, becomes UNKNOWN.
            if (message != null && message.contains("No address associated with hostname")) {
                iSpanDomainToIp.setTag("errorDescription", "parseFail");
                iSpanDomainToIp.finish(SpanStatus.INTERNAL_ERROR);
                NetworkConstant.DnsExceptionType type = NetworkConstant.DnsExceptionType.PARSE_FAILED;
                LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                        NetworkConstant.REPORT_TYPE.ERROR,
                        "networklib",
                        "getDnsExceptionType",
                        "getDnsExceptionType host:" + domain + " type:" + type,
                        e);
                DomainManager.getInstance().getLogConfig().getReportMethod().invoke(argsInfo);
                return type; // 域名解析失败
            } else {
                // 未知错误
                iSpanDomainToIp.setTag("errorDescription", "unknown");
                iSpanDomainToIp.finish(SpanStatus.INTERNAL_ERROR);
                NetworkConstant.DnsExceptionType type = NetworkConstant.DnsExceptionType.UNKNOWN;
                LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                        NetworkConstant.REPORT_TYPE.ERROR,
                        "networklib",
                        "getDnsExceptionType",
                        "getDnsExceptionType host:" + domain + " type:" + type,
                        e);
                DomainManager.getInstance().getLogConfig().getReportMethod().invoke(argsInfo);
                return type;
            }
        }
    }

    /**
     * 检验域名合法性
     */
    private static NetworkConstant.DomainType getDomainType(String originDomain) {
        // Null or empty input is EMPTY before any parsing, so the later steps always receive a
        // non-empty string.
        if (TextUtils.isEmpty(originDomain)) {
            return NetworkConstant.DomainType.EMPTY;
        }
        String domainCopy = originDomain;
        if (!domainCopy.contains("://")) {
            domainCopy = "https://" + originDomain;
        }
        URL url = null;
        try {
            url = new URL(domainCopy);
        } catch (MalformedURLException e) {
            LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.ERROR,
                    "networklib",
                    "getDomainType",
                    "isValidDomain domain:" + originDomain + " error:" + e.getMessage(),
                    e);
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(argsInfo);
            return NetworkConstant.DomainType.PARSE_FAILED;
        }
        String host = url.getHost();
        if (TextUtils.isEmpty(host) || host.length() > 253) {
            return NetworkConstant.DomainType.FORMAT_FAIL;
        }
        // The pattern is matched against the original input, not the extracted host. A value
        // carrying a scheme or path therefore passes the URL step but must also satisfy
        // DOMAIN_PATTERN as a whole.
        boolean matches = NetworkConstant.DOMAIN_PATTERN.matcher(originDomain).matches();
        return matches ? NetworkConstant.DomainType.NORMAL : NetworkConstant.DomainType.FORMAT_FAIL;
    }


    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // API 23 and later read the active network's transports, and older releases use the
        // NetworkInfo type. In both cases Wi-Fi is tested before cellular. A missing service, no
        // active network, or any other transport such as Ethernet falls through to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
            NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(network) : null;
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return "WiFi";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return "移动数据网络";
                }
            }
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WiFi";
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return "移动数据网络";
                }
            }
        }
        return null;
    }

    /**
     * 获取Wifi质量
     */
    public static int getWifiRssi(Context context) {
        WifiManager wifiManager = ContextCompat.getSystemService(context, WifiManager.class);
        // Returns 0 when the Wi-Fi service is unavailable. Real RSSI readings are in dBm and
        // normally negative, so 0 stands apart from a measured value.
        return wifiManager != null ? wifiManager.getConnectionInfo().getRssi() : 0;
    }

    /**
     * 是否飞行模式
     */
    public static boolean isAirplaneModeOn(Context context) {
        // The global setting is read with default 0, so a missing value counts as airplane mode
        // off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * 屏蔽黑名单
     */
    public static boolean isBlackHost(HostData hostData) {
        // An entry needs both domains to be compared. An entry missing either one is never treated
        // as blacklisted.
        if (hostData == null || TextUtils.isEmpty(hostData.getApiDomain()) || TextUtils.isEmpty(hostData.getWebDomain())) {
            return false;
        }
        // The blacklist is the mock host list parsed by DomainUtil.getMockHosts from the mock
        // callback's comma-separated data.
        List<HostData> mockHosts = DomainUtil.getMockHosts();
        if (CollectionsUtil.isListEmpty(mockHosts)) {
            return false;
        }
        for (HostData mockHost : mockHosts) {
            if (mockHost == null || (TextUtils.isEmpty(mockHost.getApiDomain()) && TextUtils.isEmpty(mockHost.getWebDomain()))) {
                continue;
            }
            // A match on either domain is enough. For example, mock data "a.com" blacklists an
            // entry whose API domain is a.com even when its web domain differs.
            if (hostData.getApiDomain().equals(mockHost.getApiDomain()) ||
                    hostData.getWebDomain().equals(mockHost.getWebDomain())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断域名是否可用
     *
     * @return true表示域名可用，false表示不可用
     */
    public static boolean isDomainAvailable(HostData hostData) {
        // Captured once so the timeout fallback and the catch block report through the same log
        // config.
        LogConfig logConfig = DomainManager.getInstance().getLogConfig();
        ISpan iSpanDomainCheck = DomainMonitorUtil.startSpan("domain_check");
        if (hostData == null) {
            iSpanDomainCheck.setTag("errorDescription", "invalidParam");
            iSpanDomainCheck.setTag("host", "null");
            iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
            return false;
        }
        iSpanDomainCheck.setTag("host", hostData.toString());
        // These gates run in order and return false before any DNS work: mock mode on, entry
        // blacklisted, entry disabled, then invalid domains. Each sets a distinct
        // errorDescription, so the span shows which gate rejected the entry.
        if (DomainCheckUtil.isMockEnabled()) {
            iSpanDomainCheck.setTag("errorDescription", "disableDomains");
            iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
            return false;
        }
        if (DomainCheckUtil.isBlackHost(hostData)) {
            iSpanDomainCheck.setTag("errorDescription", "isBlackHost");
            iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
            return false;
        }

        if (!hostData.isEnabled()) {
            iSpanDomainCheck.setTag("errorDescription", "disable");
            iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
            return false;
        }

        // Both domains are validated, and one invalid domain fails the whole entry.
        NetworkConstant.DomainType apiDomainType = getDomainType(hostData.getApiDomain());
        NetworkConstant.DomainType webDomainType = getDomainType(hostData.getWebDomain());
        if (apiDomainType != NetworkConstant.DomainType.NORMAL || webDomainType != NetworkConstant.DomainType.NORMAL) {
            iSpanDomainCheck.setTag("errorDescription", "invalidDomain");
            iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
            return false;
        }
        boolean result = false;
        try {
            // Both lookups are subscribed on the io scheduler so they run concurrently.
            // onErrorReturnItem turns anything thrown inside a lookup into false instead of
            // failing the zip.
            Observable<Boolean> apiResolvable = Observable.fromCallable(() -> isApiDomainResolvable(hostData))
                    .subscribeOn(Schedulers.io())
                    .onErrorReturnItem(false);
            Observable<Boolean> webResolvable = Observable.fromCallable(() -> isWebDomainResolvable(hostData))
                    .subscribeOn(Schedulers.io())
                    .onErrorReturnItem(false);
            // zip waits for one value from each lookup and ANDs them. If both have not arrived
            // within 3 seconds, the deferred fallback tags the span, reports at INFO, and emits
            // false. blockingSingle holds the calling thread until one of these outcomes.
            result = Observable.zip(apiResolvable, webResolvable, (a, b) -> bothResolvable(a, b))
                    .timeout(3, TimeUnit.SECONDS, Observable.defer(() -> {
                        iSpanDomainCheck.setTag("errorDescription", "timeout");
                        iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
                        LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                                NetworkConstant.REPORT_TYPE.INFO,
                                "networklib",
                                "isDomainAvailable",
                                "isDomainAvailable timeout host:" + hostData,
                                null);
                        logConfig.getReportMethod().invoke(argsInfo);
                        return Observable.just(false);
                    }))
                    .blockingSingle();
            // A false result covers either domain failing DNS as well as the timeout fallback.
            if (result) {
                iSpanDomainCheck.finish(SpanStatus.OK);
            } else {
                iSpanDomainCheck.setTag("errorDescription", "ipParseFail");
                iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
            }
            return result;
        } catch (Exception e) {
            iSpanDomainCheck.setTag("errorDescription", "unknown");
            iSpanDomainCheck.finish(SpanStatus.INTERNAL_ERROR);
            LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.INFO,
                    "networklib",
                    "isDomainAvailable",
                    "isDomainAvailable exception host:" + hostData + " error:" + e.getMessage(),
                    e);
            logConfig.getReportMethod().invoke(argsInfo);
            return false;
        }
    }

    /**
     * 检测该Host是否在域名列表内
     */
    public static boolean isHostListed(HttpUrl httpUrl) {
        // The request host is compared exactly against the configured list, then the default list.
        // An entry is skipped unless it has both domains, and a match on either domain returns
        // true. A null URL yields an empty host and returns false.
        DomainManager domainManager = DomainManager.getInstance();
        List<HostData> hostList = domainManager.getHostList();
        List<HostData> defaultHosts = domainManager.getDefaultHostList();
        String host = DomainUtil.getHost(httpUrl);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (CollectionsUtil.isListEmpty(hostList)) {
            // 本地没有配置
        } else {
            for (HostData hostData : hostList) {
                if (hostData == null || TextUtils.isEmpty(hostData.getApiDomain()) || TextUtils.isEmpty(hostData.getWebDomain())) {
                    continue;
                }
                if (hostData.getApiDomain().equals(host) || hostData.getWebDomain().equals(host)) {
                    return true;
                }
            }
        }
        if (CollectionsUtil.isListEmpty(defaultHosts)) {
            // 本地没有配置
        } else {
            for (HostData hostData : defaultHosts) {
                if (hostData == null || TextUtils.isEmpty(hostData.getApiDomain()) || TextUtils.isEmpty(hostData.getWebDomain())) {
                    continue;
                }
                if (hostData.getApiDomain().equals(host) || hostData.getWebDomain().equals(host)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * 状态监控
     */
    public static boolean isPingSuccessful() {
        try {
            // 这里使用ping命令，-c 1表示只发送一个数据包，8.8.8.8是一个常用的公共DNS服务器地址
            Process process = Runtime.getRuntime().exec("ping -c 1 " + ServerSetting.host("8.8.8.8"));
            int exitCode = process.waitFor();
            // 如果退出码为0，则表示ping命令成功
            return 0 == exitCode;
        } catch (IOException | InterruptedException e) {
            // A failed launch or an interrupted wait is reported under the name isNetworkAvailable
            // and counted as a failed ping.
            LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.ERROR,
                    "networklib",
                    "isNetworkAvailable",
                    "isNetworkAvailable " + (e instanceof IOException ? "IOException:" : "InterruptedException:") + e.getMessage(),
                    e);
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(argsInfo);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // On API 23 and later, only the active network's INTERNET capability is checked. That
        // capability means the network claims internet access, not that access was validated.
        // Older releases rely on NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
            NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(network) : null;
            return networkCapabilities != null ? networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) : false;
        } else {
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * 检查Url是否可用
     */
    public static boolean isUrlReachable(URL url) {
        try {
            // HEAD fetches only the status line and headers. Only a final status of exactly 200
            // counts as reachable, so 204 or an unfollowed redirect returns false.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("HEAD");
            int responseCode = connection.getResponseCode();
            connection.disconnect();
            return responseCode == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            // Any I/O failure, including a connection or read error, is logged under the name
            // isNetworkAvailable and treated as unreachable.
            LogReportMethodArgs argsInfo = new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.ERROR,
                    "networklib",
                    "isNetworkAvailable",
                    "isNetworkAvailable " + "url:" + url + "IOException:" + e.getMessage(),
                    e);
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(argsInfo);
            return false;
        }
    }

    /**
     * 检查Path是否在白名单内
     */
    public static boolean isPathListed(HttpUrl httpUrl) {
        boolean listedPath = false;
        DomainParam domainParam = DomainManager.getInstance().getDomainParam();
        // A missing parameter object, an empty whitelist, or a null URL or path all return false
        // before any comparison.
        if (domainParam == null || CollectionsUtil.isListEmpty(domainParam.getWhiteList()) ||
                httpUrl == null || httpUrl.url() == null ||
                httpUrl.url().getPath() == null) {
            return false;
        }

        // Both sides pass through normalizePath before an exact comparison. For example,
        // "/api/login/" matches a whitelist entry "api/login". An empty normalized path never
        // matches.
        String path = DomainUtil.normalizePath(httpUrl.url().getPath());
        for (String whitePath : domainParam.getWhiteList()) {
            String normalizedWhitePath = DomainUtil.normalizePath(whitePath);
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(normalizedWhitePath)) {
                if (path.equals(normalizedWhitePath)) {
                    listedPath = true;
                    break;
                }
            }
        }
        return listedPath;
    }

    /**
     * Wrapped by fromCallable in isDomainAvailable. Each helper is true only for NORMAL, so EMPTY,
     * PARSE_FAILED and UNKNOWN all count as unresolvable.
     */
    private static Boolean isApiDomainResolvable(HostData hostData) throws Exception {
        return getDnsExceptionType(hostData.getApiDomain()) == NetworkConstant.DnsExceptionType.NORMAL;
    }

    private static Boolean isWebDomainResolvable(HostData hostData) throws Exception {
        return getDnsExceptionType(hostData.getWebDomain()) == NetworkConstant.DnsExceptionType.NORMAL;
    }

    /**
     * zip calls this only with the two non-null lookup results, so unboxing here cannot meet a
     * null.
     */
    private static Boolean bothResolvable(Boolean a, Boolean b) throws Exception {
        return a && b;
    }
}
