package com.lanvano.banana.loanmarket.activities;

import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;

import standin.backend.State;
import start.Backend;
import start.LogIn;

/** A new user of the stand-in backend, signed in to the app as its log-in does it (the userToken cookie kept). */
final class MarketUser {

    private MarketUser() {
    }

    static State.User signIn() {
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        return LogIn.as(String.format("1370000%04d", Backend.start().state().users.all().size()));
    }
}
