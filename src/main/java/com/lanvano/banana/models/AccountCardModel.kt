/*
 * Card entry on the account page, tagged TYPE_ACCOUNT_CARD, holding optional loan, V4 loan,
 * repayment order and menu data, each null when absent.
 */
package com.lanvano.banana.models

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style(AccountModel.TYPE_ACCOUNT_CARD)
data class AccountCardModel(
    val loanCard: BananaHomeResponse.LoanCardVO? = null,
    val loanCardV4: BananaHomeResponse.LoanCardV4? = null,
    val repaymentCard: OrderInfo? = null,
    val menuItems: List<MenuItem>? = null
) : AccountModel
