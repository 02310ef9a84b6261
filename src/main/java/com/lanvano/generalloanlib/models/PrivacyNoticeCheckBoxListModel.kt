/*
 * Notice item carrying a list of checkbox entries plus a type string, which makes it one kind of
 * PrivacyNoticeModel.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

/**
 * Tagged with the TYPE_CHECKBOXS style label from the multistyle JSON adapter package.
 */
@Style("TYPE_CHECKBOXS")
data class PrivacyNoticeCheckBoxListModel(
        val checkBoxs: List<PrivacyNoticeCheckBoxModel>?= null,
        val checkBoxType: String?=null) : PrivacyNoticeModel{
        /**
         * Candidate values for checkBoxType; the field is a plain nullable string, so other values
         * are not rejected here.
         */
        companion object{
                const val TYPE_SDK = "SDK"
                const val TYPE_SYSTEM = "SYSTEM"
                const val TYPE_CUSTOM = "CUSTOM"
        }
}
