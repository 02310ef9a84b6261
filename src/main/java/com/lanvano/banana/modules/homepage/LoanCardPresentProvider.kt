/*
 * Reports whether the fragment's homeBody currently holds a loan card, checked again on each call.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

internal class LoanCardPresentProvider(private val fragment: YqdHomeFragmentV3) : Function1<Scope, Boolean> {
    override fun invoke(it: Scope): Boolean = fragment.homeBody.loanCard != null
}
