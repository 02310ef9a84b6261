/*
 * Holds the LogReportMethod that reports go through, which HostData reaches via DomainManager. The
 * setter can replace it at any time and, unlike the constructor, has no @NonNull marker.
 */
package com.caldevio.android.networklib.domain.model;

import androidx.annotation.NonNull;

/**
 * 日志配置
 */
public class LogConfig {

    private LogReportMethod reportMethod; // 一般通过构造器获取

    public LogConfig(@NonNull LogReportMethod reportMethod) {
        this.reportMethod = reportMethod;
    }

    public LogReportMethod getReportMethod() {
        return reportMethod;
    }

    public void setReportMethod(LogReportMethod reportMethod) {
        this.reportMethod = reportMethod;
    }
}
