/*
 * Ignores the adapter scope and delegates each call to the fragment's cardGranule(), so whether an
 * instance is reused is decided there.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.di.AdapterScope

class CardGranuleFactory(private val fragment: NewLoanAccountCenterFragment) :
    (AdapterScope) -> FunctionalGranule<View> {

    override fun invoke(p1: AdapterScope): FunctionalGranule<View> {
        return fragment.cardGranule()
    }
}
