// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, carrier one-tap sign-in through the
// vendor cloud, not served): a plain stand-in. The carrier service is unavailable here: the environment check,
// the number pre-fetch and the login-token request all fail (code "-1"), so the app falls back to its SMS
// login. No authorization page is shown; the checkbox reads unticked.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    public final Reporter reporter = new Reporter();
    public String currentCarrierName = "";

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    private static String unavailable() {
        TokenRet ret = new TokenRet();
        ret.setCode("-1");
        ret.setMsg("number authentication is not available");
        return ret.toJsonString();
    }

    private void fail() {
        final TokenResultListener l = listener;
        if (l != null) {
            main.post(() -> l.onTokenFailed(unavailable()));
        }
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        main.post(() -> preLoginListener.onTokenFailed("", unavailable()));
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String key, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public boolean queryCheckBoxIsChecked() {
        return false;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /** The SDK's log switch; nothing is logged here. */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }

        public void setLoggerHandler(PnsLoggerHandler handler) {
        }
    }
}
