/*
 * Response with an on/off switch, a tip, and two lists of name, value and end-date options, one
 * for limits and one for terms.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AuthorizedInfoResponse extends YqdBaseResponse {
    public EntrustLimitAndTerm body;

    public class InfoBean {
        public String name;
        public String value;
        public long endDate;
    }

    public class EntrustLimitAndTerm {
        public boolean entrustSwitch;
        public String tip;
        /**
         * Both lists are initialized empty, so they stay non-null unless a null is explicitly
         * assigned.
         */
        public List<InfoBean> limitMap = new ArrayList<>();
        public List<InfoBean> termMap = new ArrayList<>();
    }
}
