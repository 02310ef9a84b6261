/*
 * Common contract for dampers that map a drag value to a clamped offset and back; offsetChanged
 * receives (new, old) offsets.
 */
package com.lanvano.generalloanlib.widgets.swipe.damper

/**
 * 阻尼器接口
 *
 * 用于抽象化对于偏移量的操作逻辑
 */
interface Damper {
    val offset: Float
    fun moveBy(delta: Float): Float {
        val oldOffset = offset
        return moveTo(oldOffset + delta) - oldOffset
    }
    /**
     * Adds delta to the drag of the current offset, releases there, and returns the drag actually
     * applied after clamping.
     */
    fun dampDelta(delta: Float): Float {
        val beforeSettled = settledOffset()
        return releaseTo(settledOffset() + delta) - beforeSettled
    }
    fun settleAtZero() = moveTo(0f)
    fun setThreshold(minScroll: Float)
    fun isAtRest() = offset == 0f
    fun settleAtThreshold() = moveTo(threshold())
    fun threshold(): Float
    fun moveTo(scrollY: Float): Float
    fun releaseTo(scrollY: Float): Float
    fun settledOffset(): Float
    fun interpolate(
        from1: Float,
        to1: Float,
        from2: Float,
        to2: Float,
        fraction: Float
    ): Float {
        // Linear map, e.g. interpolate(0, 10, 0, 100, 5) = 50; from1 must differ from to1.
        return from2 + (to2 - from2) * (fraction - from1) / (to1 - from1)
    }

    var offsetChanged: (Float, Float) -> Unit
}
