/*
 * Response for getSupplement: the body carries the product, the loan use, the length of residence
 * in years and months, two contacts, free-form option pairs and an address.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.HashMap;

public class LoanMktGetSupplementResponse extends YqdBaseResponse {

    public Body body;

    public class Contact {
        public String relationship;
        public String name;
        public String mobilePhoneNo;
    }

    public class Body {
        /**
         * Primitive int, so an unset value reads as 0, while the two Integer residence fields
         * below read as null.
         */
        public int productId;
        public String loanUse;
        public Integer yearOfResidence;
        public Integer monthOfResidence;
        public Contact immediateContact;
        public Contact secondImmediateContact;
        /**
         * Maps string keys to string values; this type does not fix which keys appear.
         */
        public HashMap<String,String> optionInfo;
        public String addressProvince;
        public String addressCity;
        public String addressDistrict;
        public String addressDetail;
    }
}
