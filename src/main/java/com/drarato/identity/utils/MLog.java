/*
 * Logging facade with d, e, i, w and v methods, each taking a tag and a message. Every body is
 * empty, so calls have no effect.
 */
package com.drarato.identity.utils;

import androidx.annotation.Keep;

/**
 * 日志输出已关闭，各方法均不输出内容
 */
@Keep
public class MLog {

    private static final boolean DEBUG = false;

    public static final void d(String tag, String msg) {
    }

    public static final void e(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }
}
