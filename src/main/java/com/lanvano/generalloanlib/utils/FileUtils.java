/*
 * Reads a whole content Uri or File into a byte array by copying through a buffer into a
 * ByteArrayOutputStream. Both methods return null instead of throwing when the input is missing or
 * reading fails. Both close their streams in finally, on success and on failure.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * Returns null for a null uri, when the resolver gives no stream, or on any exception; an
     * empty source yields an empty array because the first read returns -1.
     */
    public static byte[] readUriBytes(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            outStream = new ByteArrayOutputStream();
            // available() may report 0, which would make read() loop forever on an empty buffer
            byte[] buffer = new byte[Math.max(inputStream.available(), 1024)];
            int len = 0;
            // Only len bytes are appended per read, so a short final read, say 300 of 1024, copies
            // no stale buffer bytes.
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            //这些尽快清理掉。不影响后续。
            outStream.close();
            inputStream.close();

            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // On success, these closes run a second time; Closeable.close is specified to have no
            // effect on an already closed stream.
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * There is no null check here: a null or absent file makes the FileInputStream constructor
     * throw, which the catch turns into a null return.
     */
    public static byte[] readFileBytes(File file) {
        ByteArrayOutputStream outStream = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }

            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
