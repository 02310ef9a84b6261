/*
 * An immutable bundle of what one log report carries: level, tag, title, message and an optional
 * throwable, all fixed by the constructor. HostData fills it with the ERROR level, the library
 * tag, the title of the failing step, the bad input as the message and the caught exception, then
 * passes it to LogReportMethod.invoke.
 */
package com.caldevio.android.networklib.domain.model;

import androidx.annotation.NonNull;

import com.caldevio.android.networklib.domain.constant.NetworkConstant;

/**
 * 日志上报参数
 */
public class LogReportMethodArgs {
    /**
     * 上报的消息等级
     */
    private final NetworkConstant.REPORT_TYPE level;
    /**
     * 上报的 tag
     */
    private final String tag;
    /**
     * 上传日志的标题
     */
    private final String title;
    /**
     * 日志内容
     */
    private final String msg;
    /**
     * 【错误】日志的异常栈
     */
    private final Throwable throwable;

    /**
     * No argument is checked, so null values are stored as they are and toString prints them as
     * "null".
     */
    public LogReportMethodArgs(NetworkConstant.REPORT_TYPE level,
                               String tag,
                               String title,
                               String msg,
                               Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.title = title;
        this.msg = msg;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public NetworkConstant.REPORT_TYPE getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public String toString() {
        // The throwable is printed under the label "e" through its own toString.
        return "LogReportMethodArgs{" +
                "level=" + level +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                ", e=" + throwable +
                '}';
    }
}
