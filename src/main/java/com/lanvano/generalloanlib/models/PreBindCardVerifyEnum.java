/*
 * Card pre-binding verification modes, with UNKNOWN for any other text.
 */
package com.lanvano.generalloanlib.models;

public enum PreBindCardVerifyEnum {
    DIY,
    THIRD_PARTY,
    UNKNOWN;

    /**
     * Unlike the other fromName lookups here, unmatched or null names give UNKNOWN without
     * logging.
     */
    public static PreBindCardVerifyEnum fromName(String name) {
        PreBindCardVerifyEnum[] values = PreBindCardVerifyEnum.values();
        for (PreBindCardVerifyEnum value : values) {
            if (value.name().equals(name)) return value;
        }
        return UNKNOWN;
    }
}
