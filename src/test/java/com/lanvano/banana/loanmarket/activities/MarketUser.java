package com.lanvano.banana.loanmarket.activities;

import com.lanvano.banana.network.BananaCookieJar;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.robolectric.RuntimeEnvironment;

import standin.backend.State;
import start.Backend;

/** A new user of the stand-in backend, signed in to the app as its log-in does it (the userToken cookie kept). */
final class MarketUser {

    private MarketUser() {
    }

    static State.User signIn() {
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        State state = Backend.start().state();
        State.User user = state.users.register(String.format("1370000%04d", state.users.all().size()));
        HttpUrl server = HttpUrl.get(System.getProperty("banana.server"));
        BananaCookieJar.getInstance(RuntimeEnvironment.getApplication()).saveFromResponse(server, Collections.singletonList(
                new Cookie.Builder().name("userToken").value(state.sessions.open(user).token).domain(server.host()).path("/").build()));
        return user;
    }
}
