/*
 * One monthly entry of an income-tax result, holding the month, that month's income and its income
 * type as strings, with no parsing or validation.
 */
package com.privovel.evidenceSdk.http.model;

import java.io.Serializable;

public class TaxOcrInfo implements Serializable {
    /**
     * 月份
     * （返回格式：202203）
     */

    private String taxOcrMonth;
    /**
     * 月收入
     */
    private String taxOcrMonthIncome;
    /**
     * 收入类型返回值包含3种：
     * <p>
     * 正常工资为：正常收入
     * 年终奖为： 年终奖
     * 奖金为： 奖金
     */
    private String taxOcrMonthType;


    public String getTaxOcrMonth() {
        return taxOcrMonth;
    }

    /**
     * Income is text, so callers must parse it before summing months.
     */
    public String getTaxOcrMonthIncome() {
        return taxOcrMonthIncome;
    }

    public String getTaxOcrMonthType() {
        return taxOcrMonthType;
    }

    public void setTaxOcrMonth(String taxOcrMonth) {
        this.taxOcrMonth = taxOcrMonth;
    }

    public void setTaxOcrMonthIncome(String taxOcrMonthIncome) {
        this.taxOcrMonthIncome = taxOcrMonthIncome;
    }

    /**
     * Accepts any string; the three documented types are not enforced.
     */
    public void setTaxOcrMonthType(String taxOcrMonthType) {
        this.taxOcrMonthType = taxOcrMonthType;
    }
}
