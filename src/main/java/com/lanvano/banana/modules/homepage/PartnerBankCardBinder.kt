/*
 * Binds the partner-bank card. The whole card is hidden when the data is incomplete; otherwise the
 * card shows its title and renders its child bank items.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomePartnerBankBinding
import com.lanvano.granule.factory.FunctionalParentGranule

class PartnerBankCardBinder(
    private val viewBinding: ViewBinding,
    private val fragment: YqdHomeFragmentV3,
    private val parentGranule: FunctionalParentGranule<View>
) : () -> Unit {
    override fun invoke() {
        (viewBinding as ItemHomePartnerBankBinding).run {
            // The card is hidden if it is missing, has an empty title or has no banks, so any one
            // of these gaps hides everything.
            if (fragment.homeBody.partnerBankCard == null ||
                fragment.homeBody.partnerBankCard?.title.isNullOrEmpty() ||
                fragment.homeBody.partnerBankCard?.banks.isNullOrEmpty()
            ) {
                root.isVisible = false
                return
            }

            root.isVisible = true

            tvTitle.isVisible = !fragment.homeBody?.partnerBankCard?.title.isNullOrEmpty()
            tvTitle.text = fragment.homeBody.partnerBankCard?.title

            // Children are only rendered on this path, so a hidden card never binds its bank
            // items.
            parentGranule.renderChildren()
        }


    }
}
