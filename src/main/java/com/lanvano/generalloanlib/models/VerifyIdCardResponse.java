/*
 * Base response subclass whose static nested body carries one verification token string.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class VerifyIdCardResponse extends YqdBaseResponse {
    public Body body;

    public static class Body {
        public String verifyIdCardSuccessToken;
    }
}
