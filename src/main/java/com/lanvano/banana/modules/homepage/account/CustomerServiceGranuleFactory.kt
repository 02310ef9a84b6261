/*
 * Forwards each invocation to the fragment's customerServiceGranule(), ignoring the AdapterScope;
 * whether the result is new or shared depends on that method.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.di.AdapterScope

class CustomerServiceGranuleFactory(private val fragment: NewLoanAccountCenterFragment) :
    (AdapterScope) -> FunctionalGranule<View> {

    override fun invoke(p1: AdapterScope): FunctionalGranule<View> {
        return fragment.customerServiceGranule()
    }
}
