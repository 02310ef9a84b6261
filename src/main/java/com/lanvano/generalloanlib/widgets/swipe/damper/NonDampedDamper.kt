/*
 * Damper with no damping: drag and offset are the same value, clamped to [threshold, 0], and
 * releaseTo and settledOffset both just report that offset.
 */
package com.lanvano.generalloanlib.widgets.swipe.damper

import kotlin.ranges.coerceIn

/**
 * 不带阻尼的阻尼器
 */
internal class NonDampedDamper : Damper {
    override val offset: Float
        get() = currentOffset

    override var offsetChanged: (Float, Float) -> Unit = { o, l -> }

    override fun moveTo(scrollY: Float): Float {
        val oldValue = offset
        // With the default threshold of 0 nothing moves, e.g. threshold -50 turns moveTo(-80) into
        // -50. The threshold must not be positive, because coerceIn throws when its minimum
        // exceeds its maximum.
        setOffset(scrollY.coerceIn(threshold(), 0f))
        offsetChanged(offset, oldValue)
        return offset
    }

    override fun settledOffset(): Float {
        return offset
    }

    override fun setThreshold(minScroll: Float) {
        thresholdValue = minScroll
    }

    override fun threshold(): Float {
        return thresholdValue
    }

    override fun releaseTo(scrollY: Float): Float {
        return moveTo(scrollY)
    }

    fun setOffset(offset: Float) {
        currentOffset = offset
    }

    private var currentOffset: Float = 0f
    private var thresholdValue = 0f
}
