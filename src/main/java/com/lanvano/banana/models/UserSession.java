/*
 * Process-wide login session, created lazily as a singleton. It keeps the user token in memory,
 * copies it to YqdSharedPreferences, derives the logged-in flag from it and tells registered
 * listeners when that flag or the token changes. The first getInstance call fixes the application
 * context and loads the stored token; later calls ignore their context argument. clear() saves an
 * empty token, which notifies listeners if the token changed, then empties both the app cookie jar
 * and the web view cookie manager.
 */
package com.lanvano.banana.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.lanvano.banana.infrastructure.YqdSharedPreferences;
import com.lanvano.banana.network.BananaCookieJar;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.interfaces.OnLoginStateChangeListener;
import com.lanvano.supertoolkit.customtools.Logger;
import com.tencent.smtt.sdk.CookieManager;

import java.util.ArrayList;

public final class UserSession implements IUserSession {

    /**
     * volatile, so the double-checked locking in getInstance never hands out an instance that is
     * only partly built; only the application context is stored.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile UserSession instance;

    private boolean isLoggedIn;
    private String userToken;
    private ArrayList<OnLoginStateChangeListener> onLoginStateChangeListenerList = new ArrayList<>();
    private Context context;

    private UserSession(Context context) {
        // Keeping only the application context stops the static singleton from holding on to an
        // Activity.
        this.context = context.getApplicationContext();
        init();
    }

    public static UserSession getInstance(Context context) {
        // The outer check skips the lock after the first creation. The inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession(context);
                }
            }
        }

        return instance;
    }

    private void init() {
        // userToken is still null here, so getUserToken reads the stored token from preferences.
        this.userToken = getUserToken();
        this.isLoggedIn = !TextUtils.isEmpty(this.userToken);
    }

    /**
     * Listeners are called in registration order on the calling thread, and null entries are
     * skipped.
     */
    private void notifyLoginStateChanged(boolean isLoggedIn) {
        for (OnLoginStateChangeListener listener : onLoginStateChangeListenerList) {
            if (listener != null) {
                listener.onLoginStateChanged(isLoggedIn);
            }
        }

        Logger.getInstance().info("Login state changed: isLoggedIn " + isLoggedIn);
    }


    @Override
    public void clear() {
        // Saving "" first updates the logged-in flag and notifies listeners before the cookies are
        // removed.
        saveUserToken("");
        BananaCookieJar.getInstance(context).clear();
        // Removes every cookie in the web view cookie store without a completion callback.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Override
    public String getUserToken() {
        // The preference read happens only while userToken is null. saveUserToken never stores
        // null, so after any save this returns the value held in memory.
        if (userToken == null) {
            userToken = YqdSharedPreferences.INSTANCE.getUserToken();
        }
        return userToken;
    }

    @Override
    public void saveUserToken(String token) {
        // Examples: if "abc" is stored and null is saved, the token becomes "" and the flag turns
        // false, so listeners get false. If "abc" is saved again, nothing changes and there is no
        // notification. If "   " is saved, it is stored but counts as logged out.
        String savedUserToken = this.userToken;
        if (token == null) {
            token = "";
        }
        this.userToken = token;

        boolean oldLoggedIn = isLoggedIn;
        // The trim check makes a token made only of spaces count as logged out, even though it is
        // still saved.
        isLoggedIn = !TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userToken.trim());
        YqdSharedPreferences.INSTANCE.setUserToken(userToken);

        // A null previous token never equals the new one, so that case always notifies.
        if (oldLoggedIn != isLoggedIn || !userToken.equals(savedUserToken)) {// 登录态或token有变更时，通知
            notifyLoginStateChanged(isLoggedIn);
        }
    }

    @Override
    public void addOnLoginStateChangeListener(OnLoginStateChangeListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice per change.
        if (listener != null) {
            onLoginStateChangeListenerList.add(listener);
        }
    }

    @Override
    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    @Override
    public void removeLoginStateChangeListener(OnLoginStateChangeListener listener) {
        // ArrayList.remove drops only the first equal entry; removing a listener that is not
        // registered, or null, does nothing.
        onLoginStateChangeListenerList.remove(listener);
    }
}
