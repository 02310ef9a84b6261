package com.lanvano.supertoolkit.widgets.wheelView;

/**
 * 滚轮滚动开始/结束（停稳到某一项）监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
