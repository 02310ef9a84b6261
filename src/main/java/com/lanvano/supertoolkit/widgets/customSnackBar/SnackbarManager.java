/*
 * Queues Snackbars so that at most one is current and one waits as next. Each is held as a record
 * with a weakly referenced callback and a duration. show makes a caller next and asks the current
 * one to dismiss. Next is promoted only when onDismissed reports the current one gone, or when
 * there is no live current callback. A main-looper handler delivers a timeout message per record
 * that dismisses it, and pause, resume and restart cancel or reschedule that message. All record
 * changes happen under one lock, since timeouts arrive on the handler's thread.
 */
package com.lanvano.supertoolkit.widgets.customSnackBar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
  Snackbar 管理器
 */
public class SnackbarManager {

    interface Callback {
        void show();
        void dismiss(int event);
    }

    public static final int SHORT_DURATION_MS = 1500;
    public static final int LONG_DURATION_MS = 2750;

    private static final int MSG_DISMISS = 0;
    private static SnackbarManager instance;
    private final Object lock = new Object();
    /**
     * A timeout message carries its record as obj, and removeCallbacksAndMessages matches that
     * same record when cancelling it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_DISMISS:
                    dispatchTimeout(SnackbarManager.this, (SnackbarRecord) message.obj);
                    return true;
                default:
                    return false;
            }
        }
    });

    private SnackbarRecord currentRecord;
    private SnackbarRecord nextRecord;

    private SnackbarManager() {
    }

    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /**
     * 显示
     */
    public void show(int duration, Callback callback) {
        synchronized (lock) {
            // Showing the current callback again only refreshes its duration and timeout; it stays
            // current.
            if (isCurrentCallback(callback)) {
                // 更新持续时间，移除已有的超时消息，然后重新安排超时。
                currentRecord.duration = duration;
                handler.removeCallbacksAndMessages(currentRecord);
                scheduleTimeout(currentRecord);
                return;
            } else if (isNextCallback(callback)) {
                nextRecord.duration = duration;
            } else {
                // A new caller replaces any waiting record, and the replaced callback is not told.
                nextRecord = new SnackbarRecord(duration, callback);
            }

            // Example: A is current and B calls show. B becomes next, A's callback is asked to
            // dismiss with event 4, and B waits for onDismissed(A). If A's callback was collected,
            // dismissRecord returns false and B is shown at once.
            if (currentRecord != null && dismissRecord(currentRecord, 4)) {
                // 当前的Snackbar正在关闭，下一条等它关闭后再显示。
            } else {
                // 没有当前记录或其回调已被回收，直接显示下一条。
                currentRecord = null;
                showNext();
            }
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrentCallback(callback)) {
                dismissRecord(currentRecord, event);
            } else if (isNextCallback(callback)) {
                dismissRecord(nextRecord, event);
            }
        }
    }

    /**
     * 安排超时消息。
     */
    private void scheduleTimeout(SnackbarRecord record) {
        if (record.duration == -2) {
            // 时长为-2时不安排超时
            return;
        }

        // Positive durations are milliseconds. -1 maps to 1500 ms, and 0 or any other negative
        // value except -2 falls back to 2750 ms.
        int durationMs = LONG_DURATION_MS;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == -1) {
            durationMs = SHORT_DURATION_MS;
        }
        // Cancels any earlier timeout for this record, so only one is ever pending.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_DISMISS, record), durationMs);
    }

    private void showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;

            // The record is made current before show() runs, so isCurrent already returns true for
            // this callback inside show().
            final Callback callback = currentRecord.callbackRef.get();
            if (callback != null) {
                callback.show();
            } else {
                // 回调已被回收，清除当前记录。
                currentRecord = null;
            }
        }
    }

    /**
     * Returns whether a live callback was asked to dismiss. False means the callback was
     * collected, nothing was done, and the record stays where it is.
     */
    private boolean dismissRecord(SnackbarRecord record, int event) {
        final Callback callback = record.callbackRef.get();
        if (callback != null) {
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    /**
     * 超时后关闭对应的Snackbar。
     */
    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            // A timeout for a record that has left both slots is ignored. Dismissal uses event 2,
            // and the record is cleared only when onDismissed follows.
            if (currentRecord == record || nextRecord == record) {
                dismissRecord(record, 2);
            }
        }
    }

    /**
     * 由Handler调用，处理超时。
     */
    static void dispatchTimeout(SnackbarManager manager, SnackbarRecord record) {
        manager.handleTimeout(record);
    }

    private boolean isCurrentCallback(Callback callback) {
        return currentRecord != null && currentRecord.matches(callback);
    }

    private boolean isNextCallback(Callback callback) {
        return nextRecord != null && nextRecord.matches(callback);
    }

    /**
     * 当前的Snackbar关闭后调用。
     */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentCallback(callback)) {
                // 清除当前记录，并尝试显示下一条。
                currentRecord = null;
                if (nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    /**
     * 当当前的Snackbar被暂停时
     */
    public void pauseTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrentCallback(callback)) {
                // Removing the record's messages stops the countdown. A later resumeTimeout starts
                // a full new countdown, not the remaining time.
                handler.removeCallbacksAndMessages(currentRecord);
            }
        }
    }


    public void resumeTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrentCallback(callback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    public void restartTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrentCallback(callback)) {
                // Behaves exactly like resumeTimeout: the timeout restarts from the full duration.
                scheduleTimeout(currentRecord);
            }
        }
    }

    public boolean isCurrent(Callback callback) {
        synchronized (lock) {
            return isCurrentCallback(callback);
        }
    }

    public boolean isCurrentOrNext(Callback callback) {
        synchronized (lock) {
            return isCurrentCallback(callback) || isNextCallback(callback);
        }
    }

    /**
     * 管理器中正在显示或等待显示的Snackbar。
     */
    private static class SnackbarRecord {
        /**
         * Weak so a queued record does not keep its Snackbar alive; matches compares by identity
         * and never matches null.
         */
        private final WeakReference<Callback> callbackRef;
        private int duration;

        SnackbarRecord(int duration, Callback callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean matches(Callback callback) {
            return callback != null && callbackRef.get() == callback;
        }
    }
}
