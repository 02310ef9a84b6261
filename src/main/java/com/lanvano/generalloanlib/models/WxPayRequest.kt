/*
 * Carries the WeChat Pay request fields; each one is optional and defaults to null.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.SerializedName

data class WxPayRequest(
    val paymentId: String? = null ,  //支付id
    val partnerId: String? = null,   //商户号
    val prepayId: String? = null,     //预支付ID
    val nonceStr: String? = null,     //随机串
    val timeStamp: String? = null,    //时间戳
    val sign: String? = null,          //签名
    val appId: String? = null,
    @SerializedName("package")
    val packageValue: String? = null
)
