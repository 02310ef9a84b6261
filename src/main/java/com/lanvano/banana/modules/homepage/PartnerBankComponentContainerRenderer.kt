/*
 * Renders the home page partner-bank container. It hides the container when the home body has no
 * banks; otherwise it gives the renderer the partner-bank list granule. With a scope-creating
 * renderer, it builds a fresh scope and resolves the granule from the fragment while that scope is
 * current. With an item-view-type renderer, it only records the granule class under view type 0.
 */
package com.lanvano.banana.modules.homepage

import androidx.core.view.isVisible
import com.lanvano.banana.databinding.ItemHomePartnerBankBinding
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class PartnerBankComponentContainerRenderer(
    private val fragment: YqdHomeFragmentV3,
    private val binding: ItemHomePartnerBankBinding,
) : (ContainerRenderDsl) -> Unit {
    override fun invoke(containerRenderDsl: ContainerRenderDsl) {
        // A missing card and a null bank list both become an empty list, so either case hides the
        // container.
        val banks = fragment.homeBody.partnerBankCard?.banks.orEmpty()
        binding.flContainer.isVisible = banks.isNotEmpty()
        // Returning early skips all granule work, so an empty card never builds a list granule.
        if (banks.isEmpty()) return

        // Creates the list granule inside its own scope, or only registers the granule type
        when (val renderer = containerRenderDsl.renderer) {
            is CreateWithGranuleScopeRenderer -> {
                renderer.granule = (null)
                val scope = renderer.createScope(FunctionalGranule::class.java)
                // Push and pop bracket the granule lookup so both run with this
                // container's scope current; keep them paired.
                ScopeContext.push(scope)
                renderer.granule = (fragment.getPartnerBankListGranuleOf())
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
