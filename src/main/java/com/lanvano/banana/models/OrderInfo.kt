/*
 * Carries one repayment card's display data as a BananaHomeComponent: its label, tip rows, button
 * text and corner tag, redirect URL, status, date, overdue flag and the fallback rate-cut icon and
 * tip.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a payload may leave any of them out.
 */
@Style("REPAYMENT_CARD")
data class OrderInfo(
    val label: OrderLabel? = null,
    val tips: List<OrderTips>? = null,
    val buttonText: String? = null,
    val redirectUrl: String? = null,
    val status: String? = null,
    val bottomTip: String? = null,
    val date: String? = null,
    val antiFraudTip: String? = null,
    val isOverdueBigCard: Boolean? = null,
    val remainDays: String? = null,

    //金额下面的提示信息
    val amountBottomTip: List<AmountBottomTip>? = null,
    //按钮角标
    val buttonTag: CountDownTip? = null,
    //有币兜底利率下调包图标
    val reduceIconUrl: String? = null,
    //兜底利率下调包字段
    val rightTip: CountDownTip? = null
) : Serializable, BananaHomeComponent
