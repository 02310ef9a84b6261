/*
 * Marital statuses, each with the two-digit code getCode returns, e.g. MARRIED gives "10".
 */
package com.lanvano.generalloanlib.models;

public enum MaritalStatus {
    MARRIED("10"),
    UNMARRIED("20"),
    DIVORCE("30");

    private String code;

    MaritalStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
