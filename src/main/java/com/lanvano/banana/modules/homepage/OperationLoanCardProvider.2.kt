package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 注入homeBody.getOperationLoanCard()
 */
internal class OperationLoanCardProvider(
    private val fragment: YqdHomeFragmentV4
) : (GranuleScope) -> Any? {
    /**
     * Null when homeBody or its operationLoanCard is null; read per call.
     */
    override fun invoke(scope: GranuleScope): Any? =
        fragment.homeBody?.operationLoanCard
}
