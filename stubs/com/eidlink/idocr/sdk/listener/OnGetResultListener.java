// Stand-in for the eidlink NFC identity-card reader: progress and result of a card read.
package com.eidlink.idocr.sdk.listener;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

public abstract class OnGetResultListener {
    public void onStart() {
    }

    public void onApdu() {
    }

    public abstract void onSuccess(EidlinkResult result);

    public abstract void onFailed(int errorCode, String errorMessage, String reqId);
}
