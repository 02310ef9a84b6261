// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the package whose
// signature the client reads (none is set here).
package com.telriren.android.service.binding.client;

final class ClientConstants {
    static final String TARGET_PACKAGE = "";

    private ClientConstants() {
    }
}
