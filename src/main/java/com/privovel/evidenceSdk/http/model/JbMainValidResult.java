/*
 * Holds a credit-line summary as strings: remaining and total amounts, interest rate, closed and
 * overdue flags with an overdue time, scene validity, aux_scene and an open flag. It has no logic
 * beyond getters, setters and a toString for logging.
 */
package com.privovel.evidenceSdk.http.model;

import java.io.Serializable;

public class JbMainValidResult implements Serializable {
    /**
     * 利率
     */
    private String interest_rate;

    /**
     * 是否结清
     */
    private String is_credit_closed;

    /**
     * 是否逾期
     */
    private String is_overdue;

    /**
     * 借呗场景是否有效
     */
    private String is_scene_valid;

    /**
     * 借呗额度
     */
    private String jb_remain_amount;

    /**
     * 借呗总授信额度
     */
    private String jb_total_amount;

    /**
     * 逾期时长
     */
    private String overdue_time;

    /**
     * aux_scene and is_open are set and read like the other fields but are left out of toString,
     * so logs do not show them.
     */
    private String aux_scene;
    /**
     * 借呗是否开通
     * 1.开通
     * 2.未开通
     */
    private String is_open;

    public String getAux_scene() {
        return aux_scene;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public String getIs_credit_closed() {
        return is_credit_closed;
    }

    /**
     * Returns the raw string; comparing it with the documented codes is left to the caller, and
     * any other value or null passes through unchanged.
     */
    public String getIs_open() {
        return is_open;
    }

    public String getIs_overdue() {
        return is_overdue;
    }

    public String getIs_scene_valid() {
        return is_scene_valid;
    }

    public String getJb_remain_amount() {
        return jb_remain_amount;
    }

    public String getJb_total_amount() {
        return jb_total_amount;
    }

    /**
     * is_overdue and overdue_time are independent strings; nothing here ties a not-overdue flag to
     * an empty time.
     */
    public String getOverdue_time() {
        return overdue_time;
    }

    public void setAux_scene(String aux_scene) {
        this.aux_scene = aux_scene;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public void setIs_credit_closed(String is_credit_closed) {
        this.is_credit_closed = is_credit_closed;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setIs_overdue(String is_overdue) {
        this.is_overdue = is_overdue;
    }

    public void setIs_scene_valid(String is_scene_valid) {
        this.is_scene_valid = is_scene_valid;
    }

    public void setJb_remain_amount(String jb_remain_amount) {
        this.jb_remain_amount = jb_remain_amount;
    }

    public void setJb_total_amount(String jb_total_amount) {
        this.jb_total_amount = jb_total_amount;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
    }

    /**
     * Prints the remaining fields in declaration order with each value quoted, so a null shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "JbMainValidResult{" +
                "interest_rate='" + interest_rate + '\'' +
                ", is_credit_closed='" + is_credit_closed + '\'' +
                ", is_overdue='" + is_overdue + '\'' +
                ", is_scene_valid='" + is_scene_valid + '\'' +
                ", jb_remain_amount='" + jb_remain_amount + '\'' +
                ", jb_total_amount='" + jb_total_amount + '\'' +
                ", overdue_time='" + overdue_time + '\'' +
                '}';
    }
}
