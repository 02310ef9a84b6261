package com.lanvano.banana.modules.homepage.account

class AttachActivityAction(private val fragment: NewLoanAccountCenterFragment) : () -> Unit {
    /**
     * Reads hostActivity when invoked, not when this action is constructed.
     */
    override fun invoke() {
        fragment.attachActivity(fragment.hostActivity)
    }
}
