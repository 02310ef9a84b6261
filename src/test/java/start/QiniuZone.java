package start;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.Zone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Qiniu's cloud in the tests is the stand-in backend: the Qiniu client asks its zone where to
 * upload (a look-up at Qiniu's own servers on a device), and this shadow answers with the
 * stand-in's form-upload address. Use with @Config(shadows = QiniuZone.class).
 */
@Implements(AutoZone.class)
public class QiniuZone {

    @Implementation
    protected String upHost(String token, boolean useHttps, String frozenDomain) {
        return System.getProperty("banana.server").replaceAll("/+$", "") + "/qiniu/upload";
    }

    @Implementation
    protected void preQuery(String token, Zone.QueryHandler handler) {
        handler.onSuccess();
    }

    @Implementation
    protected boolean preQuery(String token) {
        return true;
    }
}
