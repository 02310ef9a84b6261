/*
 * Collects the settings for a domain-list request: path, default hosts, query and body parameter
 * maps, a response parser, an OkHttp client, a path white list and a mock callback. Because the
 * constructor is package-private, code outside this package gets an instance only through Builder.
 * Builder writes straight into one DomainParam, and build() checks that the path, the default host
 * list and the client are present before returning it. The getters for the host list and both maps
 * return a new empty collection instead of null when the value is unset.
 */
package com.caldevio.android.networklib.domain.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caldevio.android.networklib.domain.utils.CollectionsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 域名配置参数，通过 Builder 创建
 */
public class DomainParam {

    /**
     * Mock 回调
     */
    private IDomainMockCallback mockCallback;

    /**
     * 请求路径
     */
    private String path;

    /** 默认 Host 列表 */
    private List<String> defaultHostList;

    /**
     * 查询参数
     */
    private Map<String, Object> queryParams;

    /**
     * 请求参数
     */
    private Map<String, Object> params;

    /**
     * 解析数据的回调
     **/
    private ParseResponseMethod parseResponseMethod;

    /**
     * okhttp client
     */
    private OkHttpClient client;

    /**
     * path 白名单
     */
    private List<String> whiteList;

    public List<String> getDefaultHostList() {
        // When CollectionsUtil.isListEmpty reports the list as empty, a fresh ArrayList is
        // returned on each call, so writes to it are lost. Otherwise the stored instance itself is
        // returned, and changes to it show here.
        if (CollectionsUtil.isListEmpty(defaultHostList)) {
            return new ArrayList<>();
        }

        return defaultHostList;
    }

    public Map<String, Object> getQueryParams() {
        // An unset map gives a new HashMap on every call, so writes to it are not kept, unlike
        // writes to a map that was set.
        if (queryParams == null) {
            return new HashMap<>();
        } else {
            return queryParams;
        }
    }

    public OkHttpClient getClient() {
        // This can still fire after build(), because a later setClient(null) on the same Builder
        // changes the already built object, which is the same instance.
        if (client == null) { // 通过建造者创建该对象，因此 getClient 时需要保证不为空
            throw new NullPointerException("DomainParam OkHttpClient is null");
        }

        return client;
    }

    public Map<String, Object> getParams() {
        if (params == null) {
            return new HashMap<>();
        } else {
            return params;
        }
    }

    /**
     * Package-private, so code outside this package must use Builder.
     */
    DomainParam() {
    }

    /**
     * Returns null when no callback was set; build() does not require one, and the same holds for
     * parseResponseMethod and whiteList.
     */
    public IDomainMockCallback getMockCallback() {
        return mockCallback;
    }

    public String getPath() {
        return path;
    }

    public ParseResponseMethod getParseResponseMethod() {
        return parseResponseMethod;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    @NonNull
    @Override
    public String toString() {
        return "DomainParam{" +
                "path='" + path + '\'' +
                ", defaultHostList=" + defaultHostList +
                ", params=" + params +
                ", parseResponse=" + parseResponseMethod +
                ", client=" + client +
                ", whiteList=" + whiteList +
                '}';
    }

    public static class Builder {
        /**
         * The Builder keeps a reference to the object it returns, so calling setters after build()
         * changes that already built DomainParam.
         */
        private final DomainParam param;

        public Builder() {
            param = new DomainParam();
        }

        /**
         * Checks run in the order path, host list, client, so the first missing value decides the
         * message. Each check throws NullPointerException even for an empty string or list; for
         * example, a path of "" fails the first check before the host list is looked at.
         */
        public DomainParam build() {

            if (TextUtils.isEmpty(param.path)) {
                throw new NullPointerException("DomainParam path is null");
            }

            if (CollectionsUtil.isListEmpty(param.defaultHostList)) {
                throw new NullPointerException("DomainParam defaultHostList is null");
            }

            if (param.client == null) {
                throw new NullPointerException("DomainParam OkHttpClient is null");
            }
            return param;
        }

        public Builder setMockCallback(IDomainMockCallback mockCallback) {
            param.mockCallback = mockCallback;
            return this;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to it show through
         * getDefaultHostList.
         */
        public Builder setDefaultHostList(List<String> defaultHostList) {
            param.defaultHostList = defaultHostList;
            return this;
        }

        public Builder setQueryParams(Map<String, Object> queryParams) {
            param.queryParams = queryParams;
            return this;
        }


        public Builder setClient(OkHttpClient client) {
            param.client = client;
            return this;
        }

        public Builder setParseResponseMethod(ParseResponseMethod parseResponse) {
            param.parseResponseMethod = parseResponse;
            return this;
        }

        public Builder setPath(String path) {
            param.path = path;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            param.params = params;
            return this;
        }

        public Builder setWhiteList(List<String> whiteList) {
            param.whiteList = whiteList;
            return this;
        }
    }
}
