/*
 * Contract for a login session: storing and reading a token, checking login, clearing, and adding
 * or removing listeners for login state changes.
 */
package com.lanvano.generalloanlib.infrastructure;

import com.lanvano.generalloanlib.interfaces.OnLoginStateChangeListener;

public interface IUserSession {
    void removeLoginStateChangeListener(OnLoginStateChangeListener loginStateChangeListener);

    void addOnLoginStateChangeListener(OnLoginStateChangeListener loginStateChangeListener);

    void saveUserToken(String token);

    void clear();

    String getUserToken();

    boolean isLoggedIn();

}
