/*
 * Holds a credit-line result: remaining and total amounts as strings, string flags for
 * main-account status, openness and scene validity, and a separate boolean hbIsOpen. It only
 * stores values and offers a toString for logs.
 */
package com.privovel.evidenceSdk.http.model;

import java.io.Serializable;

public class HbData implements Serializable {


    private String aux_scene;
    /**
     * 花呗额度
     */
    private String hb_remain_amount;
    /**
     * 花呗授信总额
     */
    private String hb_total_amount;
    /**
     * 是否是激活主体
     * T：代表该支付宝账号就是当前主体
     * F：代表当前主体是该支付宝账号的盟友。
     */
    private String is_hb_main;
    /**
     * is_open is a string flag while hbIsOpen is a boolean; the two are set independently, and
     * nothing here keeps them in step.
     */
    private String is_open;
    /**
     * 花呗场景是否有效
     */
    private String is_scene_valid;

    /**
     * 花呗是否开通
     */
    private boolean hbIsOpen;


    public String getAux_scene() {
        return aux_scene;
    }

    public String getHb_remain_amount() {
        return hb_remain_amount;
    }

    public String getHb_total_amount() {
        return hb_total_amount;
    }

    public String getIs_hb_main() {
        return is_hb_main;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getIs_scene_valid() {
        return is_scene_valid;
    }

    /**
     * Returns false when never set, since a boolean field defaults to false.
     */
    public boolean isHbIsOpen() {
        return hbIsOpen;
    }

    public void setAux_scene(String aux_scene) {
        this.aux_scene = aux_scene;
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

    public void setIs_hb_main(String is_hb_main) {
        this.is_hb_main = is_hb_main;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setIs_scene_valid(String is_scene_valid) {
        this.is_scene_valid = is_scene_valid;
    }

    /**
     * Prints every field; hbIsOpen is wrapped in quotes like the string fields, so a log shows it
     * as 'false' or 'true'.
     */
    @Override
    public String toString() {
        return "HbCreditValidResult{" +
                "hb_remain_amount='" + hb_remain_amount + '\'' +
                ", hb_total_amount='" + hb_total_amount + '\'' +
                ", is_scene_valid='" + is_scene_valid + '\'' +
                ", is_hb_main='" + is_hb_main + '\'' +
                ", aux_scene='" + aux_scene + '\'' +
                ", hbIsOpen='" + hbIsOpen + '\'' +
                ", is_open='" + is_open + '\'' +
                '}';
    }
}
