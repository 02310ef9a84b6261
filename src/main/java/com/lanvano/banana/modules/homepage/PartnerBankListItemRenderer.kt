package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.AdapterContext
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.granule.rv.render.PositionedRenderDsl

/**
 * Renders one row of the partner bank list inside its view holder scope.
 */
class PartnerBankListItemRenderer(
    private val fragment: YqdHomeFragmentV3,
) : (PositionedRenderDsl, AdapterContext) -> Unit {
    override fun invoke(
        positionedRenderDsl: PositionedRenderDsl,
        adapterContext: AdapterContext,
    ) {
        // Creates the bank item granule inside the holder scope, or only registers the granule type
        when (val renderer = positionedRenderDsl.renderer) {
            is CreateWithHolderScopeRenderer -> {
                // Clears the current granule before a new scope is created for it.
                renderer.granule = (null)
                val scope = renderer.createScope(FunctionalGranule::class.java)
                // Push and pop bracket the granule lookup so it runs with the holder
                // scope current; an unmatched push would leave it current for later renders.
                ScopeContext.push(scope)
                renderer.granule = (fragment.getPartnerBankGranuleOf())
                ScopeContext.pop()
            }
            is ItemViewTypeRenderer -> {
                if (FunctionalGranule::class.java == FunctionalGranule::class.java) {
                    renderer.setItemViewType(FunctionalGranule::class.java, 0, null)
                } else {
                    renderer.setGranuleClass(FunctionalGranule::class.java, null)
                }
            }
        }
    }
}
