/*
 * Holds amount, rate and overdue fields as strings, plus an open flag, behind plain accessors,
 * with a toString that lists all five values.
 */
package com.privovel.evidenceSdk.callback.model;

import java.io.Serializable;

public class JbCreditValidResult implements Serializable {
    private String interest_rate;
    /**
     * is_overdue is returned raw here. Unlike the Wld result classes in this package, no getter
     * maps it to another value.
     */
    private String is_overdue;
    private boolean jbIsOpen;
    private String jb_remain_amount;
    private String jb_total_amount;

    public String getInterest_rate() {
        return this.interest_rate;
    }

    public String getIs_overdue() {
        return this.is_overdue;
    }

    public String getJb_remain_amount() {
        return this.jb_remain_amount;
    }

    public String getJb_total_amount() {
        return this.jb_total_amount;
    }

    public boolean isJbIsOpen() {
        return this.jbIsOpen;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public void setIs_overdue(String is_overdue) {
        this.is_overdue = is_overdue;
    }

    public void setJbIsOpen(boolean jbIsOpen) {
        this.jbIsOpen = jbIsOpen;
    }

    public void setJb_remain_amount(String jb_remain_amount) {
        this.jb_remain_amount = jb_remain_amount;
    }

    public void setJb_total_amount(String jb_total_amount) {
        this.jb_total_amount = jb_total_amount;
    }

    /**
     * Fields print in a fixed order starting with the flag, so a fresh instance begins
     * jbIsOpen='false', jb_remain_amount='null'.
     */
    public String toString() {
        return "JbCreditValidResult{jbIsOpen='" + this.jbIsOpen + "', jb_remain_amount='" + this.jb_remain_amount + "', jb_total_amount='" + this.jb_total_amount + "', interest_rate='" + this.interest_rate + "', is_overdue='" + this.is_overdue + "'}";
    }
}
