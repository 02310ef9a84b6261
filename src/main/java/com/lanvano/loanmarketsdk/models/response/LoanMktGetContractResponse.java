/*
 * Response for getContractPage: the body lists contracts by name and serial number, plus a direct
 * URL and a checked flag.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktGetContractResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public ArrayList<Contract> contractNameIndexDataList;
        public String directUrl;
        /**
         * A primitive, so it reads as false, never null, when no value has been set.
         */
        public boolean checked;
    }

    public class Contract {
        public String name;
        public String serialNumber;
    }
}
