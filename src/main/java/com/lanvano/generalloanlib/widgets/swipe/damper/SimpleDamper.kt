/*
 * Damper built on a DampingForce: the offset is clamped to [threshold, 0], and its matching drag
 * is cached and recomputed through toDrag only after the offset changes. releaseTo goes the other
 * way, clamping the drag to the threshold's drag and moving to the resulting offset.
 */
package com.lanvano.generalloanlib.widgets.swipe.damper

import kotlin.ranges.coerceIn

/**
 * 代码基础实现的 Damper
 *
 * 公式比简单直接
 */
class SimpleDamper(private val force: DampingForce) : Damper {
    override val offset: Float
        get() = currentOffset

    private fun getCached(): Float {
        if (!cacheValid) {
            cachedForce = force.toDrag(offset)
            cacheValid = true
        }
        return cachedForce
    }

    override var offsetChanged: (Float, Float) -> Unit = { o, l -> }

    override fun settledOffset(): Float {
        return getCached()
    }

    override fun setThreshold(minScroll: Float) {
        // Throws IllegalStateException for positive values; the current offset is not re-clamped
        // until the next moveTo.
        check(minScroll <= 0) { "minScroll must be less than or equal to 0" }
        thresholdValue = minScroll
        minDrag = force.toDrag(minScroll)
    }

    override fun threshold(): Float {
        return thresholdValue
    }

    override fun moveTo(scrollY: Float): Float {
        val oldValue = offset
        currentOffset = scrollY.coerceIn(threshold(), 0f)
        // The cached drag survives only while the offset stays the same; any real move forces a
        // toDrag recompute.
        cacheValid = cacheValid && offset == oldValue
        offsetChanged(offset, oldValue)
        return offset
    }

    override fun dampDelta(delta: Float): Float {
        // 先确保缓存的释放偏移量有效
        getCached()
        return super.dampDelta(delta)
    }

    override fun releaseTo(scrollY: Float): Float {
        // E.g. threshold -100 with minDrag -150: releaseTo(-200) keeps a drag of -150, moves to
        // toOffset(-150) and returns -150.
        cachedForce = scrollY.coerceIn(minDrag, 0f)
        cacheValid = true
        val offset = force.toOffset(cachedForce)
        moveTo(offset)
        return cachedForce
    }

    private var currentOffset: Float = 0f
    private var thresholdValue: Float = 0f
    private var minDrag: Float = 0f
    private var cacheValid: Boolean = true
    private var cachedForce: Float = 0f
}
