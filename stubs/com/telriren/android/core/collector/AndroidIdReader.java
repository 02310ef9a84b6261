// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a device identifier;
// the stand-in reads none ("").
package com.telriren.android.core.collector;

import android.content.Context;

public final class AndroidIdReader {
    private AndroidIdReader() {
    }

    public static String read(Context context) {
        return "";
    }
}
