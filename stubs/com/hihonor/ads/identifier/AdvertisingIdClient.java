// Stand-in for the Honor ads identifier service (com.hihonor.ads.identifier, a device service, not served): there
// is no Honor identifier service here, so the query fails as it does on a device without one.
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service is not available");
    }

    public static final class Info {
        public String id;
        public boolean isLimit;
    }
}
