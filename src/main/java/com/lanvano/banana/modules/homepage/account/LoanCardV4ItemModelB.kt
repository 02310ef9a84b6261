/*
 * Returns loanCardV4 of the account card model, fetched from the scope reference on every
 * invocation. The passed granule scope plays no part in the result.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.AccountCardModel
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.di.Scope

private class LoanCardV4ItemModelB(
    private val modelDelegate: Scope.Reference<AccountCardModel>
) : (GranuleScope) -> Any? {
    override fun invoke(p1: GranuleScope): Any? {
        return run { val model by modelDelegate; model }.loanCardV4
    }
}
