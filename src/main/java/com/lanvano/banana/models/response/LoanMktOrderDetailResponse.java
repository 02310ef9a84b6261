/*
 * Response model that wraps one loan order detail object as its body.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanMktOrderDetail;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktOrderDetailResponse extends YqdBaseResponse{
    public LoanMktOrderDetail body;
}
