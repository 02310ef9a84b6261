/*
 * Reports each banner item once per visit, separately for its unfolded and folded appearance.
 * onPositionChanged treats the current item as unfolded and the next two as folded, calls onExpose
 * for any not yet marked, then forgets every other mark, so an item scrolled away and back is
 * reported again.
 */
package com.lanvano.generalloanlib.widgets

class FoldingBannerExposureHelper(private val onExpose: (position: Int, isFold: Boolean) -> Unit) {

    /**
     * Zero is stored but leaves the arrays untouched; any other count resets every mark.
     */
    var itemCount: Int = 0
        set(value) {
            field = value
            if (field == 0) return
            ensureCapacity()
            clearExposure()
        }

    private fun clearExposure() {
        foldExposed.fill(false)
        unfoldExposed.fill(false)
    }

    /**
     * The arrays only grow; slots past itemCount stay false.
     */
    private fun ensureCapacity() {
        if (foldExposed.size < itemCount) {
            foldExposed = BooleanArray(itemCount)
        }
        if (unfoldExposed.size < itemCount) {
            unfoldExposed = BooleanArray(itemCount)
        }
    }

    companion object {
        private val EMPTY = BooleanArray(0)
    }

    private var foldExposed: BooleanArray = EMPTY
    private var unfoldExposed: BooleanArray = EMPTY
    private val tempBuffer = BooleanArray(6)

    /**
     * 标记曝光，避免重复曝光
     */
    fun markExposed(position: Int, isFold: Boolean) {
        if (itemCount == 0) {
            return
        }
        ensureCapacity()
        if (isFold) {
            foldExposed[position % itemCount] = true
        } else {
            unfoldExposed[position % itemCount] = true
        }
    }

    /**
     * 通过地址变化来校正数据结构，并检测潜在曝光。
     */
    fun onPositionChanged(position: Int) {
        if (itemCount == 0) {
            return
        }
        // Example with itemCount 5 at position 4: unfolded index 4, folded indices 0 and 1.
        // Negative positions give negative remainders and out-of-range indices.
        ensureCapacity()
        // 当前位置按展开状态检查曝光
        if (!unfoldExposed[position % itemCount]) {
            onExpose(position % itemCount, false)
            unfoldExposed[position % itemCount] = true
        }
        // 后两个位置按折叠状态检查曝光
        if (!foldExposed[(position + 1) % itemCount]) {
            onExpose((position + 1) % itemCount, true)
            foldExposed[(position + 1) % itemCount] = true
        }
        if (!foldExposed[(position + 2) % itemCount]) {
            onExpose((position + 2) % itemCount, true)
            foldExposed[(position + 2) % itemCount] = true
        }

        // 只保留当前及后两个位置的曝光状态，其余清除
        for (i in 0 until 3) {
            val idx = (position + i) % itemCount
            tempBuffer[i] = foldExposed[idx]
            tempBuffer[i + 3] = unfoldExposed[idx]
        }
        clearExposure()
        for (i in 0 until 3) {
            val idx = (position + i) % itemCount
            foldExposed[idx] = tempBuffer[i]
            unfoldExposed[idx] = tempBuffer[i + 3]
        }
    }
}
