// Stand-in for the renlarel SDK's native image crop/encode helpers (com.renlarel.sdk.util, not served): a plain
// stand-in; without the native encoder there is no image (null).
package com.renlarel.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renlarel.sdk.jni.PayloadCipher;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static byte[] cropRgb(Context context, PayloadCipher cipher, byte[] data, int width, int height, Rect rect) {
        return null;
    }

    public static byte[] cropBgr(Context context, PayloadCipher cipher, byte[] data, int width, int height, Rect rect) {
        return null;
    }

    public static byte[] cropRgba(Context context, PayloadCipher cipher, byte[] data, int width, int height, Rect rect) {
        return null;
    }

    public static byte[] cropBytes(Context context, PayloadCipher cipher, byte[] data, int width, int height, Rect rect,
                                   int format) {
        return null;
    }

    public static byte[] cropBitmap(Context context, PayloadCipher cipher, Bitmap bitmap, Rect rect) {
        return null;
    }

    public static byte[] encodeBitmap(Context context, PayloadCipher cipher, Bitmap bitmap) {
        return null;
    }
}
