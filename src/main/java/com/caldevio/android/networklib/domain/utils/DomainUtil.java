/*
 * Parses and rewrites URLs and hosts, and looks up host entries held by the DomainManager
 * singleton. Both find methods scan the configured host list before the default list, returning
 * the first enabled entry whose domain equals the given string. getMatchedHost instead compares
 * the third-from-last dot-separated label produced by getDomainLabel. The parse helpers report
 * failures through the log config's report method and return an empty string or null.
 * normalizePath gives a common form for path comparisons here and in DomainCheckUtil.
 */
package com.caldevio.android.networklib.domain.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.caldevio.android.networklib.domain.DomainManager;
import com.caldevio.android.networklib.domain.constant.NetworkConstant;
import com.caldevio.android.networklib.domain.model.HostData;
import com.caldevio.android.networklib.domain.model.IDomainMockCallback;
import com.caldevio.android.networklib.domain.model.LogReportMethodArgs;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class DomainUtil {


    /**
     * 标准化 Path 部分，去除前导和尾随的斜杠
     */
    public static String normalizePath(String path) {
        // The literal string "null", "/", "//" and "" all normalize to "".
        if (TextUtils.isEmpty(path) || path.equals("null") || path.equals("/") || path.equals("//")) {
            return "";
        }
        // At most one leading and one trailing slash are removed. For example, "/a/b/" becomes
        // "a/b", while "///a" becomes "//a".
        if (path.startsWith("/") && path.length() > 1) {
            path = path.substring(1);
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * 获取匹配到的域名
     */
    public static String getMatchedHost(HttpUrl httpUrl, HostData hostData) {
        if (hostData == null) {
            return "";
        }
        // Hosts are compared by the label third from the right, not in full.
        // "api.shop.example.com" gives "shop", so a URL on "web.shop.other.com" also matches.
        // Hosts with fewer than three labels give "" and never match.
        String targetDomainName = getDomainLabel(getHost(httpUrl));
        String apiDomainName = getDomainLabel(hostData.getApiDomain());
        String webDomainName = getDomainLabel(hostData.getWebDomain());
        String matchedDomain = "";
        if (TextUtils.isEmpty(targetDomainName)) {
            return matchedDomain;
        }
        // The API domain is tested first, so when both domains share the label, the API domain is
        // returned.
        if (targetDomainName.equals(apiDomainName)) {
            matchedDomain = hostData.getApiDomain();
        } else if (targetDomainName.equals(webDomainName)) {
            matchedDomain = hostData.getWebDomain();
        }
        return matchedDomain;
    }

    /**
     * 获取Mock域名
     */
    public static List<HostData> getMockHosts() {
        IDomainMockCallback mockCallback = DomainManager.getInstance().getDomainParam().getMockCallback();
        if (mockCallback == null) {
            return new ArrayList<>();
        }
        // The mock data is split on commas and empty items are skipped. Each remaining item
        // becomes one HostData carrying that string as both domain arguments. For example,
        // "a.com,,b.com" yields two entries. Items are not trimmed, so "a.com, b.com" keeps the
        // leading space.
        String mockData = mockCallback.getMockData();
        String[] hostArray = mockData.split(",");
        List<HostData> results = new ArrayList<>();
        if (hostArray != null && hostArray.length > 0) {
            for (String host : hostArray) {
                if (TextUtils.isEmpty(host)) {
                    continue;
                }
                HostData hostData = new HostData(true, host, host, 0);
                results.add(hostData);
            }
        }
        return results;
    }

    /**
     * 获取域名加路径
     */
    public static String getHostAndPath(String originalUrl) {
        HttpUrl httpUrl = parseHttpUrl(originalUrl);
        String host = getHostFromUrl(originalUrl);
        String urlPath = getUrlPath(httpUrl);
        return host + urlPath;
    }

    /**
     * 获取 ApiDomain 匹配且有效的HostData
     */
    public static HostData findEnabledHostByUrl(HttpUrl httpUrl) {
        // Only the API domain is compared, exactly, and disabled entries or entries with an empty
        // API domain are skipped. A null URL gives host "", which no non-empty domain equals, so
        // the result is null.
        DomainManager domainManager = DomainManager.getInstance();
        List<HostData> hostList = domainManager.getHostList();
        List<HostData> defaultHosts = domainManager.getDefaultHostList();
        String host = getHost(httpUrl);
        if (CollectionsUtil.isListEmpty(hostList)) {
            // 本地没有配置
        } else {
            for (HostData hostData : hostList) {
                if (hostData == null || !hostData.isEnabled() || TextUtils.isEmpty(hostData.getApiDomain())) {
                    continue;
                }
                if (hostData.getApiDomain().equals(host)) {
                    return hostData;
                }
            }
        }
        if (CollectionsUtil.isListEmpty(defaultHosts)) {
            // 本地没有配置
        } else {
            for (HostData hostData : defaultHosts) {
                if (hostData == null || !hostData.isEnabled() || TextUtils.isEmpty(hostData.getApiDomain())) {
                    continue;
                }
                if (hostData.getApiDomain().equals(host)) {
                    return hostData;
                }

            }
        }
        return null;
    }

    /**
     * 获取 WebDomain 匹配且有效的HostData
     */
    public static HostData findEnabledHostByAlias(String webDomainName) {
        if (TextUtils.isEmpty(webDomainName)) {
            return null;
        }

        DomainManager domainManager = DomainManager.getInstance();
        List<HostData> hostList = domainManager.getHostList();
        List<HostData> defaultHosts = domainManager.getDefaultHostList();

        // 优先在 hostList 中查找匹配的 WebDomain
        if (!CollectionsUtil.isListEmpty(hostList)) {
            // The same search as findEnabledHostByUrl, but the given name is matched against the
            // web domain.
            for (HostData hostData : hostList) {
                if (hostData == null || TextUtils.isEmpty(hostData.getWebDomain())) {
                    continue;
                }
                if (hostData.isEnabled() && hostData.getWebDomain().equals(webDomainName)) {
                    return hostData;
                }
            }
        }

        // 在 defaultHosts 中查找匹配的 WebDomain
        if (!CollectionsUtil.isListEmpty(defaultHosts)) {
            for (HostData hostData : defaultHosts) {
                if (hostData == null || TextUtils.isEmpty(hostData.getWebDomain())) {
                    continue;
                }
                if (hostData.isEnabled() && hostData.getWebDomain().equals(webDomainName)) {
                    return hostData;
                }
            }
        }

        // 如果没有找到匹配的 WebDomain
        return null;
    }


    /**
     * 域名
     */
    public static String getHostFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = "";
        try {
            // 解析原始URL
            HttpUrl httpUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for input it cannot parse, so "" is returned in that case
            // too. The catch only reports exceptions actually thrown.
            host = httpUrl != null ? httpUrl.host() : host;
        } catch (Exception e) {
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.INFO,
                    "networklib",
                    "getHostFromUrl",
                    "url:" + url + "error:" + e.getMessage(),
                    e
            ));
            return host;
        }
        return host;
    }

    public static HttpUrl parseHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return HttpUrl.parse(url);
        } catch (Exception e) {
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.INFO,
                    "networklib",
                    "getHttpUrlFromUrl",
                    "url:" + url + "error:" + e.getMessage(),
                    e
            ));
            return null;
        }
    }

    /**
     * 路径
     */
    public static String getUrlPath(HttpUrl httpUrl) {
        if (httpUrl == null) {
            return "";
        }
        // The URI path is decoded, so "/a%20b" comes back as "/a b".
        return httpUrl.uri().getPath();
    }

    public static String getHost(HttpUrl httpUrl) {
        return httpUrl != null ? httpUrl.host() : "";
    }

    public static String getDomainLabel(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The third label from the right is returned. "api.example.com" gives "api", while
        // "example.com" gives "".
        String[] labels = url.split("\\.");
        if (labels.length > 2) {
            return labels[labels.length - 3];
        } else {
            return "";
        }
    }

    public static Uri parseUri(String url) {
        try {
            return Uri.parse(url);
        } catch (Exception e) {
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.INFO,
                    "networklib",
                    "getHttpUrlFromUrl",
                    "url:" + url + "error:" + e.getMessage(),
                    e
            ));
            return null;
        }
    }

    /**
     * 是否为同一路径地址
     */
    public static boolean isSamePath(HttpUrl httpUrl) {
        String urlPath = "";
        String path = "";
        if (httpUrl != null) {
            // Decoded path segments are joined with "/" and compared with the configured path
            // after both are normalized. For example, "/api/v1/" gives segments [api, v1, ""],
            // joined as "api/v1/", which normalizes to "api/v1". A root path gives "" and returns
            // false.
            urlPath = String.join("/", httpUrl.pathSegments());
        }
        if (DomainManager.getInstance().getDomainParam() != null) {
            path = DomainManager.getInstance().getDomainParam().getPath();
        }
        if (TextUtils.isEmpty(urlPath) || TextUtils.isEmpty(path)) {
            return false;
        }
        return normalizePath(urlPath).equals(normalizePath(path));
    }

    public static String replaceUriHost(String originalUrl, String newHostAndPort) {
        try {
            URI originalUri = new URI(originalUrl);

            // The split stops at the first colon. "h.com:8443" sets port 8443, while a bare
            // "h.com" keeps the original port. That port is -1 when the URL had none, so the
            // rebuilt URI omits it.
            String[] split = newHostAndPort.split("\\:", 2);
            String newHost = split[0];
            int newPort = split.length > 1 ? Integer.parseInt(split[1]) : originalUri.getPort();

            URI newUri = new URI(
                    originalUri.getScheme(),
                    originalUri.getUserInfo(),
                    newHost,
                    newPort,
                    null,
                    null,
                    null
            );
            return newUri.toString()
                    + (originalUri.getRawPath() != null ? originalUri.getRawPath() : "")
                    + (originalUri.getRawQuery() != null ? "?" + originalUri.getRawQuery() : "")
                    + (originalUri.getRawFragment() != null ? "#" + originalUri.getRawFragment() : "");
        } catch (URISyntaxException | NumberFormatException e) {
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.INFO,
                    "networklib",
                    "replaceHost",
                    "uri failed:" + originalUrl + "error:" + e.getMessage(),
                    e
            ));
            return null;
        }
    }

    public static URL replaceUrlHost(URL originalUrl, String newHostAndPort) throws MalformedURLException {
        try {
            String[] split = newHostAndPort.split("\\:", 2);
            String newHost = split[0];
            // Port handling matches replaceUriHost. A non-numeric port throws
            // NumberFormatException, which propagates to the caller.
            int newPort = split.length > 1 ? Integer.parseInt(split[1]) : originalUrl.getPort();
            // getFile keeps the path and query, so any fragment of the original URL is dropped.
            return new URL(
                    originalUrl.getProtocol(),
                    newHost,
                    newPort,
                    originalUrl.getFile() // path + query
            );
        } catch (MalformedURLException e) {
            DomainManager.getInstance().getLogConfig().getReportMethod().invoke(new LogReportMethodArgs(
                    NetworkConstant.REPORT_TYPE.INFO,
                    "networklib",
                    "replaceHost",
                    "url failed originalUrl:" + (originalUrl != null ? originalUrl.toString() : "null") + " error:" + e.getMessage(),
                    e
            ));
            return null;
        }
    }
}
