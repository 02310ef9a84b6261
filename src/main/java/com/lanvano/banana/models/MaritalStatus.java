/*
 * Enumerates three marital statuses, each paired with a fixed two-digit string code returned by
 * getCode.
 */
package com.lanvano.banana.models;

public enum MaritalStatus {
    /**
     * 已婚10
     */
    MARRIED("10"),
    /**
     * 未婚20
     */
    UNMARRIED("20"),
    /**
     * 离异30
     */
    DIVORCE("30");

    private String code;

    MaritalStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
