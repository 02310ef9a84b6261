// Stand-in for EasyHttp's desugared default methods of IRequestServer (obfuscated holder i.e_2):
// c = default timeout in ms, b = default cache mode.
package i;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.CacheMode;

public final class e_2 {
    private e_2() {
    }

    public static long c(IRequestServer server) {
        return 10_000;
    }

    public static CacheMode b(IRequestServer server) {
        return CacheMode.DEFAULT;
    }
}
