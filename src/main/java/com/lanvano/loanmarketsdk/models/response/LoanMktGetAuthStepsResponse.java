/*
 * Response whose body is an ArrayList of LoanMktAuthStep, with the base fields inherited from
 * YqdBaseResponse.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.loanmarketsdk.models.LoanMktAuthStep;

import java.util.ArrayList;

public class LoanMktGetAuthStepsResponse extends YqdBaseResponse {

    public ArrayList<LoanMktAuthStep> body;
}
