/*
 * Response with a list of strings shown as scrolling notification text.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktAuthNotificationResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public ArrayList<String> scrollInfoList;
    }
}
