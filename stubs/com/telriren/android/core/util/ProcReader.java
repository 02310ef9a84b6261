// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): reads system
// properties and /proc files; the stand-in reads nothing (null, empty).
package com.telriren.android.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcReader {
    private ProcReader() {
    }

    public static String readProperty(String name) {
        return null;
    }

    public static List<String> readLines() {
        return new ArrayList<>();
    }

    public static Map<String, String> readFields(String path, List<String> keys, String separator) {
        return new HashMap<>();
    }
}
