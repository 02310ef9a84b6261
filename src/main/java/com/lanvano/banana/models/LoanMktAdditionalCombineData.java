/*
 * Groups four separate response objects in one holder: supplement options, loan use, relationship
 * list and supplement data. Every field is public and stays null until it is assigned.
 */
package com.lanvano.banana.models;

import com.lanvano.banana.models.response.GetOptionSupplementResponse;
import com.lanvano.banana.models.response.LoanMktGetLoanUseResponse;
import com.lanvano.banana.models.response.LoanMktGetRelationshipListResponse;
import com.lanvano.banana.models.response.LoanMktGetSupplementResponse;

public class LoanMktAdditionalCombineData {
    public GetOptionSupplementResponse supplementOptionsResponse;
    public LoanMktGetLoanUseResponse loanUseResponse;
    public LoanMktGetRelationshipListResponse relationshipListResponse;
    public LoanMktGetSupplementResponse supplementResponse;
}
