package com.lanvano.generalloanlib.widgets.swipe.damper

/**
 * 阻尼公式规则（仅用于阻尼器实现使用）
 *
 * - 边界条件
 * m(0) = 0
 *
 * - 递增
 * m`(xT) > 0
 *
 * - 二阶连续可导
 *
 * - 足够阻尼条件
 */
interface DampingForce {
    /**
     * Maps an offset to its drag; toOffset is the inverse mapping.
     */
    fun toDrag(offset: Float): Float
    fun toOffset(drag: Float): Float
}
