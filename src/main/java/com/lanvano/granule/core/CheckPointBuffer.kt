/*
 * Growable array behind CheckPoint's recorded values, starting with eight slots.
 */
package com.lanvano.granule.core

/**
 * CheckPoint的缓冲区
 */
class CheckPointBuffer {
    private var values: Array<Any?> = arrayOfNulls(8)

    fun ensureCapacity(cap: Int) {
        if (cap > values.size) {
            var length = values.size
            // Doubles until cap fits, e.g. size 8 with cap 9 gives 16 and cap 20 gives 32; old
            // values are copied and new slots start null.
            while (length < cap) {
                length = length shl 1
            }

            values = arrayOfNulls<Any>(length).also {
                System.arraycopy(values, 0, it, 0, values.size)
            }
        }
    }

    operator fun get(index: Int): Any? = values[index]

    operator fun set(index: Int, value: Any?) {
        values[index] = value
    }
}
