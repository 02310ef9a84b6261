/*
 * One row of the repayment-plan popup, where only amountDetailHighLights is non-null.
 */
package com.lanvano.generalloanlib.models

data class RepaymentPlanPopupItem ( // 气泡中的每一行的内容，依次是期数，金额，金额提示
    val term: String?,
    val amount: String?,
    val amountTips: String?,
    val amountTipsHighLights: List<String>?,
    val amountDetail: String?,
    val amountDetailHighLights: List<String>
)
