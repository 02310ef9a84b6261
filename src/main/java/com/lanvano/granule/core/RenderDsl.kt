/*
 * Holds the renderer chosen for rendering: by default the Renderer companion, while
 * GranuleTypeRenderer records the Granule class set by granule<T>().
 */
package com.lanvano.granule.core

/**
 * 子腺渲染配置DSL
 */
open class RenderDsl(@PublishedApi internal var renderer: Renderer = Renderer.Companion) {


    interface Renderer {


        companion object : Renderer



    }

    class GranuleTypeRenderer : Renderer {
        @PublishedApi
        internal var type: Class<out Granule> = Granule::class.java
            set

        inline fun <reified T: Granule> granule() {
            type = T::class.java
        }
    }
}
