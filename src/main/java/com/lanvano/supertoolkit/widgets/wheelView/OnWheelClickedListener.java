package com.lanvano.supertoolkit.widgets.wheelView;

/**
 * 滚轮项点击监听
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
