/*
 * Wraps a RetrialAndContinueBorrowingJsVO so it travels as one event object; the payload may be
 * null.
 */
package com.lanvano.banana.models;

public class RetrialAndContinueBorrowingEvent {
    public RetrialAndContinueBorrowingJsVO data;

    public RetrialAndContinueBorrowingEvent(RetrialAndContinueBorrowingJsVO data) {
        this.data = data;
    }
}
