/*
 * Classifies a raw user status string by mapping it through HomeUserStatusEnum.fromName and
 * comparing the result with the enum's pre-credit members.
 */
package com.lanvano.banana.utilities

import com.lanvano.banana.models.HomeUserStatusEnum

object HomeUserStatusHelper {

    @JvmStatic
    fun isPreCreditStatus(userStatus: String?): Boolean {
        val value = HomeUserStatusEnum.fromName(userStatus)
        // A status counts as pre-credit only if it maps to one of these five entries. Any other
        // mapped value yields false.
        val set = listOf(
            HomeUserStatusEnum.PRE_CREDIT_INVALID,
            HomeUserStatusEnum.PRE_CREDIT_IN_REVIEW,
            HomeUserStatusEnum.PRE_CREDIT_ACCEPT,
            HomeUserStatusEnum.PRE_CREDIT_LOAN_PROCESS,
            HomeUserStatusEnum.PRE_CREDIT_NOT_SUBMITTED,
        )
        return set.contains(value)
    }

    @JvmStatic
    fun isPreCreditNotSubmitted(userStatus: String?): Boolean {
        return HomeUserStatusEnum.PRE_CREDIT_NOT_SUBMITTED == HomeUserStatusEnum.fromName(userStatus)
    }
}
