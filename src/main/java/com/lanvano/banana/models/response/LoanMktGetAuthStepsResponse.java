/*
 * Response whose body is the list of LoanMktAuthStep items directly.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanMktAuthStep;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktGetAuthStepsResponse extends YqdBaseResponse {

    public ArrayList<LoanMktAuthStep> body;
}
