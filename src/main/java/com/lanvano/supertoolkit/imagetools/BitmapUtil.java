package com.lanvano.supertoolkit.imagetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码、缩放与压缩。解码时先按 2 的幂采样，再缩放到长边不超过 maxSize；读取失败返回 null
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static Bitmap decodeSampledUri(int maxSize, Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, maxSize);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int degrees;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                degrees = in == null ? 0 : new ExifInterface(in).getRotationDegrees();
            }
            return rotate(scaleBitmap(bitmap, maxSize), degrees);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeSampledBitmap(String path, int maxSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        return scaleBitmap(BitmapFactory.decodeFile(path, options), maxSize);
    }

    /**
     * 同 decodeSampledBitmap，并按照片 EXIF 方向转正
     */
    public static Bitmap decodeFileWithRotation(String path, int maxSize) {
        Bitmap bitmap = decodeSampledBitmap(path, maxSize);
        if (bitmap == null) {
            return null;
        }
        try {
            return rotate(bitmap, new ExifInterface(path).getRotationDegrees());
        } catch (IOException e) {
            return bitmap;
        }
    }

    public static Bitmap getScaledBitmapFromBytes(int maxSize, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        return scaleBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), maxSize);
    }

    /**
     * 长边大于 maxSize 时等比缩小到 maxSize，否则原样返回
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= maxSize) {
            return bitmap;
        }
        float scale = maxSize / longSide;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(format, quality, out);
        }
        return out.toByteArray();
    }

    public static byte[] compressToPng(Bitmap bitmap) {
        return bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * 原图不超过 maxFileSize 字节时返回原始字节；否则解码到长边 maxImageSize，以 JPEG 逐步降低质量直到不超过
     * maxFileSize（质量降到 10 仍超过时返回该结果）。读取失败返回空数组
     */
    public static byte[] readCompressedBytes(Context context, Uri uri, int maxFileSize, int maxImageSize) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return new byte[0];
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                raw.write(buffer, 0, read);
            }
            if (raw.size() <= maxFileSize) {
                return raw.toByteArray();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new byte[0];
        }
        Bitmap bitmap = decodeSampledUri(maxImageSize, uri, context);
        byte[] bytes = new byte[0];
        for (int quality = 90; quality >= 10; quality -= 10) {
            bytes = bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG, quality);
            if (bytes.length <= maxFileSize) {
                break;
            }
        }
        return bytes;
    }

    private static int sampleSize(BitmapFactory.Options options, int maxSize) {
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (maxSize > 0 && longSide / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
