/*
 * Binds one partner-bank row. It looks up the bank item through modelDelegate and sets the row's
 * name and icon.
 */
package com.lanvano.banana.modules.homepage

import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemPartnerBankBinding
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.lanvano.granule.di.Scope

class PartnerBankItemBinder(
    private val viewBinding: ViewBinding,
    private val fragment: YqdHomeFragmentV3,
    private val modelDelegate: Scope.Reference
) : () -> Unit {
    override fun invoke() {
        (viewBinding as ItemPartnerBankBinding).run {
            tvName.text = YqdHomeFragmentV3.getPartnerBankItemOf(modelDelegate).name

            // If iconUrl is null, the loader gets an empty string instead.
            Imager.getLoader()
                .loadImage(fragment.context, YqdHomeFragmentV3.getPartnerBankItemOf(modelDelegate).iconUrl ?: "", ivIcon)

        }
    }
}
