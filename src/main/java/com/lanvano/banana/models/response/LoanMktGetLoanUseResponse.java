/*
 * Response whose body is a list of loan-use options, initialized empty so it starts non-null.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LoanMktGetLoanUseResponse extends YqdBaseResponse {

    public List<CommonOption> body = new ArrayList<>();
}
