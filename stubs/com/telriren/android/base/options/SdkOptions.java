// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the SDK's collector
// flags and the ids its stored keys are named by (none set).
package com.telriren.android.base.options;

public class SdkOptions {
    private static final SdkOptions INSTANCE = new SdkOptions();
    public int collectorFlag;
    public String primaryId = "";
    public String secondaryId = "";

    public static SdkOptions getInstance() {
        return INSTANCE;
    }
}
