package standin.backend;

import java.security.GeneralSecurityException;

/** What the log-in tests set up or read on the stand-in backend: a user with a password, a captcha's answer. */
public final class Accounts {

    private Accounts() {
    }

    /** Registers the number (if new) and sets its log-in password. */
    public static State.User withPassword(State state, String mobile, String password) throws GeneralSecurityException {
        State.User user = state.users.register(mobile);
        UserEndpoints.setPassword(UserEndpoints.account(user), password);
        return user;
    }

    public static boolean passwordIs(State state, String mobile, String password) throws GeneralSecurityException {
        return UserEndpoints.matches(UserEndpoints.account(state.users.byMobile(mobile)), password);
    }

    /** The digits the captcha image of this key shows. */
    public static String captchaAnswer(State state, String key) {
        return state.area(UserEndpoints.Verification.class, UserEndpoints.Verification::new).captchas.get(key).answer;
    }
}
