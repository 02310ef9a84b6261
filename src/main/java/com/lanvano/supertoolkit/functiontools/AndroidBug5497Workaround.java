/*
 * Resizes an activity's root content view to the visible window height whenever a global layout
 * changes that height. It registers a layout listener on the first child of android.R.id.content.
 * It measures the visible frame plus the decor view's top offset, then writes the result into that
 * child's FrameLayout layout params.
 */
package com.lanvano.supertoolkit.functiontools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private View contentView;
    private Activity activity;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        // The content frame must already have a child, so this must run after the layout is set;
        // otherwise getChildAt(0) returns null.
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top) + getVisibleTopOffset();
    }

    private int getVisibleTopOffset() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    private void adjustContentHeight() {
        int currentVisibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always applies a height, and
        // later passes act only when the height changes.
        if (currentVisibleHeight != lastVisibleHeight) {
            int contentplaceHeight = contentView.getRootView().getHeight();
            int keyboardHeight = contentplaceHeight - currentVisibleHeight;
            if (keyboardHeight > (contentplaceHeight / 4)) {
                // Root height minus keyboard height equals currentVisibleHeight, so both branches
                // assign the same value. For example, a root of 2000 with a visible height of 1200
                // sets 1200.
                contentLayoutParams.height = contentplaceHeight - keyboardHeight;
            } else {
                contentLayoutParams.height = currentVisibleHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }
}
