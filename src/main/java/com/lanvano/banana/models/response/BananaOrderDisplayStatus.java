/*
 * Display status for a loan order, each with a description. fromName resolves only an exact
 * constant name. Anything else, including null, is logged as an error and maps to UNKNOWN, whose
 * description is an empty string.
 */
package com.lanvano.banana.models.response;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum BananaOrderDisplayStatus {
    PROCESSING("借款处理中"),
    FAILED("借款失败"),
    SUCCEEDED("借款成功"),
    UNKNOWN("");

    public static BananaOrderDisplayStatus fromName(String name) {
        for (BananaOrderDisplayStatus status : BananaOrderDisplayStatus.values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }

        Logger.getInstance().e("Unknown status: " + name);
        return UNKNOWN;
    }

    String desc;
    BananaOrderDisplayStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
