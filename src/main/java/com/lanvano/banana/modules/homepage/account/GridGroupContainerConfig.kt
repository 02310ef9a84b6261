/*
 * Tells a container renderer how to supply its single TabGridGranule child. A renderer that
 * creates granules with a scope gets a new TabGridGranule built while its own scope is current; a
 * view-type renderer gets the class registered; any other renderer is left untouched. The class
 * holds no state, so one shared instance serves every container.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.account.granule.TabGridGranule
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

internal class GridGroupContainerConfig private constructor() : (ContainerRenderDsl) -> Unit {

    override fun invoke(renderDsl: ContainerRenderDsl) {
        with(renderDsl.renderer) {
            when (this) {
                is CreateWithGranuleScopeRenderer -> {
                    // Cleared first, so the renderer does not keep a previous granule if
                    // construction below fails.
                    granule = null
                    val scope = createScope(TabGridGranule::class.java)
                    // The granule is created while its own scope is the current one
                    ScopeContext.push(scope)
                    parentScope
                    granule = TabGridGranule()
                    // Restores the scope that was current before the push.
                    ScopeContext.pop()
                }

                is ItemViewTypeRenderer -> {
                    if (TabGridGranule::class.java == FunctionalGranule::class.java) {
                        registerFgiGranule(TabGridGranule::class.java, 0, null)
                    } else {
                        // Registers the class so the renderer can map it to an item view type.
                        registerGranule(TabGridGranule::class.java, null)
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val instance = GridGroupContainerConfig()
    }
}
