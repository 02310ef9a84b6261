/*
 * Account page entry tagged TYPE_ACCOUNT_INFO, pairing user info with two sign-in style settings,
 * all nullable.
 */
package com.lanvano.banana.models

import com.lanvano.banana.models.response.SignInSetting
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style(AccountModel.TYPE_ACCOUNT_INFO)
data class AccountInfoModel(
    val userInfo: AccountInfo? = null,
    val signInSetting: SignInSetting? = null,
    val benefitCenter: SignInSetting? = null
) : AccountModel
