package com.lanvano.banana.authentication;

import android.app.Application;

import com.lanvano.banana.network.BananaCookieJar;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.robolectric.RuntimeEnvironment;

import standin.backend.State;
import start.Backend;

/**
 * A user of the stand-in backend, signed in on the app the way a log-in answer signs it in: the
 * server's session reaches the app's cookie jar as the userToken cookie.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static State.User user(String mobileNumber) {
        State state = Backend.start().state();
        State.User user = state.users.register(mobileNumber);
        HttpUrl server = HttpUrl.get(System.getProperty("banana.server"));
        Application app = RuntimeEnvironment.getApplication();
        BananaCookieJar.getInstance(app).saveFromResponse(server, Collections.singletonList(
                Cookie.parse(server, "userToken=" + state.sessions.open(user).token + "; Path=/")));
        return user;
    }
}
