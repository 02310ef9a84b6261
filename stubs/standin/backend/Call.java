// Stand-in backend for the app: one incoming request, read the way the app sends them. Parameters
// may come in the query string, a form body or a JSON body (an empty POST arrives as "{}"), files in
// a multipart body; the body is parsed by what it holds, since every request carries
// "Content-Type: application/json" whether it has a body or not.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Call {

    /** A file (or field) of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Path without the leading slash, e.g. "api/loan/openApp". */
    public final String path;
    public final State state;
    /** The live session of the userToken cookie, or null. */
    public final State.Session session;

    private final Map<String, List<String>> headers;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, String> cookies = new LinkedHashMap<>();
    private final Map<String, Part> parts = new LinkedHashMap<>();
    private final byte[] body;
    private JsonElement json;

    Call(State state, String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        readCookies();
        addPairs(rawQuery);
        readBody(body);
        this.session = state.sessions.find(cookie("userToken"));
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** The first value of a parameter from the query, form or JSON body, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a parameter (repeated query/form fields, or the items of a JSON array). */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    /** The JSON body, or null when the request had none. */
    public JsonElement json() {
        return json;
    }

    /**
     * A parameter as JSON: the member of the JSON body, or a query/form value holding JSON text
     * (the app sends several JSON values as strings). Null when absent or not JSON.
     */
    public JsonElement jsonParam(String name) {
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
                return e;
            }
        }
        String text = param(name);
        if (text == null) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public Part part(String name) {
        return parts.get(name);
    }

    /** The request body as sent (an uploaded file's bytes). */
    public byte[] rawBody() {
        return body;
    }

    /** The logged-in user, or null (the router answers login-only routes before this is null). */
    public State.User user() {
        return session == null ? null : state.users.byId(session.userId);
    }

    /** The device the request comes from (header YQG-PLATFORM-DEVICE-TOKEN or parameter deviceToken). */
    public String deviceToken() {
        String token = header("YQG-PLATFORM-DEVICE-TOKEN");
        return token != null && !token.isEmpty() ? token : param("deviceToken");
    }

    private void readCookies() {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() == null || !e.getKey().equalsIgnoreCase("Cookie")) {
                continue;
            }
            for (String line : e.getValue()) {
                for (String pair : line.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void addPairs(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void readBody(byte[] body) {
        if (body.length == 0) {
            return;
        }
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            readMultipart(body, header("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("image/") || type.startsWith("application/octet-stream")) {
            return;
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                json = JsonParser.parseString(text);
            } catch (JsonParseException e) {
                throw new BadRequest("请求体不是合法的 JSON");
            }
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive()) {
                        add(e.getKey(), v.getAsString());
                    } else if (v.isJsonArray()) {
                        for (JsonElement item : v.getAsJsonArray()) {
                            add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                        }
                    } else if (v.isJsonObject()) {
                        add(e.getKey(), v.toString());
                    }
                }
            }
        }
    }

    private void readMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new BadRequest("multipart 请求缺少 boundary");
        }
        // ISO-8859-1 maps each byte to one char, so indexes in the text are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                throw new BadRequest("multipart 请求格式错误");
            }
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : text.substring(start, headersEnd).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            byte[] bytes = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, bytes, 0, bytes.length);
            if (name != null) {
                if (fileName == null) {
                    add(name, new String(bytes, StandardCharsets.UTF_8));
                } else {
                    parts.put(name, new Part(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), partType, bytes));
                }
            }
            at = next + 2;
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    /** Thrown for a request the server cannot read; answered as INVALID_PARAMETER. */
    public static final class BadRequest extends RuntimeException {
        public BadRequest(String detail) {
            super(detail);
        }
    }
}
