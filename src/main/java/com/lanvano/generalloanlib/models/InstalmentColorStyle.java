/*
 * Text color styles, each bound to a color resource, with a lookup from a style name.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import com.lanvano.generalloanlib.R;

public enum InstalmentColorStyle {
    /**
     * 灰色：#999999
     */
    GREY(R.color.c_999999),

    /**
     * 黑色：#000000
     */
    BLACK(R.color.loanlib_000000),

    /**
     * 红色：#FF0000
     */
    RED(R.color.loanlib_ff0000),

    /**
     * 未知
     */
    UNKNOWN(R.color.c_999999);

    /**
     * Holds an R.color resource id, not an ARGB value, so it must be resolved through resources
     * before it is used as a color.
     */
    public int textColor;

    InstalmentColorStyle(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Case-sensitive match on constant names; "RED" gives RED, while "red", "" or null give
     * UNKNOWN, which uses the same grey resource as GREY.
     */
    public static InstalmentColorStyle fromName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (InstalmentColorStyle type : InstalmentColorStyle.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }

        return UNKNOWN;
    }
}
