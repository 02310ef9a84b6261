/*
 * Order inputs copied from a CreateOrderInfo by makeOrderCacheInfo: bank account, loan use,
 * coupon, province, city and a JSON coupon list.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.JsonElement;
import com.lanvano.generalloanlib.models.request.CreateOrderInfo;

/**
 * 订单用户输入参数
 */

public class OrderCacheInfo {
    public String bankAccountId;
    public String loanUseValue;
    public String couponId;
    public String province;
    public String city;
    // 交互新版本使用的参数
    public JsonElement selectedCouponList;

    /**
     * Null input gives null. The six fields are assigned by reference, so selectedCouponList is
     * the same JsonElement object as in the source and a change to it shows in both.
     */
    public static OrderCacheInfo makeOrderCacheInfo(CreateOrderInfo createOrderInfo) {
        if (createOrderInfo == null) {
            return null;
        }

        OrderCacheInfo orderCacheInfo = new OrderCacheInfo();
        orderCacheInfo.bankAccountId = createOrderInfo.bankAccountId;
        orderCacheInfo.loanUseValue = createOrderInfo.loanUseValue;
        orderCacheInfo.couponId = createOrderInfo.couponId;
        orderCacheInfo.selectedCouponList = createOrderInfo.selectedCouponList;
        orderCacheInfo.province = createOrderInfo.province;
        orderCacheInfo.city = createOrderInfo.city;

        return orderCacheInfo;
    }

}
