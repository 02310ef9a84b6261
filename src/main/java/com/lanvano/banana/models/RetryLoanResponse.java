/*
 * Holds a single toast message string, which stays null when it is never set.
 */
package com.lanvano.banana.models;

public class RetryLoanResponse {

    public String toast;

}
