// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a source of device
// values read through a bound service or provider.
package com.telriren.android.service.binding;

import java.util.concurrent.ThreadPoolExecutor;

public interface ReportSource {
    String getValue();

    String getDetail();

    String getReport();

    String getSourceName();

    boolean isAvailable();

    void attach(ThreadPoolExecutor executor);
}
