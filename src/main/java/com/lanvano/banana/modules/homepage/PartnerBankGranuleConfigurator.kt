/*
 * Attaches one partner-bank item granule to each functional granule it is invoked on, wiring in
 * the view factory's binding and the home fragment.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule

class PartnerBankGranuleConfigurator(
    private val viewFactory: PartnerBankItemViewFactory,
    private val fragment: YqdHomeFragmentV3,
) : (FunctionalGranule<View>) -> Unit {
    override fun invoke(functionalGranule: FunctionalGranule<View>) {
        // The model is a scope reference of type Any under the combined item-model and unqualified
        // qualifiers, so it is resolved through the granule's scope rather than passed in.
        functionalGranule.attach(
            PartnerBankItemGranule(
                binding = viewFactory.binding,
                fragment = fragment,
                model = functionalGranule.scope.Reference(
                    Any::class.java,
                    combine(Qualifiers.ItemModel, UnQualified)
                ),
            )
        )
    }
}
