/*
 * Text effect styles for instalment display, with a name lookup that falls back to UNKNOWN.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

public enum InstalmentEffect {
    /**
     * 普通字体
     */
    NULL,

    /**
     * 粗体
     */
    BOLD,

    /**
     * 粗体+加亮
     */
    BOLD_ENLIGHTEN,

    /**
     * 加亮
     */
    ENLIGHTEN,

    /**
     * 未知
     */
    UNKNOWN;

    /**
     * The string "NULL" maps to the NULL constant, while a null or empty argument skips the loop
     * and gives UNKNOWN; matching is exact and case-sensitive.
     */
    public static InstalmentEffect fromName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (InstalmentEffect type : InstalmentEffect.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }

        return UNKNOWN;
    }
}
