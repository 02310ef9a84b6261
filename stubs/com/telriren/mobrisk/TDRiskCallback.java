// Stand-in for the telriren risk SDK (com.telriren.mobrisk, device fingerprinting through a vendor cloud): receives
// the device's black box (its fingerprint token).
package com.telriren.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
