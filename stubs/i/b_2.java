// Stand-in for EasyHttp's desugared default method of IRequestServer (obfuscated holder i.b_2): a = the
// OkHttpClient requests go through, one shared client with the server's timeout.
package i;

import com.hjq.http.config.IRequestServer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class b_2 {
    private static final OkHttpClient BASE = new OkHttpClient();

    private b_2() {
    }

    public static OkHttpClient a(IRequestServer server) {
        long timeout = server.a();
        return BASE.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }
}
