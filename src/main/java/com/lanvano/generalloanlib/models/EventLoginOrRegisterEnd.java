/*
 * Event wrapping a LoginState and exposing three checks against it. Each check compares against
 * one constant, so at most one is true; a null state, or a state other than those three, makes all
 * three false.
 */
package com.lanvano.generalloanlib.models;

public class EventLoginOrRegisterEnd {
    private LoginState loginState;

    public EventLoginOrRegisterEnd(LoginState loginState) {
        this.loginState = loginState;
    }

    public boolean isLoggedIn() {
        return this.loginState == LoginState.LOGIN_SUCCESS;
    }

    public boolean isLoggedOut() {
        return this.loginState == LoginState.LOGIN_OUT;
    }

    public boolean isLoginCancel() {
        return this.loginState == LoginState.LOGIN_CANCEL;
    }
}
