/*
 * The transient-error branch of onFailed posts this one second later to put the read popup back
 * into its ready state.
 */
package app.nfc.popup;

import com.drarato.identity.widget.ReadIdentityCardPopup;

public class ShowReadyRunnable implements Runnable {
    public final ReadIdentityCardPopup popup;

    public ShowReadyRunnable(ReadIdentityCardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.showReadyState();
    }
}
