/*
 * Supplies the grid group granule by delegating to the fragment's gridGroupGranule() on every
 * call; the AdapterScope parameter is not read.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.di.AdapterScope

class GridGroupGranuleFactory(private val fragment: NewLoanAccountCenterFragment) :
    (AdapterScope) -> FunctionalGranule<View> {

    override fun invoke(p1: AdapterScope): FunctionalGranule<View> {
        return fragment.gridGroupGranule()
    }
}
