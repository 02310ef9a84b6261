/*
 * Event carrying one flag, isNetworkOnline, set at construction in a public field.
 */
package com.lanvano.generalloanlib.models;

public class EventFaceIdTest {
    public boolean isNetworkOnline;

    public EventFaceIdTest(boolean isNetworkOnline) {
        this.isNetworkOnline = isNetworkOnline;
    }
}
