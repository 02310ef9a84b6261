/*
 * Builds and sends one analytics log entry through a fluent builder. forError or forMetrics picks
 * the kind, putParam adds fields, and report sends it. report picks the kind by whether
 * metricsName is null. Every entry carries the fixed app label "ZEBRA" and the build versionCode.
 */
package com.lanvano.generalloanlib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.selberio.statistics.AlmerixAnalytics;
import com.selberio.statistics.models.AppErrorLog;
import com.selberio.statistics.models.AppMetricsLog;

import java.util.HashMap;

public final class LogReporter {

    /**
     * The type string is sent as the metrics name.
     */
    public enum MetricsType {
        /**
         * 默认类型
         */
        DEFAULT("DEFAULT");

        public final String type;

        MetricsType(String type) {
            this.type = type;
        }
    }

    /**
     * The code strings are sent as the error code of an error entry.
     */
    public enum ErrorCode {
        /**
         * 默认类型
         */
        UNKNOWN("-1"),
        /**
         * 前端自定义各种类型的错误码
         */
        WEB_COMMON("2000"),
        WEB_SSL("2001"),
        WEB_HTTP("2002"),
        WEB_LOCAL_RESOURCE_DOWNLOAD("1000"),
        WEB_LOCAL_RESOURCE_DECOMPRESSION("1001"),
        WEB_LOCAL_RESOURCE_SYNC("1002"),
        WEB_LOCAL_RESOURCE_INTERCEPT("2004");

        public final String code;

        ErrorCode(String code) {
            this.code = code;
        }
    }

    /**
     * Used by both kinds of entry; putting the same key twice keeps the later value.
     */
    private final HashMap<String, Object> params = new HashMap<>();

    private String metricsName;

    private String errorCode;

    private String errorMessage;

    /**
     * Error fields stay null, so report sends a metrics entry.
     */
    private LogReporter(String metricsName) {
        this.metricsName = metricsName;
    }

    /**
     * metricsName stays null, which makes report send an error entry.
     */
    private LogReporter(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * errorMessage may be null and is passed through unchanged.
     */
    public static LogReporter forError(@NonNull ErrorCode errorType, @Nullable String errorMessage) {
        return new LogReporter(errorType.code, errorMessage);
    }

    public static LogReporter forMetrics(@NonNull MetricsType type) {
        return new LogReporter(type.type);
    }

    /**
     * Returns this so calls chain, for example forError(code, msg).putParam("url", u).report().
     */
    public LogReporter putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    // 没有指标名时按错误日志上报
    public void report() {
        // Only forError instances reach this branch, because every MetricsType value has a
        // non-null type. Each call sends the params as they are at that moment.
        if (metricsName == null) {
            AlmerixAnalytics.logError(AppErrorLog.create("ZEBRA", String.valueOf(YqdBuildConfig.versionCode),
                    this.errorCode, this.errorMessage, this.params));
        } else {
            AlmerixAnalytics.logMetrics(AppMetricsLog.create("ZEBRA", String.valueOf(YqdBuildConfig.versionCode),
                    this.metricsName, this.params));
        }
    }
}
