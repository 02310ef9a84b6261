package start;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvano.banana.R;
import com.lanvano.banana.models.UserSession;
import com.lanvano.banana.network.BananaCookieJar;

import java.security.GeneralSecurityException;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;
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

    /**
     * Gives the number a password on the backend and logs in with it through the app's password
     * log-in page; returns the page (finished on success).
     */
    public static Activity withPassword(String mobile, String password) throws GeneralSecurityException {
        Accounts.withPassword(Backend.start().state(), mobile, password);
        Activity page = AppHarness.route("/user/passwordLogin");
        ((TextView) page.findViewById(R.id.et_phone_number)).setText(mobile);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        page.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();
        return page;
    }
}
