/*
 * Response for getContactInfo: the body holds two ContactInfo entries and four address parts, from
 * province down to a free-text detail line.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktGetContactResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public ContactInfo immediateContact;
        public ContactInfo secondImmediateContact;
        public String addressProvince;
        public String addressCity;
        public String addressDistrict;
        public String addressDetail;
    }

    /**
     * Has the same three fields as Contact in LoanMktGetSupplementResponse but is a separate type,
     * so a value of one cannot be assigned to the other.
     */
    public class ContactInfo {
        public String relationship;
        public String name;
        public String mobilePhoneNo;
    }

}
