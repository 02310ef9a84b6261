/*
 * Response for getScrollInfo, whose body wraps a list of strings under scrollInfoList.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktAuthNotificationResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public ArrayList<String> scrollInfoList;
    }

}
