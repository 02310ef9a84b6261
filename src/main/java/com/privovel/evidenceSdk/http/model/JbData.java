/*
 * Holds a credit-line result: remaining, total and used amounts and an interest rate as strings,
 * string flags for overdue and scene validity, and a boolean jbIsOpen. It stores values only, and
 * toString prints them for logs.
 */
package com.privovel.evidenceSdk.http.model;

import java.io.Serializable;

public class JbData implements Serializable {

    private String is_overdue;
    private String is_scene_valid;
    /**
     * The only non-string field; it defaults to false when never set, and unlike the other fields
     * it is not printed by toString.
     */
    private boolean jbIsOpen;
    private String jb_interest_rate;
    /**
     * Amounts stay strings; no relation between remaining, used and total is computed or checked
     * here.
     */
    private String jb_remain_amount;
    private String jb_total_amount;
    private String jb_used_amount;

    public String getIs_overdue() {
        return is_overdue;
    }

    public String getIs_scene_valid() {
        return is_scene_valid;
    }

    public String getJb_interest_rate() {
        return jb_interest_rate;
    }

    public String getJb_remain_amount() {
        return jb_remain_amount;
    }

    public String getJb_total_amount() {
        return jb_total_amount;
    }

    public String getJb_used_amount() {
        return jb_used_amount;
    }

    public boolean isJbIsOpen() {
        return jbIsOpen;
    }

    public void setIs_overdue(String is_overdue) {
        this.is_overdue = is_overdue;
    }

    public void setIs_scene_valid(String is_scene_valid) {
        this.is_scene_valid = is_scene_valid;
    }

    public void setJbIsOpen(boolean jbIsOpen) {
        this.jbIsOpen = jbIsOpen;
    }

    public void setJb_interest_rate(String jb_interest_rate) {
        this.jb_interest_rate = jb_interest_rate;
    }

    public void setJb_remain_amount(String jb_remain_amount) {
        this.jb_remain_amount = jb_remain_amount;
    }

    public void setJb_total_amount(String jb_total_amount) {
        this.jb_total_amount = jb_total_amount;
    }

    public void setJb_used_amount(String jb_used_amount) {
        this.jb_used_amount = jb_used_amount;
    }

    /**
     * A null field prints as 'null' in quotes, because concatenation turns a null string into the
     * text null.
     */
    @Override
    public String toString() {
        return "JbCreditValidResult{" +
                "is_scene_valid='" + is_scene_valid + '\'' +
                ", jb_remain_amount='" + jb_remain_amount + '\'' +
                ", jb_total_amount='" + jb_total_amount + '\'' +
                ", jb_used_amount='" + jb_used_amount + '\'' +
                ", jb_interest_rate='" + jb_interest_rate + '\'' +
                ", is_overdue='" + is_overdue + '\'' +
                '}';
    }
}
