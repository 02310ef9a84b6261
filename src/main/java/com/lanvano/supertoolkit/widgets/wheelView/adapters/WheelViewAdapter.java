package com.lanvano.supertoolkit.widgets.wheelView.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮数据适配器
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * convertView 可为 null，非 null 时可复用
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 列表两端之外的空白占位项，高度应与普通项一致
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
