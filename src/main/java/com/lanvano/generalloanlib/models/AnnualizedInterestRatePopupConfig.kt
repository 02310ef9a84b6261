/*
 * Holds the nullable text pieces for an annualized interest rate popup.
 */
package com.lanvano.generalloanlib.models

data class AnnualizedInterestRatePopupConfig(
    val title: String?,
    val content: String?,
    val subTitle: String?,
    val subContent: String?,
    val bottomTips: String?,
)
