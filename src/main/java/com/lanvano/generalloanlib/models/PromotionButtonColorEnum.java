/*
 * Promotion button colors, with fromName mapping text to a constant or UNKNOWN.
 */
package com.lanvano.generalloanlib.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum PromotionButtonColorEnum {
    RED,
    GRAY,
    BLACK,
    WHITE,
    UNKNOWN;

    /**
     * Exact, case-sensitive match; "red" or null is logged at debug level and gives UNKNOWN.
     */
    public static PromotionButtonColorEnum fromName(String name) {
        PromotionButtonColorEnum[] values = PromotionButtonColorEnum.values();
        for (PromotionButtonColorEnum value : values) {
            if (value.name().equals(name)) return value;
        }
        Logger.getInstance().d("PromotionButtonColorEnum: " + name + "不在列表.");
        return UNKNOWN;
    }
}
