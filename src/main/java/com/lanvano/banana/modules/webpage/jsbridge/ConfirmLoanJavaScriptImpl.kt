/*
 * Backs the confirm-loan bridge calls by writing, reading and clearing the value kept in
 * LoanConfirmInfoStorage, so a value set from the page can be read back until it is cleared.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.banana.modules.webpage.YqdWebPageFragment
import com.lanvano.banana.modules.webpage.loan.LoanConfirmInfoStorage
import com.lanvano.generalloanlib.module.web.jsbridge.BaseJavaScriptImpl

class ConfirmLoanJavaScriptImpl(private val webPageFragment: YqdWebPageFragment) : BaseJavaScriptImpl(webPageFragment) {

    fun getConfirmLoanInfo(callBackFunction: CallBackFunction) {
        val confirmLoanInfo = LoanConfirmInfoStorage.getLoanConfirmInfo()
        // A null stored value reaches the page as an empty string.
        callBackFunction.onCallBack(confirmLoanInfo ?: "")
    }

    fun clearConfirmLoanInfo() {
        LoanConfirmInfoStorage.clear()
    }

    /**
     * The page's data is passed through unchanged, including null.
     */
    fun setConfirmLoanInfo(data: String?) {
        LoanConfirmInfoStorage.setLoanConfirmInfo(data)
    }

}
