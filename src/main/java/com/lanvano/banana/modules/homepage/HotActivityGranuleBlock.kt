/*
 * Sets up the hot activity card on a parent granule. The welfare-zone container is shown only when
 * the home body has a non-empty welfare list. When shown, the container gets a grid granule set up
 * for whichever renderer kind it has. The banner view gets its own granule, and both child granule
 * types get suppliers that read the fragment's current home body. A right-menu click opens the
 * benefit center action URL and logs an event, and a bind action is registered last.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeHotActivityBinding
import com.lanvano.banana.modules.homepage.hometab.granule.HomeBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeGridGroupGranule
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.configure
import com.lanvano.granule.gm.attachToBinding
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

/**
 * Builds the hot activity card: the welfare-zone grid granule, the banner granule, the item models
 * of both and the benefit center right-menu click.
 */
internal class HotActivityGranuleBlock(
    private val viewBinding: ViewBinding,
    private val fragment: YqdHomeFragment,
) : Function1<FunctionalParentGranule<View>, Unit> {
    override fun invoke(granule: FunctionalParentGranule<View>) {
        // The cast throws ClassCastException if the block is handed any other binding type.
        val vb = viewBinding as ItemHomeHotActivityBinding

        granule.declareContainer(vb.flContainer) {
            // The null-safe chain plus == true treats a missing home body, welfare zone or list
            // the same as an empty list, so the container is hidden and renderer setup is skipped.
            val show = if (fragment.homeBody?.welfareZone?.welfareZoneList?.isNotEmpty() == true) {
                vb.flContainer.setVisibility(View.VISIBLE)
                true
            } else {
                vb.flContainer.setVisibility(View.GONE)
                false
            }
            if (show) {
                when (val renderer = renderer) {
                    is CreateWithGranuleScopeRenderer -> {
                        // The old granule is cleared first, then a scope is pushed so the new grid
                        // granule is constructed inside it, and the scope is popped once
                        // construction finishes.
                        renderer.granule = null
                        val scope = renderer.createScope(HomeGridGroupGranule::class.java)
                        ScopeContext.push(scope)
                        // The two strings are event names handed to the grid. The exposure
                        // callback forwards every position and item to the fragment, while the
                        // click callback drops null items.
                        renderer.granule = HomeGridGroupGranule("zebra_uv_home_page_click_welfare_card",
                            "zebra_uv_home_page_welfare_card_show",
                            { adapterPosition, item ->
                                fragment.trackC2780Exposure(
                                    adapterPosition,
                                    item
                                )
                            },
                            { adapterPosition, item ->
                                if (item != null) {
                                    fragment.trackC2780Click(
                                        adapterPosition,
                                        item
                                    )
                                }
                            })
                        ScopeContext.pop()
                        Unit
                    }
                    is ItemViewTypeRenderer -> {
                        // Class objects are compared by equality, so HomeGridGroupGranule takes
                        // the else branch and is registered through registerGranule.
                        when (HomeGridGroupGranule::class.java) {
                            FunctionalGranule::class.java -> {
                                (renderer as ItemViewTypeRenderer).registerFgiGranule(
                                    (HomeGridGroupGranule::class.java),
                                    0,
                                    null
                                );
                                Unit
                            }
                            else -> {
                                (renderer as ItemViewTypeRenderer).registerGranule(
                                    (HomeGridGroupGranule::class.java),
                                    null,
                                );
                                Unit
                            }
                        };
                    }
                }
            }
        }
        granule.attachToBinding(vb.bannerView) { HomeBannerGranule() }
        granule.configure {
            // Each supplier lambda reads fragment.homeBody when it runs rather than capturing the
            // list now, so home data set later is picked up.
            addGranuleDefinition<HomeGridGroupGranule> {
                fragment.homeBody?.welfareZone?.welfareZoneList
            }
            addGranuleDefinition<HomeBannerGranule> {
                fragment.homeBody?.bannerInfo?.banners
            }
        }
        // The action URL comes from a nullable chain and can be null here. Navigation runs before
        // the click event is tracked.
        vb.tvRightMenu.setOnClickListener { v ->
            UriHandler.navigate(
                fragment.commonActivity,
                fragment.homeBody?.benefitCenterInfo?.actionUrl
            )
            ThirdPartEventUtils.trackEvent(
                fragment.context, "zebra_uv_home_page_benefit_center_click"
            )
        }
        val value = HotActivityBindAction(
            fragment, vb, vb, granule,
        )

        granule.setOnBind(value)
    }
}
