// Stand-in for an obfuscated Huawei HMS helper (com.huawei.hms.activity.a_2): a(params, mode) sets the window's
// display-cutout mode (1 = draw into the short-edge cutouts), which needs API 28.
package com.huawei.hms.activity;

import android.os.Build;
import android.view.WindowManager;

public final class a_2 {
    private a_2() {
    }

    public static void a(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
