/*
 * Tip display styles with a name lookup that falls back to UNKNOWN.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

public enum InstalmentTipStyle {
    /**
     * 链接跳转
     */
    URL,
    
    /**
     * 弹窗
     */
    DIALOG,

    /**
     * 无状态
     */
    NULL,

    /**
     * 未知
     */
    UNKNOWN;

    /**
     * Exact, case-sensitive match; "DIALOG" gives DIALOG, the string "NULL" gives NULL, and null,
     * "" or "dialog" give UNKNOWN.
     */
    public static InstalmentTipStyle fromName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (InstalmentTipStyle type : InstalmentTipStyle.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }

        return UNKNOWN;
    }
}
