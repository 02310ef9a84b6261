/*
 * Carries a pre-credit order's principal, bank account, product, term and loan use.
 */
package com.lanvano.banana.models

data class PreCreditOrderInfo(
    val principal: String?,
    val bankAccountId: String?,
    val productId: String?,
    val term: Int,
    val loanUse: String?,
)
