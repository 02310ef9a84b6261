/*
 * Holds seven string fields, two of them flags. The setters store the raw flag values, while
 * getIs_open and getIs_overdue return "是" when the stored value is exactly "1" and "否" otherwise.
 * The other getters return stored values unchanged, and toString prints all seven raw values.
 */
package com.privovel.evidenceSdk.callback.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WldNameValidResult implements Serializable {
    private String is_open;
    private String is_overdue;
    private String name;
    private String overdue_time;
    private String wldRate;
    private String wldRemainAmt;
    private String wldTotalAmt;

    /**
     * Only an exact "1" gives "是"; null, "0", "true" and " 1" all give "否". Reading and writing
     * back is not a round trip: setIs_open(getIs_open()) on a stored "1" stores "是", and the
     * getter then yields "否".
     */
    public String getIs_open() {
        return "1".equals(this.is_open) ? "是" : "否";
    }

    public String getIs_overdue() {
        return "1".equals(this.is_overdue) ? "是" : "否";
    }

    public String getName() {
        return this.name;
    }

    public String getOverdue_time() {
        return this.overdue_time;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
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

    public String toString() {
        return "WldResult{, name='" + this.name + "', wldTotalAmt='" + this.wldTotalAmt + "', wldRemainAmt='" + this.wldRemainAmt + "', wldRate='" + this.wldRate + "', is_overdue='" + this.is_overdue + "', is_open='" + this.is_open + "', overdue_time='" + this.overdue_time + "'}";
    }
}
