/*
 * Stacks two dampers into one range: near zero the damper with the higher (less negative)
 * threshold moves, and past that threshold the other one takes over. Roles are picked on every
 * call by comparing the children's thresholds, so changing a child threshold can swap them.
 * Releases work in drag space: the primary absorbs what drag it can, and the leftover gap goes to
 * the secondary, whose offset becomes the composite offset. Reading settledOffset moves both
 * children.
 */
package com.lanvano.generalloanlib.widgets.swipe.damper

/**
 * 复合阻尼器
 *
 * 将两个阻尼器进行叠加
 */
class CompositeDamper(private val damper1: Damper, private val damper2: Damper) : Damper {
    private var currentOffset: Float = 0f

    override val offset: Float
        get() = currentOffset

    override var offsetChanged: (Float, Float) -> Unit = { _, _ -> }

    /**
     * When the primary sits at its limit, the result is the primary's full drag plus the drag the
     * secondary needs to get from that limit to the current offset.
     */
    override fun settledOffset(): Float {
        // 释放点前进到主Damper释放的偏移距离
        val primaryReleased = primary().moveTo(offset)
        // 如果移动后的位置大于主阻尼器的 Threshold，则不涉及副阻尼器，直接返回主阻尼器的释放偏移量
        if (primaryReleased > primary().threshold()) {
            return primary().settledOffset()
        } else {
            // 前进到主阻尼器的位置
            secondary().moveTo(primaryReleased)
            val beforeOffset = secondary().settledOffset()
            // 从主阻尼器的位置，前进到本阻尼器的释放位置
            secondary().moveBy(offset - primary().offset)
            val afterOffset = secondary().settledOffset()
            return afterOffset - beforeOffset + primary().settledOffset()
        }
    }

    /**
     * 复合阻尼器不应支持 setThreshold 操作。
     */
    override fun setThreshold(minScroll: Float) {
        throw UnsupportedOperationException("CompositeDamper does not support setting threshold, set threshold separately on each damper")
    }

    /**
     * 阈值取副阻尼器（阈值较小者）的阈值。
     */
    override fun threshold(): Float {
        return secondary().threshold()
    }

    override fun moveTo(scrollY: Float): Float {
        val oldOffset = offset
        currentOffset = if (scrollY >= primary().threshold()) {
            primary().moveTo(scrollY)
        } else {
            secondary().moveTo(scrollY)
        }
        offsetChanged(offset, oldOffset)
        return offset
    }

    override fun releaseTo(scrollY: Float): Float {
        if (scrollY >= 0) return settleAtZero()
        val oldOffset = offset
        // 先由主阻尼器释放
        val primaryReleaseScrollBy = primary().releaseTo(scrollY)
        // 副阻尼器的释放开始点为主阻尼器的拖动阈值点
        val primaryReleaseGap = scrollY - primaryReleaseScrollBy
        // Zero gap means scrollY stayed within the primary's drag range; e.g. primary minDrag -150
        // and scrollY -200 leave a gap of -50 for the secondary.
        if (primaryReleaseGap == 0f) {
            // 副阻尼器无需参与，返回主阻尼器的释放偏移量
            currentOffset = primary().offset
            offsetChanged(primary().offset, oldOffset)
            return primaryReleaseScrollBy
        }
        // The secondary starts from the primary's limit, so dampDelta measures its drag from
        // there.
        secondary().moveTo(primary().offset)
        val secondReleaseScrollBy = secondary().dampDelta(primaryReleaseGap)
        currentOffset = secondary().offset
        offsetChanged(secondary().offset, oldOffset)
        return primaryReleaseScrollBy + secondReleaseScrollBy
    }

    // 阈值较小的为副阻尼器
    fun secondary(): Damper {
        return if (damper1.threshold() < damper2.threshold()) damper1 else damper2
    }

    // 阈值较大的为主阻尼器
    fun primary(): Damper {
        return if (damper1.threshold() > damper2.threshold()) damper1 else damper2
    }
}
