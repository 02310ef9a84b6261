/*
 * Response with the parameters needed to start a captcha, plus a status key.
 */
package com.lanvano.generalloanlib.models.response;

public class JiyanStartCaptchaResponse extends YqdBaseResponse {
    public class Body {
        public GTParamsInfo gtParam;
        public String statusKey;
    }

    public Body body;

    /**
     * Start parameters: an int success value, a nullable newCaptcha flag, the challenge and the gt
     * value.
     */
    public class GTParamsInfo {
        public int success;
        public Boolean newCaptcha;
        public String challenge;
        public String gt;
    }
}
