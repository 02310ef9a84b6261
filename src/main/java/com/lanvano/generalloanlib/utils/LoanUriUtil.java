package com.lanvano.generalloanlib.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

/**
 * H5 页面地址处理：查询参数追加，以及自有页面的 WebView 初始化时间戳参数
 */
public final class LoanUriUtil {

    /** 打开页面时的时间戳（毫秒），供 H5 统计从 WebView 初始化起的耗时 */
    public static final String INIT_TIMESTAMP = "yqgWebviewInitTimestamp";

    private LoanUriUtil() {
    }

    /**
     * 逐个设置查询参数：已有的同名参数被替换，value 为 null 的跳过，其它参数保持原顺序
     */
    public static Uri appendQueryParameters(Uri uri, Map<String, String> params) {
        if (uri == null || params == null || params.isEmpty()) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (params.get(name) != null) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 去掉首尾空白，并给需要的页面带上当前的初始化时间戳
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return refreshInitTimestamp(url.trim());
    }

    /**
     * 需要时间戳的页面（YqdCommonUtils.needsInitTimestamp）把时间戳设为当前时间，其它地址原样返回
     */
    public static String refreshInitTimestamp(String url) {
        if (!YqdCommonUtils.needsInitTimestamp(url)) {
            return url;
        }
        return appendQueryParameters(Uri.parse(url),
                Collections.singletonMap(INIT_TIMESTAMP, String.valueOf(System.currentTimeMillis()))).toString();
    }

    /**
     * 地址上的初始化时间戳；没有或无法解析时返回当前时间
     */
    public static long getInitTimestamp(String url) {
        try {
            String value = Uri.parse(url).getQueryParameter(INIT_TIMESTAMP);
            if (!TextUtils.isEmpty(value)) {
                return Long.parseLong(value);
            }
        } catch (RuntimeException ignored) {
            // 非法地址或非数字时间戳
        }
        return System.currentTimeMillis();
    }
}
