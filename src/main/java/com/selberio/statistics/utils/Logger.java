package com.selberio.statistics.utils;

import android.util.Log;

/**
 * 埋点库日志，setDebuggable(true) 后才输出 log/debug/json，error 始终输出
 */
public class Logger {
    private static final String TAG = "Statistics";
    private static final Logger INSTANCE = new Logger();
    private volatile boolean debuggable;

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public boolean isEnabled() {
        return debuggable;
    }

    public void log(String message) {
        if (debuggable) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public void debug(String message) {
        if (debuggable) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public void json(String json) {
        if (debuggable) {
            Log.d(TAG, String.valueOf(json));
        }
    }

    public void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
