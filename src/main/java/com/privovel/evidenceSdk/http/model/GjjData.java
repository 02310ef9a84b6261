/*
 * Holds one recognised fund-account result: an account number, a list of GjjValidResult.DetailItem
 * entries, and OCR-read status, deposit ratios, deposit base, company name and personal name.
 * Every field except the company-name row is a string, so amounts and ratios stay as the service
 * sent them, with no parsing or validation. Strings and the list stay null when the response lacks
 * them. The class is plain storage, and @Keep keeps its field names intact for JSON mapping.
 */
package com.privovel.evidenceSdk.http.model;

import androidx.annotation.Keep;

import com.privovel.evidenceSdk.callback.model.GjjValidResult;

import java.io.Serializable;
import java.util.List;

/**
 * 公积金账户状态
 * 单位缴存比例
 * 个人缴存基数
 * 个人缴存比例
 * 姓名
 */
@Keep
public class GjjData implements Serializable {

    private String aux_scene;
    private String gjjAcctNo;
    /**
     * The getter returns and the setter stores this same list reference, so a caller that changes
     * the returned list changes this object's data.
     */
    private List<GjjValidResult.DetailItem> gjjInfo;
    private String gjjOcrAccStatus;
    /**
     * Ratios and the deposit base are strings, so any arithmetic needs the caller to parse them
     * and handle non-numeric text.
     */
    private String gjjOcrCoDepositRatio;
    private String gjjOcrCompanyName;
    /**
     * The only int field: when the JSON has no value for it, it stays 0 instead of null, so a real
     * 0 cannot be told apart from an absent value.
     */
    private int gjjOcrCompanyNameRow;
    private String gjjOcrIndDepositBase;
    private String gjjOcrIndDepositRatio;
    private String gjjOcrName;
    private String is_scene_valid;
    private String payment;

    public String getAux_scene() {
        return aux_scene;
    }

    public String getGjjAcctNo() {
        return gjjAcctNo;
    }

    public List<GjjValidResult.DetailItem> getGjjInfo() {
        return gjjInfo;
    }

    public String getGjjOcrAccStatus() {
        return gjjOcrAccStatus;
    }

    public String getGjjOcrCoDepositRatio() {
        return gjjOcrCoDepositRatio;
    }

    public String getGjjOcrCompanyName() {
        return gjjOcrCompanyName;
    }

    public int getGjjOcrCompanyNameRow() {
        return gjjOcrCompanyNameRow;
    }

    public String getGjjOcrIndDepositBase() {
        return gjjOcrIndDepositBase;
    }

    public String getGjjOcrIndDepositRatio() {
        return gjjOcrIndDepositRatio;
    }

    public String getGjjOcrName() {
        return gjjOcrName;
    }

    public String getIs_scene_valid() {
        return is_scene_valid;
    }

    public String getPayment() {
        return payment;
    }

    public void setAux_scene(String aux_scene) {
        this.aux_scene = aux_scene;
    }

    public void setGjjAcctNo(String gjjAcctNo) {
        this.gjjAcctNo = gjjAcctNo;
    }

    public void setGjjInfo(List<GjjValidResult.DetailItem> gjjInfo) {
        this.gjjInfo = gjjInfo;
    }

    public void setGjjOcrAccStatus(String gjjOcrAccStatus) {
        this.gjjOcrAccStatus = gjjOcrAccStatus;
    }

    public void setGjjOcrCoDepositRatio(String gjjOcrCoDepositRatio) {
        this.gjjOcrCoDepositRatio = gjjOcrCoDepositRatio;
    }

    public void setGjjOcrCompanyName(String gjjOcrCompanyName) {
        this.gjjOcrCompanyName = gjjOcrCompanyName;
    }

    public void setGjjOcrCompanyNameRow(int gjjOcrCompanyNameRow) {
        this.gjjOcrCompanyNameRow = gjjOcrCompanyNameRow;
    }

    public void setGjjOcrIndDepositBase(String gjjOcrIndDepositBase) {
        this.gjjOcrIndDepositBase = gjjOcrIndDepositBase;
    }

    public void setGjjOcrIndDepositRatio(String gjjOcrIndDepositRatio) {
        this.gjjOcrIndDepositRatio = gjjOcrIndDepositRatio;
    }

    public void setGjjOcrName(String gjjOcrName) {
        this.gjjOcrName = gjjOcrName;
    }

    public void setIs_scene_valid(String is_scene_valid) {
        this.is_scene_valid = is_scene_valid;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
