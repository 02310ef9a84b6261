/*
 * Sets up the grid group's inner container to render TabGridGranule. Scope-creating renderers
 * build the granule directly, item view type renderers register it, and any other renderer is left
 * untouched.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.account.granule.TabGridGranule
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class GridGroupContainerRenderer : (ContainerRenderDsl) -> Unit {
    override fun invoke(container: ContainerRenderDsl) {
        val renderer = container.renderer
        if (renderer is CreateWithGranuleScopeRenderer) {
            val r = renderer
            r.granule = null
            val scope = r.createScope(TabGridGranule::class.java)
            val scopeContext = ScopeContext
            // The new scope is pushed just before the granule is built and popped right after, so
            // construction runs with that scope on top; the push and pop must stay paired.
            scopeContext.push(scope)
            r.parentScope
            r.granule = TabGridGranule()
            scopeContext.pop()
            return
        }
        if (renderer !is ItemViewTypeRenderer) {
            return
        }
        val r = renderer
        // The functional registration path is taken only when TabGridGranule's class is exactly
        // FunctionalGranule; otherwise it is registered as a regular granule.
        if ((TabGridGranule::class.java as Class<*>) == FunctionalGranule::class.java) {
            r.registerFgiGranule(TabGridGranule::class.java, 0, null)
        } else {
            r.registerGranule(TabGridGranule::class.java, null)
        }
    }

    companion object {
        val instance = GridGroupContainerRenderer()
    }
}
