/*
 * A render step run against a RenderScope; order defaults to 0.
 */
package com.lanvano.granule.core

/**
 * 渲染脚本
 */
interface GranuleRenderScript<T: RenderScope> {
    fun T.onRender()

    /**
     * 渲染顺序，默认为0
     */
    val order get() = 0
}
