/*
 * Maps bank account kinds to a server code and a Chinese display label. Lookups work from either
 * field and fall back to UNKNOWN.
 */
package com.lanvano.banana.models;

import com.lanvano.supertoolkit.customtools.Logger;

public enum BankAccountType {
    UNKNOWN("-1", "银行卡"),
    DEBIT("1", "储蓄卡"),
    CREDIT("2", "信用卡");

    public String code;
    public String desc;

    BankAccountType(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Does a linear match on code and tolerates null input, because the constant's code is the
     * receiver of equals. For example, "2" gives CREDIT, while "3" or null logs and gives UNKNOWN.
     * "-1" matches UNKNOWN directly.
     */
    public static BankAccountType fromCode(String code) {
        for (BankAccountType bankAccountType : BankAccountType.values()) {
            if (bankAccountType.code.equals(code)) {
                return bankAccountType;
            }
        }
        Logger.getInstance().d("Unknown bank card code: " + code);
        return UNKNOWN;
    }

    /**
     * Uses the same scheme on the label, which must match exactly; any other text logs and returns
     * UNKNOWN.
     */
    public static BankAccountType fromDesc(String desc) {
        for (BankAccountType bankAccountType : BankAccountType.values()) {
            if (bankAccountType.desc.equals(desc)) {
                return bankAccountType;
            }
        }
        Logger.getInstance().d("Unknown bank card desc: " + desc);
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
