/*
 * Groups one person's yearly income and tax fields as strings, together with a list of TaxOcrInfo
 * entries. All of them are set and read through plain accessors, with no validation or derivation.
 * The list is stored and returned as the same reference the caller passed, and each field is null
 * until its setter runs.
 */
package com.privovel.evidenceSdk.callback.model;

import androidx.annotation.Keep;

import com.privovel.evidenceSdk.http.model.TaxOcrInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class InComeTaxValidResult implements Serializable {
    /**
     * Serializing this object also serializes the list and each TaxOcrInfo in it, so both must be
     * serializable at that moment or writeObject throws NotSerializableException.
     */
    private List<TaxOcrInfo> taxOcrInfo;
    private String taxOcrName1;
    private String taxOcrPhoneNo;
    private String taxOcrYear;
    private String taxOcrYearIncome;
    private String taxOcrYearTaxPay;

    public List<TaxOcrInfo> getTaxOcrInfo() {
        return this.taxOcrInfo;
    }

    public String getTaxOcrName1() {
        return this.taxOcrName1;
    }

    public String getTaxOcrPhoneNo() {
        return this.taxOcrPhoneNo;
    }

    public String getTaxOcrYear() {
        return this.taxOcrYear;
    }

    public String getTaxOcrYearIncome() {
        return this.taxOcrYearIncome;
    }

    public String getTaxOcrYearTaxPay() {
        return this.taxOcrYearTaxPay;
    }

    public void setTaxOcrInfo(List<TaxOcrInfo> taxOcrInfo) {
        this.taxOcrInfo = taxOcrInfo;
    }

    public void setTaxOcrName1(String taxOcrName1) {
        this.taxOcrName1 = taxOcrName1;
    }

    public void setTaxOcrPhoneNo(String taxOcrPhoneNo) {
        this.taxOcrPhoneNo = taxOcrPhoneNo;
    }

    public void setTaxOcrYear(String taxOcrYear) {
        this.taxOcrYear = taxOcrYear;
    }

    public void setTaxOcrYearIncome(String taxOcrYearIncome) {
        this.taxOcrYearIncome = taxOcrYearIncome;
    }

    public void setTaxOcrYearTaxPay(String taxOcrYearTaxPay) {
        this.taxOcrYearTaxPay = taxOcrYearTaxPay;
    }
}
