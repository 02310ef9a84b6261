/*
 * Extends the base response with a list of field keys and reports which optional address fields
 * that list names.
 */
package com.lanvano.loanmarketsdk.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktOptionFieldResponse extends YqdBaseResponse {

    private static final String KEY_ADDRESS = "addressProvince";
    private static final String KEY_ADDRESS_DETAIL = "addressDetail";
    private static final String KEY_RESIDENCE_DURATION = "yearOfResidence";

    public ArrayList<String> body;

    /**
     * Each isShow check returns false when body is null; otherwise it tests for an exact match of
     * its key string in the list.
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
