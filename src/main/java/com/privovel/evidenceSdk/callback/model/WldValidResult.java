/*
 * Holds eight string fields with plain setters. getIs_open and getIs_overdue map a stored "1" to
 * "是" and any other value, null included, to "否"; the other getters return stored values
 * unchanged. toString prints raw stored values rather than the mapped ones, and it covers six
 * fields, leaving out is_open and overdue_time.
 */
package com.privovel.evidenceSdk.callback.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WldValidResult implements Serializable {
    private String is_open;
    private String is_overdue;
    private String mobile;
    private String overdue_time;
    private String wechat_name;
    private String wldRate;
    private String wldRemainAmt;
    private String wldTotalAmt;

    /**
     * The mapping runs one way only, so copying between instances must use the raw values. Passing
     * getIs_open() to setIs_open turns a stored "1" into "是", which the getter then reports as
     * "否".
     */
    public String getIs_open() {
        return "1".equals(this.is_open) ? "是" : "否";
    }

    public String getIs_overdue() {
        return "1".equals(this.is_overdue) ? "是" : "否";
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getOverdue_time() {
        return this.overdue_time;
    }

    public String getWechat_name() {
        return this.wechat_name;
    }

    public String getWldRate() {
        return this.wldRate;
    }

    public String getWldRemainAmt() {
        return this.wldRemainAmt;
    }

    public String getWldTotalAmt() {
        return this.wldTotalAmt;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setIs_overdue(String is_overdue) {
        this.is_overdue = is_overdue;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public void setWldRate(String wldRate) {
        this.wldRate = wldRate;
    }

    public void setWldRemainAmt(String wldRemainAmt) {
        this.wldRemainAmt = wldRemainAmt;
    }

    public void setWldTotalAmt(String wldTotalAmt) {
        this.wldTotalAmt = wldTotalAmt;
    }

    /**
     * The WldResult prefix is the same as in WldNameValidResult, so only the mobile and
     * wechat_name entries tell the two apart in output.
     */
    public String toString() {
        return "WldResult{, mobile='" + this.mobile + "', wechat_name='" + this.wechat_name + "', wldTotalAmt='" + this.wldTotalAmt + "', wldRemainAmt='" + this.wldRemainAmt + "', wldRate='" + this.wldRate + "', is_overdue='" + this.is_overdue + "'}";
    }
}
