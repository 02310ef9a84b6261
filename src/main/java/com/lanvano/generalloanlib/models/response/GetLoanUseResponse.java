/*
 * Response whose body is a list of loan-use options.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.CommonOption;

import java.util.ArrayList;
import java.util.List;

public class GetLoanUseResponse extends YqdBaseResponse {
    /**
     * Starts as an empty list, so a freshly built instance has no null body before anything
     * assigns it.
     */
    public List<CommonOption> body = new ArrayList<>();
}
