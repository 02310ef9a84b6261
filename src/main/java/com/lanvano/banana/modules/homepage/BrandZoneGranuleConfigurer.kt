/*
 * Sets up a parent granule for the home page brand zone, reading everything from the fragment's
 * homeBody. A container block shows the container only when the brand zone list is non-empty, and
 * only then places a HomeGridGroupGranule. The grid's item model is that same list. A bind
 * callback hides the whole item when there is no brand zone; otherwise it shows the item, fills
 * the title and refreshes the granule.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.view.isGone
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

class BrandZoneGranuleConfigurer constructor(
    private val fragment: YqdHomeFragment,
    private val itemBinding: ItemHomeHotActivityBinding,
) : Function1<FunctionalParentGranule<View>, Unit>
{
    override fun invoke(granule: FunctionalParentGranule<View>) {
        // The block reads homeBody when it runs. A null homeBody, a null brandZone or an empty
        // list all hide the container and skip building the grid.
        granule.declareContainer(itemBinding.flContainer) {
            val brandZoneList = fragment.homeBody?.brandZone?.brandZoneList
            val visible = !brandZoneList.isNullOrEmpty()
            itemBinding.flContainer.isVisible = visible
            if (visible) {
                // Places the grid granule, built inside its own granule scope when the renderer supports it
                when (val renderer = this.renderer) {
                    is CreateWithGranuleScopeRenderer -> {
                        // Any granule the renderer already holds is cleared before a new one is
                        // built in a fresh scope.
                        renderer.granule = (null)
                        val scope = renderer.createScope(HomeGridGroupGranule::class.java)
                        // The granule's scope must stay current while the granule is
                        // constructed; it is popped right after.
                        ScopeContext.push(scope)
                        renderer.granule = (
                            HomeGridGroupGranule(
                                "zebra_uv_home_page_click_brand_card",
                                "zebra_uv_home_page_brand_card_show",
                                fragment::trackC2649Exposure,
                                { position, item -> if (item != null) fragment.trackC2649Click(position, item) }
                            )
                        )
                        ScopeContext.pop()
                    }
                    is ItemViewTypeRenderer -> {
                        // Renderers that work by item view type get the grid class registered, not
                        // an instance built here.
                        val granuleClass: Class<*> = HomeGridGroupGranule::class.java
                        if (granuleClass == FunctionalGranule::class.java) {
                            renderer.registerFgiGranule(HomeGridGroupGranule::class.java, 0, null)
                        } else {
                            renderer.registerGranule(HomeGridGroupGranule::class.java, null)
                        }
                    }
                }
            }
        }
        // The list is read lazily through the fragment, so the model follows whatever homeBody
        // holds when the definition is evaluated.
        granule.configure {
            // Item model of the grid granule: the brand zone entries
            addGranuleDefinition<HomeGridGroupGranule> {
                fragment.homeBody?.brandZone?.brandZoneList
            }
        }
        // A brandZone with a null or empty title still shows the item, with only the title view
        // hidden.
        granule.setOnBind {
            fragment.run {
                val brandZone = homeBody?.brandZone
                if (brandZone == null) {
                    itemBinding.root.isGone = true
                } else {
                    itemBinding.root.isVisible = true
                    itemBinding.tvTitle.text = homeBody?.brandZone?.title
                    val visible = !homeBody?.brandZone?.title.isNullOrEmpty()
                    itemBinding.tvTitle.isVisible = visible
                    // The refresh happens only when a brand zone exists, after visibility and
                    // title are set.
                    granule.refresh()
                }
            }
        }
    }
}
