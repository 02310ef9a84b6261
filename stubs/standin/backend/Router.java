// Stand-in backend for the app: the route table the areas fill. A route answers GET and POST alike
// (how the app sends a call depends on its interface declaration); a login-only route answers
// SECURE_API_UNAUTHORIZED_USER when the request has no live userToken session.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Router {

    public enum Access { PUBLIC, LOGIN }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    private final State state;
    private final Map<String, Route> exact = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentHashMap<>();

    Router(State state) {
        this.state = state;
    }

    /** Serves the path (no leading slash, e.g. "api/loan/openApp"). */
    public void route(String path, Access access, Handler handler) {
        if (exact.putIfAbsent(path, new Route(access, handler)) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    /** Serves every path under the prefix (e.g. "api/loan/getCaptchaImage/"). */
    public void prefix(String prefix, Access access, Handler handler) {
        if (prefixes.putIfAbsent(prefix, new Route(access, handler)) != null) {
            throw new IllegalStateException("prefix registered twice: " + prefix);
        }
    }

    void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            Route route = find(path);
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (route == null) {
                reply = Reply.fail(Codes.NOT_FOUND, "接口不存在: " + path).http(404);
            } else {
                Call call = new Call(state, exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders(), body);
                if (route.access == Access.LOGIN && call.user() == null) {
                    reply = Reply.fail(Codes.SECURE_API_UNAUTHORIZED_USER, "登录状态已失效，请重新登录");
                } else {
                    reply = route.handler.handle(call);
                }
            }
        } catch (Call.BadRequest e) {
            reply = Reply.fail(Codes.INVALID_PARAMETER, e.getMessage());
        } catch (Exception e) {
            reply = Reply.fail(Codes.SERVER_ERROR, "服务器繁忙，请稍后再试").http(500);
            e.printStackTrace();
        }
        byte[] bytes = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        for (String cookie : reply.setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(reply.httpStatus, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route find(String path) {
        Route route = exact.get(path);
        if (route != null) {
            return route;
        }
        String best = null;
        for (String prefix : prefixes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixes.get(best);
    }
}
