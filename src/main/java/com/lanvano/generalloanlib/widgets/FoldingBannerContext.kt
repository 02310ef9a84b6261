/*
 * Shared state that a folding banner item reads to place itself: fold mode, its position, the
 * total item count and a live scroll progress.
 */
package com.lanvano.generalloanlib.widgets

import androidx.lifecycle.LiveData

interface FoldingBannerContext {

    val foldMode: Int

    /**
     * 当前item的位置
     */
    val position: Int

    /**
     * 当前item的位置偏移量
     * 0-1 或者 -1 - 0
     */
    val progress: LiveData<Float>

    /**
     * foldMode 为 1 时取 progress 的小数部分，为 0 时为 1，其余为 0
     */
    val fraction: Float
        get() {
            val progressValue = progress.value?: 0f
            // toInt truncates toward zero, so 1.25 gives 0.25 and -0.25 stays -0.25.
            val foldProgress = progressValue - progressValue.toInt()
            return when {
                foldMode == 1 -> foldProgress
                foldMode == 0 -> 1f
                else -> 0f
            }
        }

    val itemCount: Int
}
