/*
 * Shows one repayment card on the home page, with a container whose child content is picked from
 * the order's status. The order and the user status are read from the surrounding scope. The order
 * is then offered again as an unqualified OrderInfo definition to the child content. On render,
 * the card logs a show event, fills in the title and tips, and refreshes.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeRepaymentCardContainerBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.GranuleParent
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class HomeRepaymentCardGranule : Granule(), GranuleParent, GranuleViewBindingSupport {

    /**
     * Looked up by the item-model qualifier combined with UnQualified, then used as the card's
     * OrderInfo.
     */
    private val model: OrderInfo by scope.Reference(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))
    private val binding = inflateBinding<ItemHomeRepaymentCardContainerBinding>()
    /**
     * Resolved through UserStatusQualifier; it is used only as the extra argument of the show
     * event.
     */
    private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)

    init {
        // The content granule depends on the order status
        declareContainer(binding.content) {
            // Only the exact status "OTHER" chooses the alternate content; any other value, null
            // included, falls to HomeRepaymentContentGranule.
            if (model.status == "OTHER") {
                val contentRenderer = renderer
                if (contentRenderer is CreateWithGranuleScopeRenderer) {
                    // Clears any earlier child before a new one is built for this container.
                    contentRenderer.granule = null
                    val granuleScope = contentRenderer.createScope(HomeRepaymentContentOtherGranule::class.java)
                    // The child's scope is pushed before its constructor runs and popped just
                    // after, so only the child's own scope lookups see it.
                    ScopeContext.push(granuleScope)
                    contentRenderer.granule = HomeRepaymentContentOtherGranule()
                    ScopeContext.pop()
                } else if (contentRenderer is ItemViewTypeRenderer) {
                    val granuleClass: Class<*> = HomeRepaymentContentOtherGranule::class.java
                    // registerFgiGranule is used only when the class equals FunctionalGranule
                    // itself; index 0 here, 1 in the other branch.
                    if (granuleClass == FunctionalGranule::class.java) {
                        contentRenderer.registerFgiGranule(HomeRepaymentContentOtherGranule::class.java, 0, null)
                    } else {
                        contentRenderer.registerGranule(HomeRepaymentContentOtherGranule::class.java, null)
                    }
                }
            } else {
                val contentRenderer = renderer
                if (contentRenderer is CreateWithGranuleScopeRenderer) {
                    contentRenderer.granule = null
                    val granuleScope = contentRenderer.createScope(HomeRepaymentContentGranule::class.java)
                    ScopeContext.push(granuleScope)
                    contentRenderer.granule = HomeRepaymentContentGranule()
                    ScopeContext.pop()
                } else if (contentRenderer is ItemViewTypeRenderer) {
                    val granuleClass: Class<*> = HomeRepaymentContentGranule::class.java
                    if (granuleClass == FunctionalGranule::class.java) {
                        contentRenderer.registerFgiGranule(HomeRepaymentContentGranule::class.java, 1, null)
                    } else {
                        contentRenderer.registerGranule(HomeRepaymentContentGranule::class.java, null)
                    }
                }
            }
        }
        configure {
            // A lambda, so model is read when the definition is resolved, not when configure runs.
            definitions.add(DefinitionInfo(OrderInfo::class.java, UnQualified, { model }))
        }
    }

    override fun render() {
        // Logs once per render call, not once per card.
        ThirdPartEventUtils.trackObjectEventWithContext(context, "zebra_uv_home_page_repayment_card_show", model, userStatus)
        // A missing label leaves both text views with null text.
        binding.labelTitle.text = model.label?.title
        binding.labelTips.text = model.label?.tips
        refresh()
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeRepaymentCardContainerBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // Passing false lets the parent's layout params apply without attaching the view, so the
        // caller adds it.
        return ItemHomeRepaymentCardContainerBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
