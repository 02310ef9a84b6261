/*
 * Event wrapping a PayState with one check per outcome. Each check compares against a single
 * constant, so a null state makes all three false.
 */
package com.lanvano.generalloanlib.models;

public class EventPayResponse {
    private PayState payState;

    public EventPayResponse(PayState payState) {
        this.payState = payState;
    }

    public boolean isPayCancel() {
        return this.payState == PayState.PAY_CANCEL;
    }

    public boolean isPayFailure() {
        return this.payState == PayState.PAY_FAILURE;
    }

    public boolean isPaySuccess() {
        return this.payState == PayState.PAY_SUCCESS;
    }
}
