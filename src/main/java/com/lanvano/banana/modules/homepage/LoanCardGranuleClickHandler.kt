/*
 * Adapts the fragment's loan-card click handling to a two-argument function, passing the clicked
 * view and the switchRemark flag unchanged to handleLoanCardGranuleClick.
 */
package com.lanvano.banana.modules.homepage

import android.view.View

internal class LoanCardGranuleClickHandler(private val fragment: YqdHomeFragmentV3) : Function2<View, Boolean, Unit> {
    override operator fun invoke(view: View, switchRemark: Boolean) = onLoanCardGranuleClick(view, switchRemark)

    private fun onLoanCardGranuleClick(view: View, switchRemark: Boolean) {
        fragment.handleLoanCardGranuleClick(view, switchRemark)
    }
}
