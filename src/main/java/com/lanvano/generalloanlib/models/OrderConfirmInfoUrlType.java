/*
 * How an order confirmation link is handled, locally or as a web page, with fromName mapping
 * server text to a constant.
 */
package com.lanvano.generalloanlib.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum OrderConfirmInfoUrlType {

    /**
     * 本地化处理
     */
    LOCAL,

    /**
     * url化需要进行页面跳转
     */
    WEB,

    /**
     * 未知状态
     */
    UNKNOWN;

    /**
     * Exact-name lookup; null or unmatched input is logged at debug level and gives UNKNOWN.
     */
    public static OrderConfirmInfoUrlType fromName(String name) {
        OrderConfirmInfoUrlType[] values = OrderConfirmInfoUrlType.values();
        for (OrderConfirmInfoUrlType value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }

        Logger.getInstance().d("Unknown response OrderConfirmInfoUrlType name: " + name);
        return UNKNOWN;
    }
}
