/*
 * Event holding a single success flag, fixed at construction and read through isSuccess.
 */
package com.lanvano.generalloanlib.models;

public class EventOneLoginPreGetTokenEnd {
    private boolean isSuccess;

    public EventOneLoginPreGetTokenEnd(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }
}
