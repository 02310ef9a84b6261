/*
 * Bundles four response objects, for loan use, relationship list, supplement options and
 * supplement data, into one holder with public mutable fields and no logic. Each field stays null
 * until a caller assigns it.
 */
package com.lanvano.loanmarketsdk.models;

import com.lanvano.loanmarketsdk.models.response.GetOptionSupplementResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetLoanUseResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetRelationshipListResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetSupplementResponse;

/**
 * LoanMktGetLoanUseResponse、LoanMktGetRelationshipListResponse绕过登记补充信息页面直接使用的时候的组合结构
 */

public class LoanMktAdditionalCombineData {
    public LoanMktGetLoanUseResponse loanUseResponse;
    public LoanMktGetRelationshipListResponse relationshipListResponse;
    public GetOptionSupplementResponse supplementOptionsResponse;
    public LoanMktGetSupplementResponse supplementResponse;
}
