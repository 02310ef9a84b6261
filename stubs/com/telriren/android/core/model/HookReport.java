// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): collects hooked
// methods by library type; the stand-in recognises no hooking library (classify gives -1).
package com.telriren.android.core.model;

public class HookReport {
    private final StringBuilder entries = new StringBuilder();

    public static int classify(String member) {
        return -1;
    }

    public void reset() {
        entries.setLength(0);
    }

    public void add(String loader, int type) {
        entries.append(type).append(':').append(loader).append(';');
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
