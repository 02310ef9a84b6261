// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector step run
// through reflection.
package com.telriren.android.device;

public interface ReflectiveTask {
    void execute();
}
