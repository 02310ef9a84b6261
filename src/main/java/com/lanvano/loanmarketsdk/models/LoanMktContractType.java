/*
 * Lists the contract kinds as plain constants that carry no data or behavior.
 */
package com.lanvano.loanmarketsdk.models;

public enum LoanMktContractType {
    SUPPLEMENT_INFO,            // 注册须知
    BIND_CARD,                  // 获客Web-绑定新卡
    CONFIRM,                    // 获客Web-贷款确认
    REPAYMENT                   // 孔雀还款协议
}
