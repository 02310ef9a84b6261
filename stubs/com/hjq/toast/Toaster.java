// Stand-in for Toaster (com.hjq.toast): B(params) shows the text as an android Toast on the main thread,
// through the running application.
package com.hjq.toast;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void B(ToastParams params) {
        final Application app = ActivityThread.currentApplication();
        if (app == null) {
            throw new IllegalStateException("Toaster: no application is running");
        }
        if (TextUtils.isEmpty(params.a)) {
            return;
        }
        final CharSequence text = params.a;
        final int duration = params.b >= 0 ? params.b
                : params.d || text.length() <= 20 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        final int gravity = params.gravity;
        Runnable show = () -> {
            Toast toast = Toast.makeText(app, text, duration);
            if (gravity != 0) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
