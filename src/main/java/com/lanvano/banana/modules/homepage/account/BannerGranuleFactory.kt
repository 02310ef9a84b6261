/*
 * Serves as a granule function that ignores its AdapterScope and returns whatever the fragment's
 * bannerGranule() supplies on each call.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.di.AdapterScope

class BannerGranuleFactory(private val fragment: NewLoanAccountCenterFragment) :
    (AdapterScope) -> FunctionalGranule<View> {

    override fun invoke(p1: AdapterScope): FunctionalGranule<View> {
        return fragment.bannerGranule()
    }
}
