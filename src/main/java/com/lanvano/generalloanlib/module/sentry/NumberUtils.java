/*
 * Parses strings into numbers, returning a caller-supplied default for empty input or parse
 * failures. Each typed helper passes a JDK parse method reference to the shared generic method,
 * and primitive types are boxed along the way.
 */
package com.lanvano.generalloanlib.module.sentry;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.lanvano.supertoolkit.customtools.CrashReporter;

import io.reactivex.functions.Function;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NumberUtils {
    /**
     * A null or empty string returns defaultValue without calling the parser; a parser exception
     * is reported to CrashReporter and also yields defaultValue, so callers never see the
     * exception.
     */
    public static <T> T parseOrDefault(String in, T defaultValue, Function<String, T> parser) {
        if (TextUtils.isEmpty(in)) {
            return defaultValue;
        }
        T out = defaultValue;
        try {
            out = parser.apply(in);
        } catch (Exception exp) {
            CrashReporter.report(exp);
        }
        return out;
    }

    public static double parseDoubleOrDefault(String in, double defaultValue) {
        // Example: parseIntOrDefault("12a", 5) makes Integer.parseInt throw NumberFormatException,
        // which is reported, and 5 is returned.
        return parseOrDefault(in, defaultValue, Double::parseDouble);
    }

    public static float parseFloatOrDefault(String in, float defaultValue) {
        return parseOrDefault(in, defaultValue, Float::parseFloat);
    }

    public static int parseIntOrDefault(String in, int defaultValue) {
        return parseOrDefault(in, defaultValue, Integer::parseInt);
    }

    public static long parseLongOrDefault(String in, long defaultValue) {
        return parseOrDefault(in, defaultValue, Long::parseLong);
    }
}
