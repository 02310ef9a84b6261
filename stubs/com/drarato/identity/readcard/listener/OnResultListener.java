// Stand-in for a missing part of the drarato identity-card SDK (vendor code, not served): the
// callbacks of one card read (ReadCardImpl calls them; the read popup implements them).
package com.drarato.identity.readcard.listener;

import androidx.annotation.Keep;

import com.drarato.identity.readcard.bean.HardwareInfo;
import com.eidlink.idocr.sdk.bean.EidlinkResult;

@Keep
public abstract class OnResultListener {
    public void onStart() {
    }

    public void onApdu() {
    }

    public abstract void onSuccess(EidlinkResult result, HardwareInfo info);

    public abstract void onFailed(int errCode, String msg, HardwareInfo info);
}
