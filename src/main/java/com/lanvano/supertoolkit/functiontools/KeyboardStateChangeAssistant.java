/*
 * Reports keyboard show and hide events to an optional listener by watching global layouts of the
 * activity's first content child. On each layout it compares the visible window frame height with
 * the root view height. A hidden part larger than a quarter of the root height counts as an open
 * keyboard.
 */
package com.lanvano.supertoolkit.functiontools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardStateChangeAssistant {
    private View contentView;
    private int lastVisibleHeight;
    private KeyboardChangeListener listener;

    public KeyboardStateChangeAssistant(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardState();
            }
        });
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void checkKeyboardState() {
        int currentVisibleHeight = computeVisibleHeight();
        // Reports only when the visible height changes. Because the stored height starts at 0, the
        // first layout always reports, and two different heights on the same side of the threshold
        // report the same state twice.
        if (currentVisibleHeight != lastVisibleHeight) {
            int contentplaceHeight = contentView.getRootView().getHeight();
            int keyboardHeight = contentplaceHeight - currentVisibleHeight;
            // Example: a root of 2000 with a visible height of 1200 hides 800, which is over 500,
            // so true is sent.
            if (keyboardHeight > (contentplaceHeight / 4)) {
                if (listener != null)
                    listener.onKeyboardStateChanged(true);
            } else {
                if (listener != null)
                    listener.onKeyboardStateChanged(false);
            }
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    /**
     * The listener can be set at any time, but changes that happened before it was set are not
     * replayed.
     */
    public void setKeyboardChangeListener(KeyboardChangeListener listener) {
        this.listener = listener;
    }

    public interface KeyboardChangeListener {
        void onKeyboardStateChanged(boolean isShow);
    }
}
