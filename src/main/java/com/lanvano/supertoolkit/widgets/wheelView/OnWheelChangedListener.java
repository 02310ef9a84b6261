package com.lanvano.supertoolkit.widgets.wheelView;

/**
 * 滚轮当前项变化监听
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
