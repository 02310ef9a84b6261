// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): encodes a new plugin
// id (kept as given).
package com.telriren.android.bugly.deviceid;

final class IdEncoder {
    private IdEncoder() {
    }

    static String encode(String id) {
        return id;
    }
}
