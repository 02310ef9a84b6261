/*
 * Purposes a mobile verification can serve, from loan card checks to registration and password
 * recovery.
 */
package com.lanvano.banana.models;

public enum BananaMobileVerificationPurpose {
    LOAN_CHECK_BANK_CARD,
    LOAN_SET_TRADE_PASSWORD,
    LOAN_ADD_CREDIT_CARD,
    REGISTER,
    FORGET_PASSWORD,
    VERIFY_CREDIT_CARD
}
