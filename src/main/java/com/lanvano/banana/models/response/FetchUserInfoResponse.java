/*
 * Response describing a user's name, roles, call account details, and sign-in counts.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class FetchUserInfoResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public String  name;
        public String[] roles;
        public String  callPassword;
        public String  businessName;
        public int     signInTimes;
        public String  thirdPartyType;
        public String  collectorId;
        public String  callAccount;
        public String  extensionNumber;
        public int     maxSignInTimes;
        /**
         * Boxed Long, so it can be null when no value arrives, unlike the int counters, which
         * default to 0.
         */
        public Long    lastSignInTime;
    }
}
