/*
 * Resizes an activity's content view to the part of the window the soft keyboard leaves visible.
 * assistActivity creates an instance that listens for global layout passes on the first child of
 * android.R.id.content. On each pass it compares the visible frame height with the last one, and
 * when they differ it sets the child's layout height and requests a new layout. The translucent
 * flag decides whether the status bar area counts as usable height.
 */
package com.lanvano.banana.common.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private Activity activity;
    private boolean isTranslucent;

    /**
     * Requires setContentView to have run, because the first child of the content frame is looked
     * up once here, and a missing child makes the listener registration throw.
     */
    private AndroidBug5497Workaround (Activity activity,boolean isTranslucent) {
        this.activity = activity;
        this.isTranslucent = isTranslucent;
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        // After assistActivity returns, this listener is the only reference that keeps the
        // instance alive.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        handleGlobalLayout(AndroidBug5497Workaround.this);
                    }
                });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Returns the height of the visible display frame; in translucent mode it adds the decor
     * view's frame top, so the result measures from the top of the screen to r.bottom.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.

        return isTranslucent?(r.bottom - r.top + getStatusBarHeight()):r.bottom - r.top;
    }

    /**
     * Treats the top of the decor view's visible frame as the status bar height.
     */
    private int getStatusBarHeight() {
        Rect frameRect  = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frameRect);
        return frameRect.top;
    }


    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always applies a height;
        // skipping equal heights stops the layout pass caused by requestLayout from resizing
        // again.
        if (usableHeight != lastVisibleHeight) {
            // Example without translucency: a root height of 1920 and a status bar of 60 give
            // clientHeight 1860; a keyboard that leaves usableHeight at 1040 makes the difference
            // 820, which exceeds 1860 / 4 = 465, so the keyboard branch runs.
            int clientHeight = contentView.getRootView().getHeight()-(isTranslucent?0:getStatusBarHeight());
            int heightDifference = clientHeight - usableHeight;
            if (heightDifference > (clientHeight/4)) {
                // keyboard probably just became visible
                contentLayoutParams.height = clientHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = usableHeight ;
            }
            // The new height takes effect only after this layout request.
            contentView.requestLayout();
            lastVisibleHeight = usableHeight;
        }
    }

     static  void handleGlobalLayout(AndroidBug5497Workaround instance) {
        instance.possiblyResizeChildOfContent();
    }

    public static void assistActivity(Activity activity,boolean isTranslucent) {
        new AndroidBug5497Workaround(activity,isTranslucent);
    }

}
