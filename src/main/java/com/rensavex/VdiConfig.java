/*
 * Provides static hooks that send SDK logging to an outside logger, set the log level and change
 * the tag. Each hook works by writing shared state in SsLog and LogTag.
 */
package com.rensavex;

import androidx.annotation.Nullable;

import com.rensavex.base.LogTag;
import com.rensavex.base.SsLog;

public class VdiConfig {


    /**
     * 配置日志代理
     */
    public static void setLogProxy(LogProxy logProxy) {
        // Replaces the current writer on every call, and each log call is forwarded with its
        // level, tag, message and throwable. A null proxy is accepted here but fails at the first
        // forwarded log call.
        SsLog.writer = new SsLog.LogWriter() {
            @Override
            public void write(int level, String logTag, String msg, @Nullable Throwable t) {
                logProxy.log(level, logTag, msg, t);
            }
        };
    }

    /**
     * 设置日志等级
     */
    public static void setLogLevel(int level) {
        // Stored as a plain static field with no check on the value.
        SsLog.level = level;
    }

    /**
     * 修改日志标签
     */
    public static void setLogTag(String logTag) {
        LogTag.setTag(logTag);

    }

    /**
     * 第三方日志代理接口
     */
    public interface LogProxy {
        /**
         * 第三方log
         */
        void log(int level, String tag, String msg, Throwable t);
    }
}
