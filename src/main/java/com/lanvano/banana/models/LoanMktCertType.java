/*
 * Two certification types: basic, and supplement with contract signing.
 */
package com.lanvano.banana.models;

public enum LoanMktCertType {
    // 基础认证
    BASIC,
    // 补充资料和签订合同
    SUPPLEMENT
}
