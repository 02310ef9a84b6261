/*
 * Wires the home page's brand-zone section into a parent granule. The container in flContainer
 * hosts a HomeGridGroupGranule, and the granule definition feeds it the fragment's
 * homeBody.brandZone.brandZoneList. A bind step shows or hides the whole item and its title. Both
 * the container block and the definition read homeBody when they run, so visibility and grid
 * content follow the fragment's current data.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.view.isVisible
import com.lanvano.banana.databinding.ItemHomeHotActivityBinding
import com.lanvano.banana.modules.homepage.hometab.granule.HomeGridGroupGranule
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class BrandZoneParentConfigurer(
    private val binding: ItemHomeHotActivityBinding,
    private val fragment: YqdHomeFragmentV4
) : (FunctionalParentGranule<View>) -> Unit {

    override fun invoke(granule: FunctionalParentGranule<View>) {
        granule.declareContainer(binding.flContainer) {
            // The container stays hidden for a null body, a null brandZone or a null or empty
            // list; the == true turns the nullable result into false.
            val shouldShow = fragment.homeBody?.brandZone?.brandZoneList?.isNotEmpty() == true
            binding.flContainer.isVisible = shouldShow
            if (shouldShow) {
                // The renderer type picks the setup: a scope-aware renderer gets a freshly built
                // instance, an ItemViewTypeRenderer gets the class registered, and any other
                // renderer is left as it is.
                when (val renderer = this.renderer) {
                    is CreateWithGranuleScopeRenderer -> {
                        // The old child is cleared first, and the new one is constructed between
                        // the push and the pop below, while the new scope is on ScopeContext.
                        renderer.granule = null
                        renderer.createScope(HomeGridGroupGranule::class.java)
                            .let { newScope -> ScopeContext.push(newScope) }
                        renderer.parentScope
                        // The two strings are the click and show event names; the click lambda
                        // forwards only non-null items to the fragment.
                        renderer.granule =
                            HomeGridGroupGranule(
                                "zebra_uv_home_page_click_brand_card_v4",
                                "zebra_uv_home_page_brand_card_show_v4",
                                fragment::onWelfare2649Exposure,
                                { position, item -> if (item != null) fragment.onWelfare2649Click(position, item) },
                            )

                        // This pop must pair with the push above, so later code does not run
                        // inside this granule's scope.
                        ScopeContext.pop()
                    }

                    is ItemViewTypeRenderer -> {
                        // registration differs for functional granules
                        if ((HomeGridGroupGranule::class.java as Class<*>) == FunctionalGranule::class.java) {
                            renderer.registerFgiGranule(HomeGridGroupGranule::class.java, 0, null)
                        } else {
                            renderer.registerGranule(HomeGridGroupGranule::class.java, null)
                        }
                    }
                }
            }
        }
        granule.configure {
            // This is the grid's data source: the current brandZoneList, or null when any link
            // from homeBody down is missing.
            addGranuleDefinition<HomeGridGroupGranule> {
                fragment.homeBody?.brandZone?.brandZoneList
            }
        }
        // A missing brandZone hides the whole item root, not just the container.
        granule.setOnBind {
            val brandZone = fragment.homeBody?.brandZone
            if (brandZone == null) {
                binding.root.isVisible = false
            } else {
                binding.root.isVisible = true
                binding.tvTitle.text = brandZone.title
                // The title is hidden when it is null or empty, so no blank line shows.
                binding.tvTitle.isVisible = !brandZone.title.isNullOrEmpty()
                // Refresh runs after visibility and title are set, on the same parent granule.
                granule.refresh()
            }
        }
    }
}
