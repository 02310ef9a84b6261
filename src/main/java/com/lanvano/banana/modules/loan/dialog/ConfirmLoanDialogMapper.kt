/*
 * Maps the single style key CONFIRM_LOAN_ANTI_FRAUD to AntiFraudDialogInfo, returned through
 * mappingTable() for multi-style deserialization to choose a model class by style.
 */
package com.lanvano.banana.modules.loan.dialog

import com.lanvano.banana.models.AntiFraudDialogInfo
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleMapper
import com.caldevio.android.bananalibrary.models.NoProguard

@NoProguard
class ConfirmLoanDialogMapper : StyleMapper {
    override fun mappingTable() = table

    companion object {
        private const val TYPE_CONFIRM_LOAN_ANTI_FRAUD = "CONFIRM_LOAN_ANTI_FRAUD"
        /**
         * Built once in the companion and shared by every instance.
         */
        private val table: Map<String, Class<*>> = mapOf(
            TYPE_CONFIRM_LOAN_ANTI_FRAUD to AntiFraudDialogInfo::class.java,
        )
    }
}
