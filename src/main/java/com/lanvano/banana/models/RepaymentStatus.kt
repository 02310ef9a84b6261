/*
 * String constants for repayment status values, each paired with a short description of its state.
 */
package com.lanvano.banana.models

object RepaymentStatus {
    /**
     * 待还款状态
     */
    const val REPAYMENT_STATUS_READY = "READY"
    /**
     * 逾期状态
     */
    const val REPAYMENT_STATUS_OVERDUE = "OVERDUE"
    /**
     * 其它状态
     */
    const val REPAYMENT_STATUS_OTHER = "OTHER"
}
