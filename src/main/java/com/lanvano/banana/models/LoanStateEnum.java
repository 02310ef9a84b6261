/*
 * Loan states with a name lookup.
 */
package com.lanvano.banana.models;

/**
 * 所有的状态
 *
 */
public enum LoanStateEnum {
    AUTH_IN_REVIEW,
    RELOAN_IN_REVIEW,
    AUTH_ACCEPT,
    WITHDRAWING,
    BORROWING,
    BORROWING_OVERDUE,
    PAYING,
    UN_KNOW;

    /**
     * Starts from UN_KNOW and keeps it when valueOf throws on a null or unknown name, with no
     * logging.
     */
    public static LoanStateEnum valueForName(String name) {
        LoanStateEnum loanState = UN_KNOW;
        try {
            loanState = valueOf(name);
        } catch (Exception ignored) {

        }
        return loanState;
    }




}
