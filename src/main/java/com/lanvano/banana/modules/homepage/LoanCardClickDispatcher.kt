/*
 * Wraps the fragment's handleLoanCardClick as a (View, Boolean) function, so it can be handed over
 * wherever such a click callback is expected.
 */
package com.lanvano.banana.modules.homepage

import android.view.View

/**
 * 借款卡点击分发：转发到 handleLoanCardClick。
 */
internal class LoanCardClickDispatcher(private val fragment: NewLoanHomeFragment) : (View, Boolean) -> Unit {

    fun dispatchLoanCardClick(view: View, shouldShowGrantConfirmDialog: Boolean) {
        fragment.handleLoanCardClick(view, shouldShowGrantConfirmDialog)
    }

    /**
     * Both entry points reach the fragment through dispatchLoanCardClick.
     */
    override fun invoke(view: View, shouldShowGrantConfirmDialog: Boolean) {
        dispatchLoanCardClick(view, shouldShowGrantConfirmDialog)
    }
}
