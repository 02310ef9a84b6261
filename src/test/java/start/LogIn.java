package start;

import android.app.Application;

import com.lanvano.banana.models.UserSession;
import com.lanvano.banana.network.BananaCookieJar;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.robolectric.RuntimeEnvironment;

import standin.backend.State;

/** Logs the app in as a user of the stand-in backend, as a log-in response does: the session's userToken cookie. */
public final class LogIn {

    private LogIn() {
    }

    public static State.User as(String mobileNumber) {
        State state = Backend.start().state();
        State.User user = state.users.register(mobileNumber);
        HttpUrl server = HttpUrl.get(System.getProperty("banana.server"));
        Application app = RuntimeEnvironment.getApplication();
        BananaCookieJar.getInstance(app).saveFromResponse(server, Collections.singletonList(
                Cookie.parse(server, "userToken=" + state.sessions.open(user).token + "; Path=/")));
        return user;
    }

    /** Logs the app out again (the session outlives the test's application otherwise). */
    public static void out() {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clear();
    }
}
