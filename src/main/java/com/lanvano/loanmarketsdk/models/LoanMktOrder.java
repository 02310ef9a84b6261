/*
 * Holds one loan market order's display data as public fields.
 */
package com.lanvano.loanmarketsdk.models;

import android.text.TextUtils;

import java.math.BigDecimal;

public class LoanMktOrder {
    public String orderNo;
    public String productName;
    public String logoUrl;
    public String productUrl;
    public BigDecimal productLoanMax;
    public BigDecimal productLoanMin;
    public String buttonText;
    public String features;
    public String repayDate;
    public BigDecimal repayAmount;
    // 剩余天数
    public int remainDays;

    /**
     * 发现按钮为空时需要给个'继续借款按钮',没有按钮时显示为白底'查看详情'
     */
    public String getButtonText() {
        // TextUtils.isEmpty treats null and "" alike, so either gives the default label; the
        // stored field is left unchanged.
        return TextUtils.isEmpty(buttonText) ? "继续借款" : buttonText;
    }
}
