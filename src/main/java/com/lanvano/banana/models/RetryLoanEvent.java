/*
 * Wraps a RetryLoanResponse, whose only field is a toast message, into a single event object.
 */
package com.lanvano.banana.models;

public class RetryLoanEvent {
    public RetryLoanResponse data;

    public RetryLoanEvent(RetryLoanResponse data) {
        this.data = data;
    }
}
