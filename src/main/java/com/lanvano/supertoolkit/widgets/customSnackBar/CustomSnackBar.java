/*
 * Shows Material Snackbars while dropping repeats of the same text. One shared instance keeps the
 * last shown message as a record, and a main-looper handler clears that record once the given
 * duration has passed. A show call compares against the record. Only on a mismatch does it replace
 * the record, restart the clearing timer and build a new Snackbar. So isShowing and the repeat
 * check follow this record, not the Snackbar's own state.
 */
package com.lanvano.supertoolkit.widgets.customSnackBar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * 可控Snackbar
 */
public class CustomSnackBar {
    private static CustomSnackBar instance;
    private static String fallbackClassName = "currentClassName";
    private static final int MSG_DISMISS = 0;
    public ContentRecord currentRecord;
    /**
     * The one message it handles clears the record, which ends the window in which identical text
     * is suppressed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS:
                    currentRecord = null;
                    break;
            }
        }
    };

    private CustomSnackBar() {
    }

    public static class ContentRecord {
        public CharSequence text;
        public String className;
        public long timeMillis;

        public ContentRecord(CharSequence text, String className, long timeMillis) {
            this.text = text;
            this.className = className;
            this.timeMillis = timeMillis;
        }
    }

    /**
     * Double-checked creation under the class lock, so every caller shares one record and one
     * handler.
     */
    public static CustomSnackBar getInstance() {
        if (instance == null) {
            synchronized (CustomSnackBar.class) {
                if (instance == null) {
                    instance = new CustomSnackBar();
                }
            }
        }
        return instance;
    }

    /**
     * Cancelling the pending clear lets the next call with the same text show again; a Snackbar
     * already on screen is left alone.
     */
    public void dismiss() {
        currentRecord = null;
        handler.removeMessages(MSG_DISMISS);
    }

    public void showForActivity(Activity activity, CharSequence text, int duration) {
        // Example: two calls with "Saved" and duration 2000 from one activity within 2 s. The
        // second finds equal text and class name and does nothing. The same duration is also the
        // handler delay in milliseconds.
        if (currentRecord == null || !currentRecord.text.equals(text) || !currentRecord.className.equals(activity.getLocalClassName())) {
            currentRecord = new ContentRecord(text, activity.getLocalClassName(), System.currentTimeMillis());
            handler.removeMessages(MSG_DISMISS);
            handler.sendEmptyMessageDelayed(MSG_DISMISS, duration);
            Snackbar.make(activity.getWindow().getDecorView(), text, duration).show();
        }
    }


    public void showForView(View v, CharSequence text, int duration) {
        // Only the text is compared, and the record gets the fallback name. A later
        // showForActivity with equal text therefore still shows, unless the activity's local class
        // name equals that name.
        if (currentRecord == null || !currentRecord.text.equals(text)) {
            currentRecord = new ContentRecord(text, fallbackClassName, System.currentTimeMillis());
            handler.removeMessages(MSG_DISMISS);
            handler.sendEmptyMessageDelayed(MSG_DISMISS, duration);
            Snackbar.make(v, text, duration).show();
        }
    }

    public boolean isShowing() {
        return currentRecord != null;
    }
}
