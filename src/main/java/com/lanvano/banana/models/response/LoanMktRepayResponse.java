/*
 * Response model whose body holds only the address of an H5 repayment page.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktRepayResponse extends YqdBaseResponse{
    public Body body;

    public class Body{
        /**
         * H5还款页地址
         */
        public String url;
    }
}
