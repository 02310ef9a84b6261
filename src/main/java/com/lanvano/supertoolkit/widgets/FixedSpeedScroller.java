/*
 * Scroller in which every scroll lasts baseDurationMs × speedRatio, whatever duration the caller
 * asks for; with the default 1000 ms, a ratio of 0.5 gives 500 ms.
 */
package com.lanvano.supertoolkit.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    private float speedRatio = 1f;
    private int baseDurationMs = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Ratios above 1 make scrolls slower and ratios below 1 make them faster; the product is
     * truncated to whole milliseconds.
     */
    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (baseDurationMs * speedRatio));
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX,startY,dx,dy,(int) (baseDurationMs * speedRatio));
    }
}
