/*
 * Supplies ViewOutlineProviders that give a view a rounded-rectangle outline covering its full
 * width and height.
 */
package com.lanvano.generalloanlib.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.Px

internal object ViewOutlineFactory {

    /**
     * 圆角背景
     */
    val outlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // A radius of half the height makes a pill shape. For a 40px-tall view the radius is
            // 20, so both ends are semicircles. It is recomputed on each call, so it follows size
            // changes.
            outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
        }
    }

    /**
     * 圆角矩形背景
     */
    fun roundRect(@Px radius: Float) = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Uses the fixed radius whatever the view's size.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
