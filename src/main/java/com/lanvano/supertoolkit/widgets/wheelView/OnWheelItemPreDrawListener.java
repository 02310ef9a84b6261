package com.lanvano.supertoolkit.widgets.wheelView;

import android.view.View;

/**
 * 每一项绘制前回调，fraction 为该项处于选中位置的程度（0~1）
 */
public interface OnWheelItemPreDrawListener {
    void onItemPreDraw(WheelView wheel, View itemView, float fraction);
}
