/*
 * Wheel adapter that shows each element of a fixed list as text.
 */
package com.lanvano.supertoolkit.widgets.wheelView.adapters

import android.content.Context

/**
 * 滚轮通用适配器
 */
open class ListWheelAdapter<T>(context: Context, private val items: List<T?>) :
    AbstractWheelTextAdapter(context) {
    override fun getItemText(index: Int): CharSequence? {
        // An index outside the list and a null element both give null text, and a CharSequence is
        // returned as it is.
        val itemData = items.getOrNull(index) ?: return null
        return when (itemData) {
            is CharSequence -> itemData
            else -> itemData.toString()
        }
    }

    override fun getItemsCount(): Int = items.size
}
