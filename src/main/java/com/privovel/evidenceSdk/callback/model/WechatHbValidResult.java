/*
 * Holds an amount string and a mobile string behind plain accessors, with a toString that prints
 * both stored values.
 */
package com.privovel.evidenceSdk.callback.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WechatHbValidResult implements Serializable {
    private String borrowable_amount;
    private String mobile;

    public String getBorrowable_amount() {
        return this.borrowable_amount;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setBorrowable_amount(String borrowable_amount) {
        this.borrowable_amount = borrowable_amount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Output has a comma right after the brace, for example WechatHbValidResult{,
     * borrowable_amount='null', mobile='null'} for a fresh instance.
     */
    public String toString() {
        return "WechatHbValidResult{, borrowable_amount='" + this.borrowable_amount + "', mobile='" + this.mobile + "'}";
    }
}
