// Stand-in for the eidlink NFC identity-card reader (com.eidlink.idocr, a device plus vendor cloud, not served):
// the reader's set-up values.
package com.eidlink.idocr.sdk.bean;

import android.content.Context;

public class EidlinkInitParams {
    public EidlinkInitParams(Context context, String appId, String appToken, int logEnabled, int timeOut) {
    }
}
