/*
 * Credit status codes, each with a one-character id and a Chinese description, with a lookup from
 * id that falls back to UNKNOWN.
 */
package com.lanvano.generalloanlib.models;

import androidx.annotation.NonNull;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum LoanCreditsStatus {
    /**
     * 未知银行
     */
    UNKNOWN("0", "银行"),
    /**
     * 没申请过
     */
    NOT_APPLIED("N", "没有申请过信用分"),
    /**
     * 已申请审核中
     */
    IN_REVIEW("I", "正在审核"),
    /**
     * 人工审核
     */
    MANUAL_REVIEW("M", "人工审核中"),
    /**
     * 审核通过
     */
    ACCEPTED("A", "授信完成"),
    /**
     * 审核未通过
     */
    REJECTED("R", "授信被拒绝"),
    /**
     * 审核失败
     */
    CANCELLED("C", "授信取消");
    private String id;
    private String description;

    LoanCreditsStatus(String id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Scans the constants for an exact id match, so "A" gives ACCEPTED; an unmatched id such as
     * "X" is logged at debug level and gives UNKNOWN, and a null id also ends here because
     * equals(null) is false.
     */
    public static LoanCreditsStatus fromId(@NonNull String id) {
        for (LoanCreditsStatus bank : LoanCreditsStatus.values()) {
            if (bank.id.equals(id)) {
                return bank;
            }
        }

        Logger.getInstance().d("Unknown bank id: " + id);
        return UNKNOWN;
    }

    /**
     * The readable Chinese label set in the constant's declaration, for example "授信完成" for
     * ACCEPTED.
     */
    public String getDescription() {
        return description;
    }
}
