package com.caldevio.android.networklib.domain.utils;

import android.util.Log;

import com.caldevio.android.networklib.domain.constant.NetworkConstant;
import com.caldevio.android.networklib.domain.model.LogConfig;

/**
 * The log sink DomainManager uses when the builder is given none: logcat, tagged with each
 * report's tag and title.
 */
public class LogUtil {

    public static LogConfig defaultLogConfig() {
        return new LogConfig(args -> {
            String msg = args.getTitle() + ": " + args.getMsg();
            if (args.getLevel() == NetworkConstant.REPORT_TYPE.ERROR) {
                Log.e(args.getTag(), msg, args.getThrowable());
            } else if (args.getLevel() == NetworkConstant.REPORT_TYPE.WARNING) {
                Log.w(args.getTag(), msg, args.getThrowable());
            } else {
                Log.i(args.getTag(), msg, args.getThrowable());
            }
            return null;
        });
    }
}
