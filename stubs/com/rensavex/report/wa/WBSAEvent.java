// Stand-in for the rensavex SDK's event reporting (vendor analytics cloud, not served): one custom event as it
// is sent in a report batch, stamped with the time and the session it happened in.
package com.rensavex.report.wa;

import java.util.Properties;

public class WBSAEvent {
    public String event_id;
    public String event_label;
    public Properties properties;
    public boolean immediate;
    public long timestamp;
    public long session_start_time;
    public long session_count;

    public static WBSAEvent customEvent(String eventId, String label, Properties properties, boolean immediate, SessionState session) {
        WBSAEvent event = new WBSAEvent();
        event.event_id = eventId;
        event.event_label = label;
        event.properties = properties;
        event.immediate = immediate;
        event.timestamp = System.currentTimeMillis();
        synchronized (session) {
            event.session_start_time = session.sessionStartTime;
            event.session_count = session.sessionCount;
        }
        return event;
    }
}
