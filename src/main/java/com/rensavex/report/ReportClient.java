/*
 * Wraps one EventTracker. trackEvent copies a property map into Properties and hands it to the
 * tracker. saveField stores a value on the shared parameters and, once the service has an
 * application context, also in its preferences.
 */
package com.rensavex.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensavex.report.wa.EventTracker;
import com.rensavex.report.wa.WBSAParam;
import com.rensavex.report.wa.WBSAService;

import java.util.Map;
import java.util.Properties;

public class ReportClient {

    public EventTracker core = new EventTracker();

    public void saveField(String value) {
        WBSAParam params = this.core.service.params;
        params.field_y_1 = value;
        Context context = WBSAService.appContext;
        if (context != null) {
            // Uses the app id as the preferences file name, which is the same file that init reads
            // field1 back from.
            SharedPreferences.Editor edit = context.getSharedPreferences(params.getAppId(), Context.MODE_PRIVATE).edit();
            edit.putString("field1", value);
            edit.commit();
        }
    }

    public void trackEvent(Context context, String eventId, String label, Map<String, Object> map) {
        Properties properties = new Properties();
        if (map != null) {
            properties.putAll(map);
        }
        this.core.trackCustomEvent(context, eventId, label, properties);
    }
}
