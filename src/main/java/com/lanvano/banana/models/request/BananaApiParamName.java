/*
 * String constants for request parameter keys, grouped by prefix into those for the
 * send-verification request and those for the bind-card request.
 */
package com.lanvano.banana.models.request;

public class BananaApiParamName {
    public static final String SEND_VERIFICATION_MOBILE_NUMBER = "mobileNumber";
    public static final String SEND_VERIFICATION_CAPTCHA = "captcha";
    public static final String SEND_VERIFICATION_CAPTCHA_KEY = "captchaKey";
    public static final String SEND_VERIFICATION_VERIFICATION_PURPOSE = "verificationPurpose";
    public static final String SEND_VERIFICATION_JIYAN_CAPTCHA = "gtCaptchaRequest";

    /**
     * Holds the same key text as SEND_VERIFICATION_MOBILE_NUMBER, but the two constants are
     * independent, so editing one leaves the other unchanged.
     */
    public static final String BIND_CARD_MOBILE_NUMBER = "mobileNumber";
    public static final String BIND_CARD_BANK_CODE = "bankCode";
    public static final String BIND_CARD_CARD_NUMBER = "cardNumber";
    public static final String BIND_CARD_ENTRUST_LIMIT = "entrustLimit";
    public static final String BIND_CARD_ENTRUST_TERM = "entrustTerm";
    public static final String BIND_CARD_ENTRUST_STATUS = "entrustStatus";
}
