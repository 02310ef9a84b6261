/*
 * Animation listener for the read-success screen: when the one-shot success animation ends, it
 * passes the stored read result and hardware info to hideAndDeliverResult.
 */
package app.nfc.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.eidlink.idocr.sdk.bean.EidlinkResult;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.widget.ReadIdentityCardPopup;

public class ResultAnimatorListener extends android.animation.AnimatorListenerAdapter {
    public final ReadIdentityCardPopup popup;
    /**
     * result and info are captured when onSuccess runs, so the animation's end delivers that
     * read's data.
     */
    public final EidlinkResult result;
    public final HardwareInfo info;

    public ResultAnimatorListener(ReadIdentityCardPopup popup, EidlinkResult result, HardwareInfo info) {
        this.popup = popup;
        this.result = result;
        this.info = info;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Executed after the animation ends.
        ReadIdentityCardPopup.hideAndDeliverResult(popup, result, info);
    }
}
