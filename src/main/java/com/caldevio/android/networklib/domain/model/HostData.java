/*
 * Describes one candidate host pair, made of API and web host strings, an enabled flag and a sort
 * value, as read from JSON by Gson. A transient onlyRetryOnce flag stays out of serialization,
 * equality and copies. getApiDomain and getWebDomain reduce the stored strings to bare host names
 * through extractHost, which calls extractScheme to add https when no scheme is given. Parse
 * failures are reported through DomainManager's log config and yield an empty string. equals and
 * isSameDomain compare these derived host names, not the raw strings.
 */
package com.caldevio.android.networklib.domain.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.caldevio.android.networklib.domain.DomainManager;
import com.caldevio.android.networklib.domain.constant.NetworkConstant;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class HostData implements Serializable {

    /**
     * 是否只重试一次；不参与序列化
     */
    private transient boolean onlyRetryOnce = false;

    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Api Host
     */
    @SerializedName("apiHost")
    private String apiHost;

    /**
     * Web Host
     */
    @SerializedName("webHost")
    private String webHost;

    @SerializedName("sort")
    private int sort;

    public HostData(boolean enabled, String apiHost, String webHost, int sort) {
        this.enabled = enabled;
        this.apiHost = apiHost;
        this.webHost = webHost;
        this.sort = sort;
    }

    private String extractHost(String host) {
        if (TextUtils.isEmpty(host) || host.equals("null")) {
            return "";
        }

        try {
            String scheme = extractScheme(host);
            String url = host.contains("://") ? host : scheme + "://" + host;
            URL parsedUrl = new URL(url);
            return parsedUrl.getHost();
        } catch (MalformedURLException e) {
            // Nothing is cached, so each getter call that meets a bad string, including calls made
            // from equals and isSameDomain, sends another report.
            DomainManager.getInstance()
                    .getLogConfig()
                    .getReportMethod()
                    .invoke(
                            new LogReportMethodArgs(
                                    NetworkConstant.REPORT_TYPE.ERROR,
                                    NetworkConstant.SentryConstant.TAG,
                                    NetworkConstant.SentryConstant.GET_HOST,
                                    "hostData:" + host,
                                    e
                            )
                    );
            return "";
        }
    }

    private String extractScheme(String url) {
        if (TextUtils.isEmpty(url) || url.equals("null")) {
            return "https";
        }

        if (!url.contains("://")) {
            return "https";
        }

        try {
            URL parsedUrl = new URL(url);
            String protocol = parsedUrl.getProtocol();
            return !TextUtils.isEmpty(protocol) ? protocol : "https";
        } catch (MalformedURLException e) {
            DomainManager.getInstance()
                    .getLogConfig()
                    .getReportMethod()
                    .invoke(
                            new LogReportMethodArgs(
                                    NetworkConstant.REPORT_TYPE.ERROR,
                                    NetworkConstant.SentryConstant.TAG,
                                    NetworkConstant.SentryConstant.GET_SCHEME_FROM_URL,
                                    "url:" + url,
                                    e
                            )
                    );
            return "https";
        }
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final HostData other = (HostData) o;

        return !(enabled != other.enabled || !getApiDomain().equals(other.getApiDomain()) || !getWebDomain().equals(other.getWebDomain()) || sort != other.sort);

    }


    /**
     * 检查两者的 api/web 域名均非空且相同，并且 enabled 状态一致
     *
     * @param host 可以为 null
     */
    public boolean isSameDomain(HostData host) {

        if (host == null) {
            return false;
        }

        // Unlike equals, sort is ignored here, and any empty derived host makes the result false.
        // So two objects whose hosts all fail to parse can be equal yet not the same domain.
        return !TextUtils.isEmpty(getApiDomain())
                && !TextUtils.isEmpty(getWebDomain())
                && !TextUtils.isEmpty(host.getApiDomain())
                && !TextUtils.isEmpty(host.getWebDomain())
                && getApiDomain().equals(host.getApiDomain())
                && getWebDomain().equals(host.getWebDomain())
                && enabled == host.enabled;
    }


    /**
     * 复制构造器；data 为 null 时字段保持默认值
     *
     * @param data 被复制对象
     */
    public HostData(HostData data) {
        if (data == null) {
            return;
        }

        this.enabled = data.enabled;
        this.apiHost = data.apiHost;
        this.webHost = data.webHost;
        this.sort = data.sort;
    }

    /**
     * 克隆对象
     */
    public HostData copy() {
        // Gives the same result as new HostData(this): onlyRetryOnce is not copied and starts at
        // false.
        return new HostData(enabled, apiHost, webHost, sort);
    }

    /**
     * Ignores this object's own fields and copies the argument instead. A null argument gives a
     * HostData with enabled false, null hosts and sort 0.
     */
    public HostData copyOf(HostData data) {
        return new HostData(data);
    }

    public String getApiDomain() {
        return this.extractHost(apiHost);
    }

    public int getSort() {
        return sort;
    }

    public String getWebDomain() {
        return this.extractHost(webHost);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isOnlyRetryOnce() {
        return onlyRetryOnce;
    }

    public void setOnlyRetryOnce(boolean onlyRetryOnce) {
        this.onlyRetryOnce = onlyRetryOnce;
    }

    @Override
    public String toString() {
        return "HostData{" +
                "enabled=" + enabled +
                ", apiHost='" + apiHost + '\'' +
                ", webHost='" + webHost + '\'' +
                ", sort=" + sort +
                "', onlyRetryOnce=" + onlyRetryOnce +
                '}';
    }
}
