package com.caldevio.android.bananalibrary.infrastructure;

import android.util.Log;

import com.caldevio.android.bananalibrary.BananaCore;

/**
 * The library's log sink: debug and info lines only in debug builds, warnings and errors always.
 */
public class Logger {
    private static final String TAG = "Banana";
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        if (BananaCore.isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public void debug(String msg) {
        d(msg);
    }

    public void log(String msg) {
        d(msg);
    }

    public void info(String msg) {
        if (BananaCore.isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void error(String msg) {
        e(msg);
    }
}
