/*
 * Holds one authentication step's name, status, type and fillable flag; the one-argument
 * constructor sets only type.
 */
package com.lanvano.loanmarketsdk.models;

/**
 * 解析首页返回来的用于跳转的协议
 */

public class LoanMktAuthStep {
    public String name;
    // 1 未认证、2认证中、3已认证、4认证失败、5重新认证
    public String status;
    public String type;
    public boolean fillable;

    public LoanMktAuthStep() {
    }

    public LoanMktAuthStep(String type) {
        this.type = type;
    }
}
