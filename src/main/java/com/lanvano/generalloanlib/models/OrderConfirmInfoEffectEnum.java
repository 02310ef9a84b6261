/*
 * Text effect styles for order confirmation items, with fromName turning server text into a
 * constant.
 */
package com.lanvano.generalloanlib.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum OrderConfirmInfoEffectEnum {

    /**
     * 无样式
     */
    NULL,
    /**
     * 加粗
     */
    BOLD,
    /**
     * 高亮
     */
    ENLIGHTEN,
    /**
     * 低亮
     */
    LIGHT,

    BOLD_ENLIGHTEN,

    /**
     * 未知状态
     */
    UNKNOWN;

    /**
     * Scans values() for an exact, case-sensitive name match; null or unknown text such as "bold"
     * is logged at debug level and gives UNKNOWN instead of throwing.
     */
    public static OrderConfirmInfoEffectEnum fromName(String name) {
        OrderConfirmInfoEffectEnum[] values = OrderConfirmInfoEffectEnum.values();
        for (OrderConfirmInfoEffectEnum value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }

        Logger.getInstance().d("Unknown response OrderConfirmInfoEffectEnum name: " + name);
        return UNKNOWN;
    }


}
