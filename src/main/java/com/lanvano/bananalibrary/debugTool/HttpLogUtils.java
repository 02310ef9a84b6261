/*
 * Forwards HTTP request and response log entries to a debug logger class that is looked up by
 * reflection at runtime, so this code builds and runs without that class. A single lazily built
 * instance resolves the logger's shared object and its two logging methods once, in the
 * constructor. Both log methods do nothing unless all three lookups succeeded, so a partial lookup
 * turns off request and response logging together.
 */
package com.lanvano.bananalibrary.debugTool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HttpLogUtils {

    private Method requestLogMethod;
    private Method responseLogMethod;
    /**
     * Holds the result of the logger's static shareInstance call and is the receiver of both
     * reflective invocations.
     */
    private Object recentLog;

    private HttpLogUtils() {
        loadLogMethods();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the constructor and its
     * lookup run only once.
     */
    private static class HttpLogUtilsHolder {
        private static final HttpLogUtils instance = new HttpLogUtils();
    }

    public static HttpLogUtils getInstance() {
        return HttpLogUtilsHolder.instance;
    }

    // Looks up the optional debug logger by reflection; stays inactive when it is absent
    private void loadLogMethods() {
        try {
            final Class<?> HttpRecentLogClass = Class.forName("com.lanvano.debug.HttpRecentLog");

            // A null receiver works here only because shareInstance is static.
            recentLog = HttpRecentLogClass.getMethod("shareInstance").invoke(null);

            // getDeclaredMethod matches only a method declared on that class with exactly these
            // primitive parameter types.
            responseLogMethod = HttpRecentLogClass.getDeclaredMethod("setResponseLog", int.class, String.class, int.class, boolean.class);

            requestLogMethod = HttpRecentLogClass.getDeclaredMethod("setRequestLog", int.class, String.class, String.class);
        } catch (Exception e) {
            // Any failure leaves the later fields null, and the guards below treat that as logging
            // being off.
            e.printStackTrace();
        }
    }

    public void logRequest(int mark,
                                      String url,
                                      String headers) {

        if (recentLog == null || requestLogMethod == null || responseLogMethod == null) {
            return;
        }

        try {
            // Exceptions thrown by the logger arrive wrapped in InvocationTargetException and are
            // only printed.
            requestLogMethod.invoke(recentLog, mark, url, headers);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void logResponse(int mark,
                                       String url,
                                       int responseCode,
                                       boolean seccess) {

        if (recentLog == null || requestLogMethod == null || responseLogMethod == null) {
            return;
        }

        try {
            responseLogMethod.invoke(recentLog, mark, url, responseCode, seccess);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }
}
