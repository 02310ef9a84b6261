/*
 * Converts strings to and from Base64-encoded GZIP data. compressToBase64 gzips the string's bytes
 * and Base64-encodes them, and decompressFromBase64 reverses that and decodes the result as UTF-8.
 * Both methods are static and keep no state between calls.
 */
package com.lanvano.supertoolkit.customtools;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * zip相关工具
 *
 */
public class ZipUtils {
    public static String decompressFromBase64(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The decode runs outside the try block, so malformed Base64 throws
        // IllegalArgumentException to the caller instead of returning null.
        byte[] compressed = Base64.decode(base64Data, Base64.DEFAULT);
        GZIPInputStream gis = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(compressed);
            gis = new GZIPInputStream(bais);
            // Reads decompressed bytes in 1024-byte chunks and appends each chunk to baos until
            // read returns -1 at end of stream.
            byte[] tmpBuff = new byte[1024];
            int len;
            while ((len = gis.read(tmpBuff)) != -1) {
                baos.write(tmpBuff, 0, len);
            }
            return new String(baos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // Corrupt or non-GZIP data ends up here, and the method falls through to return null.
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try block, so a failure closing one does not skip
            // closing the others.
            if (gis != null) {
                try {
                    gis.close();
                } catch (IOException e) {
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                }
            }
            try {
                baos.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static String compressToBase64(String str) {
        // Null and empty input are returned unchanged, so compressing "" gives "" rather than an
        // encoded empty GZIP stream.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the GZIP stream writes its trailer into out. The bytes read from out
                // below are only complete after this close.
                if (gzip != null) {
                    gzip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the write failed, whatever bytes had already reached out are still encoded and
        // returned.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
