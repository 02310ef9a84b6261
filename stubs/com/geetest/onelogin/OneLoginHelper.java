// Stand-in for Geetest OneLogin (com.geetest.onelogin, carrier one-tap sign-in, a vendor service, not served): a
// plain stand-in. No carrier token can be had here, so requestToken answers through the listener's onResult with a
// failure (status 500, errorCode "-1"), which sends the app to its SMS login page. No authorization page is shown.
package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public void requestToken(OneLoginThemeConfig themeConfig, final AbstractOneLoginListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", "-1");
            result.put("msg", "one-login is not available");
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String key, AuthRegisterViewConfig config) {
        return this;
    }

    public void dismissAuthActivity() {
    }

    public void stopLoading() {
    }

    public boolean isPrivacyChecked() {
        return false;
    }
}
