/*
 * Passes non-null throwables to CrashReporter.report; both overloads reach the same null check, so
 * a null throwable is dropped.
 */
package com.lanvano.generalloanlib.utils;

import androidx.annotation.Nullable;

import com.lanvano.supertoolkit.customtools.CrashReporter;

public class DevUtil {

    public static void report(@Nullable Throwable throwable) {
        report(throwable, null);
    }

    // 开发错误或特意捕获的一些异常
    public static void report(@Nullable Throwable throwable, String msg) {
        if (throwable != null) {
            CrashReporter.report(throwable);
        }
    }
}
