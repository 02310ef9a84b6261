// Stand-in for the eidlink NFC identity-card reader: the result of a card read (its request id).
package com.eidlink.idocr.sdk.bean;

public class EidlinkResult {
    private String reqId;

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
