/*
 * Serializable dialog data implementing ConfirmLoanDialogInfo; its five nullable strings have no
 * defaults, so every constructor call must pass all five.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.ConfirmLoanDialogInfo
import java.io.Serializable

data class AntiFraudDialogInfo(
    val name: String?,
    val title: String?,
    val dialogMessage: String?,
    val confirmButtonText: String?,
    val cancelButtonText: String?) : Serializable, ConfirmLoanDialogInfo
