/*
 * Holds one nullable loan-confirmation string for the whole process: set overwrites it, clear
 * resets it to null, and get returns whatever was stored last.
 */
package com.lanvano.banana.modules.webpage.loan

object LoanConfirmInfoStorage {
    private var loanConfirmInfo: String? = null

    fun getLoanConfirmInfo(): String? = loanConfirmInfo

    fun setLoanConfirmInfo(loanConfirmInfo: String?) {
        this.loanConfirmInfo = loanConfirmInfo
    }

    fun clear() {
        this.loanConfirmInfo = null
    }
}
