package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanvano.supertoolkit.imagetools.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存与压缩，文件写在应用缓存目录的 images 下
 */
public final class ImageUtil {

    private static final int JPEG_QUALITY = 90;
    private static final int COMPRESS_MAX_SIZE = 1080;
    private static final int COMPRESS_QUALITY = 80;

    private ImageUtil() {
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return BitmapUtil.bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG, JPEG_QUALITY);
    }

    /**
     * 存为 JPEG，返回文件绝对路径；bitmap 为 null 或写入失败时返回 null
     */
    public static String saveBitmapAsJpeg(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File file = writeJpeg(context, bitmap, JPEG_QUALITY);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 把图片文件转正、缩到长边 1080 后另存为 JPEG；读取或写入失败时返回 null
     */
    public static File compressImageToFile(Context context, String path) {
        if (context == null) {
            return null;
        }
        Bitmap bitmap = BitmapUtil.decodeFileWithRotation(path, COMPRESS_MAX_SIZE);
        return bitmap == null ? null : writeJpeg(context, bitmap, COMPRESS_QUALITY);
    }

    private static File writeJpeg(Context context, Bitmap bitmap, int quality) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + bitmap.hashCode() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
