package com.caldevio.android.networklib.domain.model;

import kotlin.jvm.functions.Function1;

/**
 * 日志上报方法
 */
@FunctionalInterface
public interface LogReportMethod extends Function1<LogReportMethodArgs, Void> {
}
