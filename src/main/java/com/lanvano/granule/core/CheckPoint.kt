/*
 * Tells whether the values recorded by checker differ from those of the previous check: check
 * resets the cursor and runs checker, whose cp accesses call record in order, then reports any
 * mismatch.
 */
package com.lanvano.granule.core

import kotlin.jvm.JvmName

/**
 * 校验点，用于判断本次checker记录的各项值与上次记录是否不同
 * @param checker 记录校验值的回调方法
 */
class CheckPoint(private val checker: (CheckPoint) -> Unit) {
    private val buffer: CheckPointBuffer = CheckPointBuffer()
    private var position = 0
    private var mismatched: Boolean = false

    /**
     * 按顺序记录值，与buffer中同一位置的旧值不相等时标记为不匹配
     */
    private fun record(value: Any?) {
        buffer.ensureCapacity(position + 1)
        // Compares by equals against the same slot from the last run; on the first check every
        // slot is null, so only a non-null value counts as changed.
        if (!mismatched && value != buffer[position]) {
            mismatched = true
        }
        buffer[position++] = value
    }

    fun check(): Boolean {
        mismatched = false
        position = 0
        checker(this)
        return mismatched
    }

    fun <T> checkWith(obj: T, checker: T.() -> Unit) {
        obj.checker()
    }

    @JvmName("checkPointOf4Kt")
    infix fun <T> T.checkPointOf4(checker: T.() -> Unit) {
        this.checker()
    }

    val <T> T.cp: Unit get() = record(this)
}
