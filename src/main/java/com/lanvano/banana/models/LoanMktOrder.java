/*
 * Order summary for the market list, covering the product, its repayment and its loan range.
 */
package com.lanvano.banana.models;

import android.text.TextUtils;

import java.math.BigDecimal;

public class LoanMktOrder {
    public String orderNo; //订单号
    public String productName; // 产品名称
    public String logoUrl;
    public String productUrl;
    public String features;
    public String repayDate;
    public int remainDays;
    public BigDecimal repayAmount; // 剩余应还款金额 元
    public BigDecimal productLoanMax;
    public BigDecimal productLoanMin;
    public String buttonText;
    /**
     * Falls back to the default label "继续借款" when buttonText is null or empty.
     */
    public String getButtonText(){
        return TextUtils.isEmpty(buttonText) ? "继续借款" : buttonText;
    }
}
