/*
 * Static logging front end that prefixes tags with "SS_" ("SS" for a null tag). If a writer is
 * installed, every message goes to it whatever the level is. Otherwise messages go to logcat only
 * when their priority is at least level. The default of 6 is Log.ERROR, so only error calls reach
 * logcat by default.
 */
package com.rensavex.base;

import android.util.Log;

import androidx.annotation.Nullable;

public class SsLog {

    /**
     * When set, all logging goes here instead of logcat, and level does not filter it.
     */
    public static LogWriter writer;

    public static int level = 6;

    public static void log(int priority, String tag, Throwable e,
                            String msg, Object [] args) {
        final String realTag;
        if (tag == null){
            realTag = "SS";
        } else {
            realTag = "SS_" + tag;
        }
        if (writer != null) {
            final String realMsg;
            // Messages without arguments are passed on unformatted, so a '%' in concatenated text
            // is not read as a format specifier.
            if (args == null || args.length == 0) {
                realMsg = msg;
            } else {
                realMsg = String.format(msg, args);
            }
            writer.write(priority, realTag, realMsg, null);
        } else {
            if (level <= priority) {
                if (args.length > 0) {
                    Log.println(priority, realTag, String.format(msg, args));
                } else {
                    Log.println(priority, realTag, msg);
                }
            }
        }
    }

    /**
     * debug("VdiSdk", "x:%s", 1) logs "x:1" under the tag "SS_VdiSdk"; with no extra arguments,
     * the varargs array is empty.
     */
    public static void debug(String tag, String msg, Object ... args){
        log(Log.DEBUG, tag, null, msg, args);
    }

    public static void error(String tag, String msg, Object ... args){
        log(Log.ERROR, tag, null, msg, args);
    }

    public static void info(String tag, String msg, Object ... args){
        log(Log.INFO, tag, null, msg, args);
    }

    public static void warn(String tag, String msg, Object ... args){
        log(Log.WARN, tag, null, msg, args);
    }

    public interface LogWriter {

        void write(int priority, String tag, String content, @Nullable Throwable e);
    }
}
