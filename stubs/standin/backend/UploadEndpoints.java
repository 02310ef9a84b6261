// Stand-in backend for the app: file upload credentials and the object store the photos go to. The
// generic token answers the ALIYUN provider with this server as the OSS endpoint, so the app's OSS
// client puts its objects here (path style, /BUCKET/key, as it does for an IP endpoint) with the
// short-lived security token issued here; the store keeps them so that the areas can check a photo
// the app names was really received. Qiniu tokens have Qiniu's form (access key, signature, encoded
// put policy naming the bucket and deadline); this server also takes Qiniu's form upload
// (qiniu/upload: token, key, file, crc32) into the same store, for a Qiniu client pointed here.
package standin.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class UploadEndpoints implements Area {

    static final String BUCKET = "zebra-app";
    static final String BUSINESS = "ZEBRA-APP";
    /** Lifetime of an upload credential. */
    static final long TOKEN_TTL_MS = 30 * 60 * 1000L;
    static final int MAX_OBJECT_BYTES = 20 * 1024 * 1024;

    /** Objects received, by key, and the credentials handed out. */
    public static final class Store {
        private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
        private final Map<String, Long> securityTokens = new ConcurrentHashMap<>();
        final Map<String, Long> qiniuTokens = new ConcurrentHashMap<>();
        /** Failures the app reported (fileUploadFailed): provider and message. */
        public final Map<Long, String> failures = new ConcurrentHashMap<>();

        public boolean has(String key) {
            return key != null && !key.isEmpty() && objects.containsKey(key);
        }

        public byte[] get(String key) {
            return key == null ? null : objects.get(key);
        }
    }

    public static Store store(State state) {
        return state.area(Store.class, Store::new);
    }

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/getFileUploadToken", LOGIN, call -> ossToken(call));
        router.route("api/loan/getFileUploadTokenWithoutLogin", PUBLIC, call -> ossToken(call));
        router.route("api/loan/getFileUploadTokenForUpdateContactMobile", PUBLIC, call -> ossToken(call));
        router.route("api/loan/getQiniuUploadToken", LOGIN, call -> qiniuToken(call));
        router.route("api/loan/getQiniuUploadTokenWithoutLogin", PUBLIC, call -> qiniuToken(call));
        router.route("api/loan/getQiniuUploadTokenForUpdateContactMobile", PUBLIC, call -> qiniuToken(call));
        router.route("api/loan/fileUploadFailed", PUBLIC, call -> {
            store(call.state).failures.put(System.nanoTime(), call.param("provider") + ": " + call.param("message"));
            return Reply.ok();
        });
        router.prefix(BUCKET + "/", PUBLIC, call -> putObject(call));
        router.route("qiniu/upload", PUBLIC, call -> qiniuUpload(call));
    }

    private static Reply ossToken(Call call) {
        if (!BUSINESS.equals(call.param("business"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "未知业务");
        }
        String securityToken = "sts_" + AuthEndpoints.hex(16);
        store(call.state).securityTokens.put(securityToken, System.currentTimeMillis() + TOKEN_TTL_MS);
        String endpoint = call.state.baseUrl.endsWith("/")
                ? call.state.baseUrl.substring(0, call.state.baseUrl.length() - 1) : call.state.baseUrl;
        return Reply.ok(Json.obj("provider", "ALIYUN", "tokenInfo", Json.obj(
                "bucket", BUCKET,
                "endpoint", endpoint,
                "accessKeyId", "STS." + AuthEndpoints.hex(8),
                "accessKeySecret", AuthEndpoints.hex(16),
                "securityToken", securityToken)));
    }

    static Reply qiniuToken(Call call) {
        long deadline = System.currentTimeMillis() + TOKEN_TTL_MS;
        String policy = Json.obj("scope", BUCKET, "deadline", deadline / 1000).toString();
        String token = "AK" + AuthEndpoints.hex(8) + ":" + AuthEndpoints.hex(14) + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        store(call.state).qiniuTokens.put(token, deadline);
        return Reply.ok(Json.obj("uploadToken", token));
    }

    /** Qiniu's form upload: a live token, a key, the file and its CRC32; answers as Qiniu does. */
    private static Reply qiniuUpload(Call call) {
        Store store = store(call.state);
        Long expiresAt = store.qiniuTokens.get(String.valueOf(call.param("token")));
        if (expiresAt == null || expiresAt < System.currentTimeMillis()) {
            return qiniuReply(401, Json.obj("error", "bad token"));
        }
        Call.Part file = call.part("file");
        String key = call.param("key");
        if (file == null || file.bytes.length == 0 || file.bytes.length > MAX_OBJECT_BYTES || key == null || key.isEmpty()) {
            return qiniuReply(400, Json.obj("error", "invalid file"));
        }
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(file.bytes);
        if (call.param("crc32") != null && !call.param("crc32").equals(String.valueOf(crc.getValue()))) {
            return qiniuReply(406, Json.obj("error", "crc32 not match"));
        }
        store.objects.put(key, file.bytes);
        return qiniuReply(200, Json.obj("key", key, "hash", Long.toHexString(crc.getValue())));
    }

    private static Reply qiniuReply(int status, com.google.gson.JsonObject body) {
        return Reply.raw("application/json", body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)).http(status);
    }

    /** PUT /BUCKET/key with a live security token stores the body under key. */
    private static Reply putObject(Call call) {
        Store store = store(call.state);
        String key = java.net.URLDecoder.decode(call.path.substring(BUCKET.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
        if (!"PUT".equals(call.method)) {
            return Reply.fail(Codes.NOT_FOUND, "只支持上传").http(405);
        }
        Long expiresAt = store.securityTokens.get(String.valueOf(call.header("x-oss-security-token")));
        if (expiresAt == null || expiresAt < System.currentTimeMillis()) {
            return Reply.fail(Codes.SECURE_API_UNAUTHORIZED_USER, "上传凭证无效").http(403);
        }
        byte[] body = call.rawBody();
        if (key.isEmpty() || body.length == 0 || body.length > MAX_OBJECT_BYTES) {
            return Reply.fail(Codes.INVALID_PARAMETER, "文件无效").http(400);
        }
        store.objects.put(key, body);
        return Reply.ok();
    }
}
