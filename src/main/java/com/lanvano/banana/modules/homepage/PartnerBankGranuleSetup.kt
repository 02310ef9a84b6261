/*
 * Sets up the partner bank granule: it renders the child granules into the binding's flContainer
 * through PartnerBankContainerRender, then attaches a PartnerBankListener that holds the same
 * binding, fragment and granule.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomePartnerBankBinding
import com.lanvano.granule.factory.FunctionalParentGranule

class PartnerBankGranuleSetup(
    private val binding: ViewBinding,
    private val fragment: YqdHomeFragmentV3
) : Function1<FunctionalParentGranule<View>, Unit> {
    override operator fun invoke(granule: FunctionalParentGranule<View>) = setupPartnerBankGranule(granule)

    private fun setupPartnerBankGranule(granule: FunctionalParentGranule<View>) {
        // The binding passed in must be an ItemHomePartnerBankBinding; any other type throws
        // ClassCastException here.
        val partnerBankBinding = binding as ItemHomePartnerBankBinding
        granule.renderChildren(
            partnerBankBinding.flContainer, PartnerBankContainerRender(fragment, partnerBankBinding)
        )
        granule.addListener(PartnerBankListener(partnerBankBinding, fragment, granule))
    }
}
