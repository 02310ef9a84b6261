package start;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.robolectric.RuntimeEnvironment;

import com.lanvano.banana.network.BananaCookieJar;

import standin.backend.BankCardBook;
import standin.backend.State;

/**
 * A user of the stand-in backend, signed in to the app as a log-in response does it: the server
 * opens a session and the app's cookie jar keeps its userToken cookie.
 */
public final class Borrower {

    private Borrower() {
    }

    /** Registers the mobile number on the server and signs the app in as that user. */
    public static State.User signIn(String mobileNumber) {
        State state = Backend.start().state();
        State.User user = state.users.register(mobileNumber);
        HttpUrl server = HttpUrl.get(System.getProperty("banana.server"));
        Cookie cookie = new Cookie.Builder().name("userToken").value(state.sessions.open(user).token)
                .domain(server.host()).path("/").build();
        BananaCookieJar.getInstance(RuntimeEnvironment.getApplication())
                .saveFromResponse(server, Collections.singletonList(cookie));
        return user;
    }

    /** Binds a debit card of the bank to the user, as the card-binding page does. */
    public static BankCardBook.Card card(State.User user, String bankCode, String cardNumber) {
        return BankCardBook.of(user).bind(cardNumber, bankCode, user.mobileNumber);
    }
}
