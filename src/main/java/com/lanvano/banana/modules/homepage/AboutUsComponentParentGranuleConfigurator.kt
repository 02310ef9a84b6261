/*
 * Configures the parent granule of the home page's about-us card. When the container is set up, it
 * shows or hides the container depending on whether homeBody has an aboutUsCard, and when the card
 * is present it attaches the child granule the way the container's renderer expects. On each bind
 * it refreshes the card title from the same homeBody data and then renders the children, so the
 * card can change between binds.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeAboutUsComponentBinding
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class AboutUsComponentParentGranuleConfigurator(
    private val viewBinding: ViewBinding,
    private val fragment: YqdHomeFragmentV3
) {
    fun configureParentGranule(parentGranule: FunctionalParentGranule<View>) {
        (viewBinding as ItemHomeAboutUsComponentBinding).apply {
            flContainer.let {
                parentGranule.container(it) t@{
                    // The card's presence is checked again on each container pass, so a card that
                    // disappears later hides the container here instead of leaving stale content.
                    it.visibility = if (fragment.homeBody.aboutUsCard != null) View.VISIBLE else View.GONE
                    // Without a card nothing is attached, so the child granule, which dereferences
                    // the card with !!, is never built for empty data.
                    if (fragment.homeBody.aboutUsCard == null) return@t

                    val renderer = renderer
                    when (renderer) {
                        is CreateWithGranuleScopeRenderer -> {
                            // The renderer's granule is cleared first, so the new granule is built without the
                            // previous granule attached.
                            renderer.granule = (null)
                            // The scope is created for FunctionalGranule, the same type the child
                            // granule is built as.
                            val scope = renderer.createScope(FunctionalGranule::class.java)
                            // The new scope stays current through setGranule; the pop
                            // must follow, or the scope is left on ScopeContext for later code.
                            ScopeContext.push(scope)
                            // aboutUsGranuleOf builds the child while the new scope is on
                            // ScopeContext, which is why the push comes before it and the pop
                            // after it.
                            renderer.granule = (YqdHomeFragmentV3.aboutUsGranuleOf(fragment))
                            ScopeContext.pop()
                        }
                        is ItemViewTypeRenderer -> {
                            if (FunctionalGranule::class.java == FunctionalGranule::class.java) {
                                renderer.registerFgiGranule(FunctionalGranule::class.java, 0, null)
                            } else {
                                renderer.registerGranule(FunctionalGranule::class.java, null)
                            }
                        }
                    }
                }
            }

            // The title is refreshed before renderChildren, so the header and the children show
            // the same homeBody state.
            parentGranule.setOnBind {
                tvTitle.text = fragment.homeBody.aboutUsCard?.title
                // A missing card gives a null title, and isNullOrEmpty treats it like an empty
                // title, so the title view is hidden.
                tvTitle.isGone = fragment.homeBody.aboutUsCard?.title.isNullOrEmpty()

                parentGranule.renderChildren()
            }
        }
    }
}
