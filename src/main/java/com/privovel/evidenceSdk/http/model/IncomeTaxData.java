/*
 * Holds an income-tax recognition result: summary values for name, phone number, year, yearly
 * income and yearly tax paid, each paired with a _confidence string, plus a per-month list of
 * TaxOcrInfo entries. All summary values and confidences are strings, so numbers stay as the
 * service returned them and callers must parse them; nothing is checked or converted here. @Keep
 * keeps the field names through code shrinking, which the JSON mapping relies on.
 */
package com.privovel.evidenceSdk.http.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * taxOcrPhoneNo           手机号
 * taxOcrPhoneNo_confidence        手机号可信值
 * taxOcrName1        姓名
 * taxOcrName1_confidence        姓名可信值
 * taxOcrYearIncome_confidence        年收入可信值
 * taxOcrYearIncome        年收入
 * taxOcrYearTaxPay        年纳税
 * taxOcrYearTaxPay_confidence        年纳税可信值
 * taxOcrYear        对应年度（返回格式：2021-2020）
 * taxOcrYear_confidence        对应年度可信值
 */
@Keep
public class IncomeTaxData implements Serializable {


    private String aux_scene;
    private String is_scene_valid;
    /**
     * Stored and returned by reference with no copy, so changes made through the getter show in
     * this object; null when the response has no such list.
     */
    private List<TaxOcrInfo> taxOcrInfo;
    /**
     * Each value field has a sibling ending in _confidence; they are separate keys, so a value can
     * be present while its confidence is null, or the reverse.
     */
    private String taxOcrName1;
    private String taxOcrName1_confidence;
    private String taxOcrPhoneNo;
    private String taxOcrPhoneNo_confidence;
    /**
     * Kept as the returned text; nothing here splits it into a start and end year.
     */
    private String taxOcrYear;
    private String taxOcrYearIncome;
    private String taxOcrYearIncome_confidence;
    private String taxOcrYearTaxPay;
    private String taxOcrYearTaxPay_confidence;
    /**
     * Confidence for taxOcrYear; declared last, but it pairs with the year field, not with income
     * or tax.
     */
    private String taxOcrYear_confidence;

    public String getAux_scene() {
        return aux_scene;
    }

    public String getIs_scene_valid() {
        return is_scene_valid;
    }

    public List<TaxOcrInfo> getTaxOcrInfo() {
        return taxOcrInfo;
    }

    public String getTaxOcrName1() {
        return taxOcrName1;
    }

    public String getTaxOcrName1_confidence() {
        return taxOcrName1_confidence;
    }

    public String getTaxOcrPhoneNo() {
        return taxOcrPhoneNo;
    }

    public String getTaxOcrPhoneNo_confidence() {
        return taxOcrPhoneNo_confidence;
    }

    public String getTaxOcrYear() {
        return taxOcrYear;
    }

    public String getTaxOcrYearIncome() {
        return taxOcrYearIncome;
    }

    public String getTaxOcrYearIncome_confidence() {
        return taxOcrYearIncome_confidence;
    }

    public String getTaxOcrYearTaxPay() {
        return taxOcrYearTaxPay;
    }

    public String getTaxOcrYearTaxPay_confidence() {
        return taxOcrYearTaxPay_confidence;
    }

    public String getTaxOcrYear_confidence() {
        return taxOcrYear_confidence;
    }

    public void setAux_scene(String aux_scene) {
        this.aux_scene = aux_scene;
    }

    public void setIs_scene_valid(String is_scene_valid) {
        this.is_scene_valid = is_scene_valid;
    }

    /**
     * Replaces the whole list reference; passing null clears it.
     */
    public void setTaxOcrInfo(List<TaxOcrInfo> taxOcrInfo) {
        this.taxOcrInfo = taxOcrInfo;
    }

    public void setTaxOcrName1(String taxOcrName1) {
        this.taxOcrName1 = taxOcrName1;
    }

    public void setTaxOcrName1_confidence(String taxOcrName1_confidence) {
        this.taxOcrName1_confidence = taxOcrName1_confidence;
    }

    public void setTaxOcrPhoneNo(String taxOcrPhoneNo) {
        this.taxOcrPhoneNo = taxOcrPhoneNo;
    }

    public void setTaxOcrPhoneNo_confidence(String taxOcrPhoneNo_confidence) {
        this.taxOcrPhoneNo_confidence = taxOcrPhoneNo_confidence;
    }

    public void setTaxOcrYear(String taxOcrYear) {
        this.taxOcrYear = taxOcrYear;
    }

    public void setTaxOcrYearIncome(String taxOcrYearIncome) {
        this.taxOcrYearIncome = taxOcrYearIncome;
    }

    public void setTaxOcrYearIncome_confidence(String taxOcrYearIncome_confidence) {
        this.taxOcrYearIncome_confidence = taxOcrYearIncome_confidence;
    }

    public void setTaxOcrYearTaxPay(String taxOcrYearTaxPay) {
        this.taxOcrYearTaxPay = taxOcrYearTaxPay;
    }

    public void setTaxOcrYearTaxPay_confidence(String taxOcrYearTaxPay_confidence) {
        this.taxOcrYearTaxPay_confidence = taxOcrYearTaxPay_confidence;
    }

    public void setTaxOcrYear_confidence(String taxOcrYear_confidence) {
        this.taxOcrYear_confidence = taxOcrYear_confidence;
    }
}
