// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a deferred call.
package com.telriren.android.shell.inter;

public interface InvokeHandler {
    Object invoke();
}
