/*
 * Provides the receiver for container scripts. What createGranule does depends on the renderer
 * currently set. A scope renderer builds the granule with its scope pushed on ScopeContext. An
 * item-view-type renderer only registers the granule type.
 */
package com.lanvano.granule.gm

import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.RenderDsl
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.core.placeholder
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

/**
 * 容器渲染作用域
 */
class ContainerRenderDsl : RenderDsl() {

    /**
     * 创建颗粒
     */
    inline fun <reified T : Granule> createGranule(noinline factory: GranuleManagerScope.() -> T) {
        when (val r = renderer) {
            is CreateWithGranuleScopeRenderer -> {
                // Cleared first so that a throwing factory leaves null rather than the granule
                // from an earlier run.
                r.granule = null
                val scope = r.createScope(T::class.java)
                ScopeContext.push(scope)
                r.granule = r.parentScope.factory()
                ScopeContext.pop()
            }
            is ItemViewTypeRenderer -> {
                // FunctionalGranule types also pass the factory, wrapped by placeholder. Any other
                // type is registered by class alone.
                if (T::class.java == FunctionalGranule::class.java) {
                    r.registerFgiGranule(
                        T::class.java,
                        placeholder(factory),
                        null
                    )
                } else r.registerGranule(T::class.java, null)
            }
        }
    }
}
