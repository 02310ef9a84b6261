/*
 * Event asking for a home refresh, with a flag for showing a loading indicator.
 */
package com.lanvano.banana.models;

public class EventRefreshHome {

    public boolean showLoading;

    public EventRefreshHome(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
