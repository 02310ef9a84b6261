// Stand-in for Geetest OneLogin: the callbacks of a token request; onResult carries the outcome as JSON.
package com.geetest.onelogin.listener;

import android.app.Activity;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject result);

    public void onAuthActivityCreate(Activity authActivity) {
    }

    public void onAuthWebActivityCreate(Activity authActivity) {
    }

    public void onLoginButtonClick() {
    }

    public void onLoginLoading() {
    }

    public void onPrivacyClick(String name, String url) {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onSwitchButtonClick() {
    }

    public void onBackButtonClick() {
    }

    public boolean onRequestOtherVerify() {
        return false;
    }

    public void onRequestTokenSecurityPhone(String securityPhone) {
    }
}
