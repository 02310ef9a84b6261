// Stand-in for a missing part of the drarato identity-card SDK (vendor code, not served): what a
// successful read hands the app, the reader's request id (the card data stays at the vendor, keyed
// by it) and the card's tag fingerprint.
package com.drarato.identity.readcard.bean;

import androidx.annotation.Keep;

@Keep
public class IdentityNFCData {
    private final String reqId;
    private final String eigenId;

    public IdentityNFCData(String reqId, String eigenId) {
        this.reqId = reqId;
        this.eigenId = eigenId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getEigenId() {
        return eigenId;
    }
}
