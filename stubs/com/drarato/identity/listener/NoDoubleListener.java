// Stand-in for a missing part of the drarato identity-card SDK (vendor code, not served): a click
// listener that lets one click through per second.
package com.drarato.identity.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDoubleListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000L;
    private long lastClick = -MIN_INTERVAL_MS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
