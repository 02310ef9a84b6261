// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): what the collector
// may collect; the stand-in collects nothing (all off, no descriptor;
// a debugger allowed).
package com.telriren.android.base.option;

public class Options {
    private static final Options CURRENT = new Options();
    public String descriptor = "";
    public boolean collectTelephony;
    public boolean collectLocation;
    public boolean collectWifiDetail;
    public boolean collectSensors;
    public boolean allowDebug = true;

    public static Options getCurrent() {
        return CURRENT;
    }
}
