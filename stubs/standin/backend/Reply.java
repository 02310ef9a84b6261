// Stand-in backend for the app: an answer in the app's envelope,
// {"status":{"code":..,"detail":..,"displayType":..,"serverResponseTime":..},"body":..}, sent with
// HTTP 200 also for business errors (a non-2xx answer reaches the app as a network error).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Reply {

    int httpStatus = 200;
    final List<String> setCookies = new ArrayList<>();
    private final int code;
    private final String detail;
    private final JsonElement body;
    private final JsonObject topLevel = new JsonObject();
    private String displayType = "TOAST";
    private String url;
    private String rawType;
    private byte[] raw;

    private Reply(int code, String detail, JsonElement body) {
        this.code = code;
        this.detail = detail;
        this.body = body;
    }

    /** Success with the given body (null: no body). */
    public static Reply ok(Object body) {
        return new Reply(Codes.COMMON_SUCCESS, "", body == null ? null : Json.of(body));
    }

    public static Reply ok() {
        return ok(null);
    }

    /** A business error: HTTP 200, the code and the text the app shows. */
    public static Reply fail(int code, String detail) {
        return new Reply(code, detail, null);
    }

    /** Bytes that are not an envelope (an image). */
    public static Reply raw(String contentType, byte[] bytes) {
        Reply r = new Reply(Codes.COMMON_SUCCESS, "", null);
        r.rawType = contentType;
        r.raw = bytes;
        return r;
    }

    /** A field next to status and body (some models, e.g. the user answer, keep their fields there). */
    public Reply field(String name, Object value) {
        topLevel.add(name, Json.of(value));
        return this;
    }

    /** How the app shows detail: TOAST, DIALOG or LINK_DIALOG (with url). */
    public Reply displayType(String displayType, String url) {
        this.displayType = displayType;
        this.url = url;
        return this;
    }

    /** Hands the session to the app: the userToken cookie, kept for the session's lifetime. */
    public Reply startSession(State.Session session) {
        setCookies.add("userToken=" + session.token + "; Path=/; Max-Age=" + State.Sessions.MAX_AGE_SECONDS);
        return this;
    }

    /** Clears the userToken cookie on the app side. */
    public Reply endSession() {
        setCookies.add("userToken=; Path=/; Max-Age=0");
        return this;
    }

    Reply http(int status) {
        this.httpStatus = status;
        return this;
    }

    String contentType() {
        return raw != null ? rawType : "application/json; charset=UTF-8";
    }

    byte[] bytes() {
        if (raw != null) {
            return raw;
        }
        JsonObject envelope = new JsonObject();
        envelope.add("status", Json.obj(
                "code", code,
                "detail", detail,
                "displayType", displayType,
                "serverResponseTime", System.currentTimeMillis(),
                "url", url));
        if (body != null) {
            envelope.add("body", body);
        }
        for (String name : topLevel.keySet()) {
            envelope.add(name, topLevel.get(name));
        }
        return envelope.toString().getBytes(StandardCharsets.UTF_8);
    }
}
