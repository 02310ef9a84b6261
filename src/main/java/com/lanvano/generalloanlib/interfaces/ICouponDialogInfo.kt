/*
 * Describes the data a coupon dialog reads: each implementer must supply the type, title, amount
 * and main button, while the close button, loan infos, auto-increment amount, red tips and
 * countdown tip have getters that return null unless overridden.
 */
package com.lanvano.generalloanlib.interfaces

import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.models.CouponDialogType
import com.lanvano.generalloanlib.models.DialogButton
import com.lanvano.generalloanlib.models.response.AutoIncrementAmount

interface ICouponDialogInfo {
    val couponType: CouponDialogType?
    val couponTitle: String?
    val couponAmount: String?
    val couponButton: DialogButton?
    val couponCloseButton: DialogButton?
        get() = null
    val couponLoanInfos: List<String>?
        get() = null
    val autoIncrementAmount: AutoIncrementAmount?
        get() = null
    val redTips: String?
        get() = null
    val countDownTip: CountDownTip?
        get() = null
}
