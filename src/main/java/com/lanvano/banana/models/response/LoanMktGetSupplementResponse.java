/*
 * Response model for loan details supplied earlier: a product id, a string-to-string option map,
 * two contacts, the loan use, an address split into parts, and how long the user has lived there.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.HashMap;

public class LoanMktGetSupplementResponse extends YqdBaseResponse{

    public Body body;

    public class Body{
        public int productId;
        public HashMap<String,String> optionInfo;
        public Contact immediateContact;
        public Contact secondImmediateContact;
        public String loanUse;
        public String addressProvince;
        public String addressCity;
        public String addressDistrict;
        public String addressDetail;
        /**
         * These are boxed Integers, so a missing year or month stays null instead of becoming 0.
         */
        public Integer yearOfResidence;
        public Integer monthOfResidence;
    }

    public class Contact{
        public String name;
        public String mobilePhoneNo;
        public String relationship;
    }
}
