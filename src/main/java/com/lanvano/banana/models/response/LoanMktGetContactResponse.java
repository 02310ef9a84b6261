/*
 * Response with an address split into province, city, district and detail, plus two contacts, each
 * with name, phone number and relationship.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktGetContactResponse extends YqdBaseResponse {
    public Body body;

    public class ContactInfo {
        public String name;
        public String mobilePhoneNo;
        public String relationship;
    }

    public class Body {
        public String addressDetail;
        public String addressProvince;
        public String addressDistrict;
        public String addressCity;

        public ContactInfo immediateContact;
        public ContactInfo secondImmediateContact;
    }
}
