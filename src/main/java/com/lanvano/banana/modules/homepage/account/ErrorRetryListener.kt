/*
 * Handles a retry tap on the error view: it shows the swipe-refresh spinner, clears the fragment's
 * pendantClosed flag and then reloads account info, in that order.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.databinding.FragmentNewLoanAccountBinding

class ErrorRetryListener(
    private val binding: FragmentNewLoanAccountBinding,
    private val fragment: NewLoanAccountCenterFragment
):(YqdErrorView) -> Unit{
    override fun invoke(it: YqdErrorView) {
        binding.swipeRefresh.setRefreshing(true)
        fragment.pendantClosed = false
        fragment.loadAccountInfo()
    }
}
