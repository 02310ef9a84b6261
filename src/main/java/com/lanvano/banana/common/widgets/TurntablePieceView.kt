/*
 * Base for a turntable slice view. Subclasses inflate their layout in createView, which runs on
 * first contentView access. In each subclass that access happens while its own properties are
 * initialized, so createView must not use subclass fields.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.view.View
import com.lanvano.banana.models.TurntablePiece

abstract class TurntablePieceView<T : TurntablePiece>(val context: Context, val model: T) {

    // 每个顶层切片的 View
    val contentView: View by lazy {
        return@lazy createView().also {
            it.id = View.generateViewId()
        }
    }

    // 创建 View
    abstract fun createView(): View

    // 切换切片的文字颜色
    abstract fun updateColors()
}
