/*
 * Returns the current account card model's repaymentCard, looked up through the scope reference
 * per call. The given granule scope is not consulted.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.AccountCardModel
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.di.Scope

private class RepaymentCardItemModelE(
    private val modelDelegate: Scope.Reference<AccountCardModel>
) : (GranuleScope) -> Any? {
    override fun invoke(p1: GranuleScope): Any? {
        return run { val model by modelDelegate; model }.repaymentCard
    }
}
