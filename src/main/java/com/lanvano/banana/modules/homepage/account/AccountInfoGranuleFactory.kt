/*
 * Creates a new NewLoanAccountInfoGranule on every call, giving it an AttachActivityAction over
 * the held fragment; the AdapterScope argument goes unused.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.account.granule.NewLoanAccountInfoGranule
import com.lanvano.granule.rv.di.AdapterScope

class AccountInfoGranuleFactory(private val fragment: NewLoanAccountCenterFragment) :
    (AdapterScope) -> NewLoanAccountInfoGranule {

    override fun invoke(p1: AdapterScope): NewLoanAccountInfoGranule {
        return NewLoanAccountInfoGranule(AttachActivityAction(fragment))
    }
}
