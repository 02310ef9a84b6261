// Stand-in for the eidlink NFC identity-card reader (a device plus vendor cloud, not served): a plain stand-in.
// There is no card reader or eidlink cloud here, so a read reports failure (-1) to the listener.
package com.eidlink.idocr.sdk;

import android.app.Activity;
import android.nfc.Tag;

import com.eidlink.idocr.sdk.listener.OnGetResultListener;

public class EidLinkSE {
    EidLinkSE() {
    }

    public void setReadCount(int count) {
    }

    public void setUseNewVersion(boolean useNewVersion) {
    }

    public void readIDCard(Activity activity, Tag tag, OnGetResultListener listener) {
        listener.onStart();
        listener.onFailed(-1, "identity card reader is not available", null);
    }
}
