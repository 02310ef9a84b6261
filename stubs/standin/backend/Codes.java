// Stand-in backend for the app (the real server is not part of this project): the status codes it
// puts in the envelope. The app reads them through com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
// the server keeps its own copy so that it does not depend on app classes.
package standin.backend;

public final class Codes {
    public static final int COMMON_SUCCESS = 0;
    /** A login-only API called without a live userToken session. */
    public static final int SECURE_API_UNAUTHORIZED_USER = 10001;
    /** The short-lived change-mobile credential is missing or expired. */
    public static final int SECURE_API_UNAUTHORIZED_USER_CONTACT = 10002;
    public static final int NEED_CHECK_CAPTCHA = 20001;
    public static final int INVALID_CAPTCHA = 20002;
    public static final int NEED_CHECK_JIYAN = 20003;
    public static final int MOBILE_ALREADY_EXIST = 20004;
    public static final int MOBILE_ALREADY_REGISTER_IN_YQD = 20005;
    /** Input the server cannot accept; the app shows the detail text. */
    public static final int INVALID_PARAMETER = 40000;
    /** No route for the path (sent with HTTP 404). */
    public static final int NOT_FOUND = 40400;
    /** The handler failed (sent with HTTP 500). */
    public static final int SERVER_ERROR = 50000;

    private Codes() {
    }
}
