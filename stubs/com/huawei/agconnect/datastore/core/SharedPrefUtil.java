// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect): AGC's preference store. Plain stand-in.
package com.huawei.agconnect.datastore.core;

import android.content.Context;

public final class SharedPrefUtil {
    private SharedPrefUtil() {
    }

    public static void init(Context context) {
    }
}
