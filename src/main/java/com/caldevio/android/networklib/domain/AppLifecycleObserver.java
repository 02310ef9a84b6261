/*
 * Reacts to lifecycle events of the owner it is registered with. On start it asks DomainManager to
 * fetch the domain list once. On pause it moves traffic back to the default host when a backup
 * host is active and the default checks as reachable, and it records that switch as a monitoring
 * span. Hosts are touched only for users in the experiment group.
 */
package com.caldevio.android.networklib.domain;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.caldevio.android.networklib.domain.model.HostData;
import com.caldevio.android.networklib.domain.utils.DomainCheckUtil;
import com.caldevio.android.networklib.domain.utils.DomainMonitorUtil;

import io.sentry.ISpan;
import io.sentry.SpanStatus;

public class AppLifecycleObserver implements LifecycleEventObserver {

    private static final String TAG = "AppLifecycleObserver";
    /**
     * Set false on pause; read only by the resume branch, which sets it back to true.
     */
    private boolean resumed = true;

    private void switchBackToMainDomain() {
        DomainManager domainManager = DomainManager.getInstance();
        if (!domainManager.isExperimentGroup()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        boolean isDefault = domainManager.isCurrentDefault();
        // The duration tag below covers this availability check, since currentTime was taken just
        // before it.
        boolean isMainDomainAvailable = DomainCheckUtil.isDomainAvailable(domainManager.getDefaultHost());
        if (!isDefault && isMainDomainAvailable) {
            long duration = System.currentTimeMillis() - currentTime;
            HostData backupHostData = domainManager.getCurrentHost();
            ISpan span = DomainMonitorUtil.startSpan("domain_switch_to_main");
            span.setTag("backHost", backupHostData != null ? backupHostData.toString() : "null");
            span.setTag("mainHost", domainManager.getDefaultHost().toString());
            span.setTag("duration", String.valueOf(duration));
            span.finish(SpanStatus.OK);
            domainManager.setCurrentHost(domainManager.getDefaultHost(), true);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            resumed = false;
            switchBackToMainDomain();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!resumed) {
                resumed = true;
            }
        } else if (event == Lifecycle.Event.ON_START) {
            DomainManager.getInstance().fetchDomainListOnce();
        }
    }
}
