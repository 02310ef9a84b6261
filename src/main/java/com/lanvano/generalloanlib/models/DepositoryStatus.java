/*
 * Lists the depository account states and groups them through static predicates. Each constant
 * carries a Chinese description, which toString returns in place of the constant name.
 */
package com.lanvano.generalloanlib.models;

public enum DepositoryStatus {
    OPEN_ACCOUNT("需要开户"),
    CHANGE_PASSWORD("需要修改存管密码"),
    ACTIVE("已开户"),
    NEED_ENTRUST("需要授权"),
    NOTHING("什么都不需要做"),
    UNKNOWN("");
    
    private String description;

    DepositoryStatus(String description) {
        this.description = description;
    }

    public static DepositoryStatus valueForName(String str) {
        try {
            // valueOf matches the exact, case-sensitive constant name and throws on an unknown
            // name or null; both cases become UNKNOWN. So "ACTIVE" yields ACTIVE, but "active" or
            // a description from toString yields UNKNOWN.
            return valueOf(str);
        } catch (Exception unused) {
            return UNKNOWN;
        }
    }

    /**
     * The predicates compare by identity, so a null argument makes all four return false;
     * isDepositoryAccountValid accepts a subset of these states, leaving out CHANGE_PASSWORD.
     */
    public static boolean hasDepositoryAccount(DepositoryStatus depositoryStatus) {
        return depositoryStatus == CHANGE_PASSWORD || depositoryStatus == ACTIVE || depositoryStatus == NEED_ENTRUST;
    }

    public static boolean isDepositoryAccountValid(DepositoryStatus depositoryStatus) {
        return depositoryStatus == ACTIVE || depositoryStatus == NEED_ENTRUST;
    }

    public static boolean isNeedToChangePassword(DepositoryStatus depositoryStatus) {
        return depositoryStatus == CHANGE_PASSWORD;
    }

    public static boolean isShowRepayableOrdersOrTradeRecords(DepositoryStatus depositoryStatus) {
        return depositoryStatus == CHANGE_PASSWORD || depositoryStatus == NOTHING || depositoryStatus == ACTIVE;
    }

    @Override // java.lang.Enum
    public String toString() {
        return this.description;
    }
}
