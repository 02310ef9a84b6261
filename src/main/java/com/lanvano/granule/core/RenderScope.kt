/*
 * Marks render positions and hands Granule instances to the RenderSegmentExecution held in
 * execution. render begins at a position, binds an id only when shouldRender is true, and returns
 * a receiver that wraps that same execution.
 */
package com.lanvano.granule.core

open class RenderScope {
    /**
     * Defaults to NonExecution, so every call is ignored until another execution is assigned.
     */
    @JvmField
    @PublishedApi
    internal var execution: RenderSegmentExecution = RenderSegmentExecution.NonExecution

    // 记录渲染位置，需要时绑定 Granule 的 id，并返回可接收 Granule 实例的接收器
    @JvmOverloads
    fun render(tag: Any? = null): InstanceReceiver {
        execution.beginAt(firstIntPlaceholder(), tag)
        if (execution.shouldRender()) {
            execution.bindGranuleId(granuleTypePlaceholder(), secondIntPlaceholder())
        }
        return InstanceReceiver(execution)
    }

    @JvmInline
    value class InstanceReceiver(@PublishedApi internal val execution: RenderSegmentExecution) {

        inline fun <reified T : Granule> addGranule(granule: T) =
            addGranuleOfType(T::class.java, granule)

        @PublishedApi
        internal fun addGranuleOfType(type: Class<out Granule>, granule: Granule) =
            execution.putGranule(type, granule)
    }
}
