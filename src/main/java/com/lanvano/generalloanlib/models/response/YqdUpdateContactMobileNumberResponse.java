/*
 * Response to a contact-number update, returning the refreshed user info and a success message.
 */
package com.lanvano.generalloanlib.models.response;

public class YqdUpdateContactMobileNumberResponse extends YqdBaseResponse {

    public Body body;

    public class Body{
        /**
         * Reuses UserResponse, so its status fields and popups come along with the profile data.
         */
        public UserResponse userInfo;
        public String successMsg;
    }
}
