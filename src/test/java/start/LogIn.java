package start;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvano.banana.R;

import java.security.GeneralSecurityException;

import standin.backend.Accounts;
import standin.backend.State;

/** Logs a user in through the app's password log-in page (C2), for the tests of the pages behind log-in. */
public final class LogIn {

    private LogIn() {
    }

    public static State state() {
        return Backend.start().state();
    }

    /** Gives the number a password on the backend, logs in with it and returns the page (finished on success). */
    public static Activity withPassword(String mobile, String password) throws GeneralSecurityException {
        Accounts.withPassword(state(), mobile, password);
        Activity page = AppHarness.route("/user/passwordLogin");
        ((TextView) page.findViewById(R.id.et_phone_number)).setText(mobile);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        page.findViewById(R.id.btn_login).performClick();
        AppHarness.settle();
        return page;
    }
}
