// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the app's signing
// certificate digest; the stand-in reads none (null).
package com.telriren.android.core.collector;

import android.content.Context;

public final class SignatureReader {
    private static final SignatureReader INSTANCE = new SignatureReader();

    public static SignatureReader getInstance() {
        return INSTANCE;
    }

    public String read(Context context) {
        return null;
    }
}
