/*
 * Event with two optional inputs, a skipRefreshAuthInfo flag and a navigation callback. The
 * no-argument and one-argument constructors leave the flag false and the callback null, and both
 * fields stay public and mutable.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.interfaces.INavigationCallback;

public class EventOpenConfirmLoanPage {
    public INavigationCallback navigationCallback;
    public boolean skipRefreshAuthInfo;

    public EventOpenConfirmLoanPage() {
    }

    public EventOpenConfirmLoanPage(boolean skipRefreshAuthInfo) {
        this.skipRefreshAuthInfo = skipRefreshAuthInfo;
    }

    public EventOpenConfirmLoanPage(boolean skipRefreshAuthInfo, INavigationCallback navigationCallback) {
        this.skipRefreshAuthInfo = skipRefreshAuthInfo;
        this.navigationCallback = navigationCallback;
    }
}
