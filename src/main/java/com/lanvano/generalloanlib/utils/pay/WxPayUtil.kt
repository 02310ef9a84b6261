/*
 * Starts a WeChat Pay payment by copying the fields of a WxPayRequest into an OpenSDK PayReq and
 * sending it. Each call creates the API object and registers it with the request's appId before
 * sending.
 */
package com.lanvano.generalloanlib.utils.pay

import android.content.Context
import com.lanvano.generalloanlib.models.WxPayRequest
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxPayUtil {

    @JvmStatic
    fun sendPayRequest(context: Context, request: WxPayRequest) {
        val api = WXAPIFactory.createWXAPI(context, request.appId)
        api.registerApp(request.appId)

        val payReq = PayReq()
        payReq.appId = request.appId
        payReq.partnerId = request.partnerId
        payReq.prepayId = request.prepayId
        payReq.nonceStr = request.nonceStr
        payReq.timeStamp = request.timeStamp
        payReq.packageValue = request.packageValue
        payReq.sign = request.sign
        api.sendReq(payReq)
    }
}
