/*
 * Scroller whose scroll duration is fixed at 1000 ms times speedScale, whatever duration the
 * caller asks for; for example, a scale of 0.5 gives 500 ms and a scale of 2 gives 2000 ms.
 */
package com.lanvano.banana.common.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private float speedScale = 1f;
    private int duration = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }


    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Affects scrolls started after this call; values below 1 make scrolls faster and values above
     * 1 make them slower, and the product is truncated to whole milliseconds.
     */
    public void setSpeedScale(float speedScale) {
        this.speedScale = speedScale;
    }


    // 忽略传入的时长，统一按固定时长乘以速度系数滚动
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy,  (int) (this.duration * speedScale));
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Routes to the five-argument override, which recomputes the same duration, so both entry
        // points behave the same.
        startScroll(startX, startY, dx, dy,  (int) (duration * speedScale));
    }
}
