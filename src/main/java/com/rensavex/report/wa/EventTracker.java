/*
 * Checks a custom event and queues it. When the service is enabled, it resolves a context,
 * initializes the service on first use, then posts a SendEventTask to the service's background
 * handler, so sending happens off the caller's thread. Nothing is posted while the service is
 * disabled, while no context resolves, or when init fails.
 */
package com.rensavex.report.wa;

import android.content.Context;

import com.rensavex.base.SsLog;

import java.util.Properties;

public class EventTracker {

    public WBSAService service = new WBSAService();

    public void trackCustomEvent(Context context, String event_id, String label, Properties properties) {
        WBSAService service = this.service;
        if (service.enabled) {
            Context resolvedContext = WBSAService.resolveContext(context);
            if (resolvedContext == null) {
                SsLog.error(WBSAService.logTag, "The Context of StatService.trackCustomKVEvent() can not be null!");
                return;
            }
            int length = 0;
            // Adds up the string lengths of id, label and properties, counting null as zero; for
            // example, lengths 14, 40 and 60 give 114.
            for (Object obj : new Object[]{event_id, label, properties}) {
                if (obj != null) {
                    length += obj.toString().length();
                }
            }
            if (length > 61440) {
                SsLog.error(WBSAService.logTag, "The length of event_id/properties for StatService.trackCustomKVEvent() exceeds the limit:61440");
            }
            // Double-checked under the class lock so that only one caller runs init; init also
            // returns early if a handler already exists.
            if (service.handler == null) {
                synchronized (WBSAService.class) {
                    if (service.handler == null) {
                        try {
                            service.init(resolvedContext);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            SsLog.error(WBSAService.logTag, throwable.getMessage());
                        }
                    }
                }
            }
            if (service.handler != null) {
                service.handler.post(new SendEventTask(service, event_id, label, properties, false));
            }
        }
    }
}
