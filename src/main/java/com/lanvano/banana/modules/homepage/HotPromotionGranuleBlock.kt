/*
 * Sets up the hot promotion card on a parent granule, using the same layout binding type as the
 * hot activity card. Its container is shown only when the hot increase-credit component has items.
 * When shown, the container gets either a promotion list granule from the fragment or a
 * FunctionalGranule registration, depending on the renderer. The item list is provided through the
 * configure block and read from the fragment on demand, and the right menu and bind action are
 * wired afterwards.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeHotActivityBinding
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

/**
 * Builds the hot promotion card: the promotion item list granule, the definition of its items,
 * the right-menu click and the bind action.
 */
internal class HotPromotionGranuleBlock(
    private val viewBinding: ViewBinding,
    private val fragment: YqdHomeFragment,
) : Function1<FunctionalParentGranule<View>, Unit> {
    override fun invoke(granule: FunctionalParentGranule<View>) {
        val vb = viewBinding as ItemHomeHotActivityBinding

        granule.declareContainer(vb.flContainer) {
            // A null home body, component or item list counts as empty, so the container is hidden
            // and no granule is created.
            val show = if (fragment.homeBody?.hotIncreaseCreditComponent?.items?.isNotEmpty() == true) {
                vb.flContainer.setVisibility(View.VISIBLE)
                true
            } else {
                vb.flContainer.setVisibility(View.GONE)
                false
            }
            if (show) {
                when (val renderer = renderer) {
                    is CreateWithGranuleScopeRenderer -> {
                        renderer.granule = null
                        // The scope is created for FunctionalGranule and pushed around the
                        // fragment's factory call, so the granule it returns is built inside that
                        // scope.
                        val scope = renderer.createScope(FunctionalGranule::class.java)
                        ScopeContext.push(scope)
                        val item = fragment.createPromotionItemListGranule()
                        renderer.granule = item
                        ScopeContext.pop()
                        Unit
                    }
                    is ItemViewTypeRenderer -> {
                        // The subject equals the first branch's class, so this path always calls
                        // registerFgiGranule with 0 and null.
                        when (FunctionalGranule::class.java) {
                            FunctionalGranule::class.java -> {
                                (renderer as ItemViewTypeRenderer).registerFgiGranule(
                                    (FunctionalGranule::class.java),
                                    0,
                                    null
                                );
                                Unit
                            }
                            else -> {
                                (renderer as ItemViewTypeRenderer).registerGranule(
                                    (FunctionalGranule::class.java),
                                    null,
                                );
                                Unit
                            }
                        };
                    }
                }
            }
        }
        granule.configure {
            // The list is typed as ArrayList<*>? and registered under UnQualified. The lambda
            // re-reads the items each time it is invoked and can yield null.
            provide<ArrayList<*>?>(UnQualified) { fragment.homeBody?.hotIncreaseCreditComponent?.items }
        }
        vb.tvRightMenu.setOnClickListener(HotPromotionMoreClickListener(fragment))
        val value = PromotionBindAction(
            fragment, vb, granule,
        )

        granule.setOnBind(value)
    }
}
