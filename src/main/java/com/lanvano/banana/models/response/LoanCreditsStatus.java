/*
 * Credit application states, each with a one-letter id and a Chinese description. fromId turns an
 * id string into a constant and falls back to UNKNOWN.
 */
package com.lanvano.banana.models.response;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum LoanCreditsStatus {
    UNKNOWN("0", "银行"),

    NOT_APPLIED("N", "没有申请过信用分"),
    IN_REVIEW("I", "正在审核"),
    MANUAL_REVIEW("M", "人工审核中"),
    ACCEPTED("A", "授信完成"),
    REJECTED("R", "授信被拒绝"),
    CANCELLED("C", "授信取消");

    private String id;
    private String description;

    private LoanCreditsStatus(String id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Does a linear, case-sensitive scan. fromId("A") gives ACCEPTED, while "a" or null gives
     * UNKNOWN after an error log. "0" matches UNKNOWN directly without a log.
     */
    public static LoanCreditsStatus fromId(String id) {
        for (LoanCreditsStatus status : LoanCreditsStatus.values()) {
            if (status.id.equals(id)) {
                return status;
            }
        }
        Logger.getInstance().e("Unknown bank id: " + id);
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }
}
