/*
 * Declares the steps of a render segment: begin at a position, decide whether to render, bind ids
 * and receive granules, plus reset and a pending check.
 */
package com.lanvano.granule.core

interface RenderSegmentExecution {
    fun beginAt(renderPosition: Int, tag: Any?)

    fun reset()

    fun shouldRender(): Boolean

    fun bindGranuleId(type: Class<out Granule>, id: Int)

    fun putGranule(type: Class<out Granule>, granule: Granule)

    fun isPending(): Boolean

    /**
     * The default execution never renders and is never pending, so every call on it is ignored.
     */
    object NonExecution : RenderSegmentExecution {
        override fun beginAt(renderPosition: Int, tag: Any?) {
        }

        override fun reset() {
        }

        override fun shouldRender(): Boolean = false

        override fun putGranule(type: Class<out Granule>, granule: Granule) {
        }

        override fun isPending(): Boolean = false

        override fun bindGranuleId(
            type: Class<out Granule>,
            id: Int
        ) {
        }
    }
}
