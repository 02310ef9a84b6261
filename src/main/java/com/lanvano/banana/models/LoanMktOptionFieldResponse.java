/*
 * Response whose body lists the keys of optional form fields.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktOptionFieldResponse extends YqdBaseResponse {
    private static final String KEY_ADDRESS = "addressProvince";
    private static final String KEY_ADDRESS_DETAIL = "addressDetail";
    private static final String KEY_RESIDENCE_DURATION = "yearOfResidence";
    public ArrayList<String> body;

    /**
     * Each show check is true only when body is non-null and holds the exact key. For example, a
     * body of ["addressDetail"] shows the address detail but not the address.
     */
    public boolean isShowAddress() {
        return body != null && body.contains(KEY_ADDRESS);
    }

    public boolean isShowAddressDetail() {
        return body != null && body.contains(KEY_ADDRESS_DETAIL);
    }

    public boolean isShowResidenceDuration() {
        return body != null && body.contains(KEY_RESIDENCE_DURATION);
    }
}
