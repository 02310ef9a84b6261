/*
 * Timer task behind the read popup's countdown: each tick hops to the UI thread, counts one more
 * elapsed tick and shows how many remain, cancelling the popup's timer once none are left.
 */
package app.nfc.popup;

import com.drarato.identity.widget.ReadIdentityCardPopup;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final ReadIdentityCardPopup popup;

    public CountdownTask(ReadIdentityCardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popup.readCount++;
                // With retryCount 4 and readCount 0 set by onStart, successive ticks show 3, 2 and
                // 1, and the fourth tick gives 0, which is below 1 and cancels the timer.
                int retryCount = popup.retryCount - popup.readCount;
                if (retryCount < 1) {
                    popup.cancelTimer();
                } else {
                    popup.readTimeView.setText(String.valueOf(retryCount));
                }
            }
        });
    }
}
