/*
 * Wraps a nullable list of AuthStepVO entries for pre-credit supplement steps.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.AuthStepVO

data class PreCreditSupplementModel(
    val loanAuthStepInfo: List<AuthStepVO>?
)
