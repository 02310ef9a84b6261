// Stand-in for the eidlink NFC identity-card reader: makes the reader (see EidLinkSE).
package com.eidlink.idocr.sdk;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

public final class EidLinkSEFactory {
    private EidLinkSEFactory() {
    }

    public static EidLinkSE getEidLinkSE(EidlinkInitParams params) {
        return new EidLinkSE();
    }
}
