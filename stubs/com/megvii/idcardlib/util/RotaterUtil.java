// Stand-in for the frame rotation of Megvii's card-detection pages (com.megvii.idcardlib.util, vendor code not in
// the tree): turns an NV21 camera frame clockwise by 90, 180 or 270 degrees (other angles leave it as it is).
package com.megvii.idcardlib.util;

public final class RotaterUtil {
    private RotaterUtil() {
    }

    public static byte[] rotate(byte[] nv21, int width, int height, int angle) {
        switch (angle) {
            case 90:
                return rotate90(nv21, width, height);
            case 180:
                return rotate180(nv21, width, height);
            case 270:
                return rotate180(rotate90(nv21, width, height), height, width);
            default:
                return nv21;
        }
    }

    private static byte[] rotate90(byte[] src, int width, int height) {
        byte[] dst = new byte[src.length];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                dst[i++] = src[y * width + x];
            }
        }
        int uv = width * height;
        i = uv;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                dst[i++] = src[uv + y * width + x];
                dst[i++] = src[uv + y * width + x + 1];
            }
        }
        return dst;
    }

    private static byte[] rotate180(byte[] src, int width, int height) {
        byte[] dst = new byte[src.length];
        int ySize = width * height;
        for (int i = 0; i < ySize; i++) {
            dst[i] = src[ySize - 1 - i];
        }
        for (int i = ySize; i + 1 < src.length; i += 2) {
            int j = src.length - 2 - (i - ySize);
            dst[i] = src[j];
            dst[i + 1] = src[j + 1];
        }
        return dst;
    }
}
