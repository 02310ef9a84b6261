/*
 * Runs on the service's handler thread. It builds a custom WBSAEvent from the stored id, label,
 * properties and the service's session, then sends it synchronously through WBSAService.sendEvent.
 */
package com.rensavex.report.wa;

import com.rensavex.base.SsLog;

import java.util.Properties;

/**
 * 提交上报的事件Task.
 */
public class SendEventTask implements Runnable {

    public final WBSAService service;
    public final String eventId;
    public final String eventLabel;
    public final Properties properties;
    public final boolean immediate;

    public SendEventTask(WBSAService service, String eventId, String eventLabel, Properties properties, boolean immediate) {
        this.service = service;
        this.eventId = eventId;
        this.eventLabel = eventLabel;
        this.properties = properties;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        // Catches every Throwable, so a failed build or send is only logged and does not end the
        // handler thread.
        try {
            WBSAEvent event = WBSAEvent.customEvent(this.eventId, this.eventLabel, this.properties, this.immediate, this.service.session);
            WBSAService.sendEvent(this.service, event);
        } catch (Throwable th) {
            th.printStackTrace();
            SsLog.error(WBSAService.logTag, th.getMessage());
        }
    }
}
