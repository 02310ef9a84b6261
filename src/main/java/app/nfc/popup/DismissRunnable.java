/*
 * Closes the permission popup; dismissWithAnimation posts it with a 300 ms delay so the exit
 * animations can start first.
 */
package app.nfc.popup;

public class DismissRunnable implements Runnable {
    public final NfcPermissionPopup popupWindow;

    public DismissRunnable(NfcPermissionPopup popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        popupWindow.dismiss();
    }
}
