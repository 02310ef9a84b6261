/*
 * Runnable that reports a successful read to the popup's listener and then dismisses the popup.
 */
package app.nfc.popup;

import com.eidlink.idocr.sdk.bean.EidlinkResult;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.widget.ReadIdentityCardPopup;

public class ResultRunnable implements Runnable {
    public final ReadIdentityCardPopup popup;
    public final EidlinkResult result;
    public final HardwareInfo info;

    public ResultRunnable(ReadIdentityCardPopup popup, EidlinkResult result, HardwareInfo info) {
        this.popup = popup;
        this.result = result;
        this.info = info;
    }

    @Override
    public void run() {
        // readSuccess is called only when result, info and the listener are all non-null. dismiss
        // runs in every case, so a null result just closes the popup.
        if (result != null && info != null) {
            if (popup.listener != null) {
                popup.listener.readSuccess(result, info);
            }
        }
        popup.dismiss();
    }
}
