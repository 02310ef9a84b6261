/*
 * Holds two amount strings and an open flag behind plain accessors, with a toString that prints
 * all three stored values.
 */
package com.privovel.evidenceSdk.callback.model;

import java.io.Serializable;

public class HbCreditValidResult implements Serializable {
    private String hb_remain_amount;
    private String hb_total_amount;
    private boolean hbIsOpen;

    public String getHb_remain_amount() {
        return this.hb_remain_amount;
    }

    public String getHb_total_amount() {
        return this.hb_total_amount;
    }

    public boolean isHbIsOpen() {
        return this.hbIsOpen;
    }

    public void setHbIsOpen(boolean hbIsOpen) {
        this.hbIsOpen = hbIsOpen;
    }

    public void setHb_remain_amount(String hb_remain_amount) {
        this.hb_remain_amount = hb_remain_amount;
    }

    public void setHb_total_amount(String hb_total_amount) {
        this.hb_total_amount = hb_total_amount;
    }

    /**
     * The boolean is quoted like the strings, so a fresh instance prints hb_remain_amount='null',
     * hb_total_amount='null', hbIsOpen='false'.
     */
    public String toString() {
        return "HbCreditValidResult{hb_remain_amount='" + this.hb_remain_amount + "', hb_total_amount='" + this.hb_total_amount + "', hbIsOpen='" + this.hbIsOpen + "'}";
    }
}
