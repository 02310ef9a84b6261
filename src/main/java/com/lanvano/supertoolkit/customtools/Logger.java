package com.lanvano.supertoolkit.customtools;

import android.util.Log;

/**
 * 日志工具，按级别写入 Logcat，统一使用一个 tag
 */
public final class Logger {

    private static final String TAG = "SuperToolkit";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
