/*
 * Kinds of coupon dialog: legacy, standard, or a cash coupon without UI.
 */
package com.lanvano.generalloanlib.models

enum class CouponDialogType {
    /**
     * 老版本弹框
     */
    INCREASE_AMOUNT,

    /**
     * 标准版弹框
     */
    INCREASE_AMOUNT_V2,

    /**
     * 领的是现金券，没有UI展示，间接给确认借款页发一个现金券的弹框
     */
    CASH
}
