/*
 * Credit application status with a one-letter id and a description. fromName matches on the
 * constant name, such as "ACCEPTED", not on the id, so "A" does not resolve. Unmatched input is
 * logged and returns UNKNOWN.
 */
package com.lanvano.banana.models.response;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum BananaCreditsStatus {
    UNKNOWN("0", "未知状态"),
    NOT_APPLIED("N", "未授信"),
    IN_REVIEW("I", "授信中"),
    MANUAL_REVIEW("M", "人工审核中"),
    ACCEPTED("A", "授信通过"),
    REJECTED("R", "授信拒绝"),
    CANCELLED("C", "授信取消");


    private String id;
    private String description;

    /**
     * The match is case-sensitive, so "accepted" falls through to UNKNOWN. A null name gives the
     * same result, because equals returns false for null.
     */
    public static BananaCreditsStatus fromName(String name) {
        for (BananaCreditsStatus creditsStatus : BananaCreditsStatus.values()) {
            if (creditsStatus.name().equals(name)) {
                return creditsStatus;
            }
        }
        Logger.getInstance().d("Unknown response BananaCreditsStatus name: " + name);
        return UNKNOWN;
    }

    BananaCreditsStatus(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
