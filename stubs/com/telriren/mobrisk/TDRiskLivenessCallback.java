// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): receives the end of a
// liveness check; the stand-in starts none, so nothing is called on it.
package com.telriren.mobrisk;

public interface TDRiskLivenessCallback {
}
