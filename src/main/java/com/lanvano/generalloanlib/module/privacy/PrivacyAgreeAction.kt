/*
 * Callback for privacy agreement: receives the activity, an SDK-init flag, and an optional
 * listener for a nullable config body.
 */
package com.lanvano.generalloanlib.module.privacy

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.CashLoanFetchConfigResponse

interface PrivacyAgreeAction {
    fun onPrivacyAgree(activity: YqdCommonActivity, shouldInitSdk: Boolean, actionDoneListener: ((CashLoanFetchConfigResponse.Body?) -> Unit)?)
}
