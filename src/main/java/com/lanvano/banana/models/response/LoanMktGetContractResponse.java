/*
 * Response with whether the service agreement has been checked, a list of contract serial numbers
 * and names, and a direct URL.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktGetContractResponse extends YqdBaseResponse {
    public Body body;

    public class Contract {
        public String serialNumber;
        public String name;
    }

    public class Body {
        // 是否已经勾选服务协议
        public boolean checked;

        public ArrayList<Contract> contractNameIndexDataList;
        public String directUrl;
    }
}
