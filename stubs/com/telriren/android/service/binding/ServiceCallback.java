// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): told when a report
// source is ready.
package com.telriren.android.service.binding;

public interface ServiceCallback {
    void onComplete(ReportSource source);
}
