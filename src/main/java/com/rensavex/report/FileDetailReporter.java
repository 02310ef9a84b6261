/*
 * Reports that a file detail was shown, as a custom event sent through one shared ReportClient.
 * Each call passes the file hash as the label, with the MIME type and show type as properties.
 */
package com.rensavex.report;

import android.content.Context;

import com.rensavex.report.wa.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class FileDetailReporter {
    public static ReportClient client;

    static {
        // Runs once at class load, so every reportFileDetail call finds the app id and field_y_0
        // already set.
        client = new ReportClient();
        EventTracker eventTracker = client.core;
        eventTracker.service.params.setAppId("APP_ID_PLACEHOLDER");
        eventTracker.service.params.field_y_0 = "1.4.6";
    }

    public static void reportFileDetail(Context context, String fileHash, String mimeType, String showType) {
        Map<String, Object> map = new HashMap<>();
        map.put("mimeType", mimeType);
        map.put("showType", showType);
        client.trackEvent(context, "fileDetailShow", fileHash, map);
    }
}
