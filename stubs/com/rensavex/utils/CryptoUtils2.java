// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): key derivation, file hashes
// and the small file helpers of the encrypted file store.
package com.rensavex.utils;

import com.rensavex.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils2 {

    /**
     * A 128-bit AES key from the key material (its SHA-256, first 16 bytes).
     */
    public static byte[] encryptKey(byte[] material) {
        byte[] key = new byte[16];
        System.arraycopy(digestBytes("SHA-256", material), 0, key, 0, key.length);
        return key;
    }

    public static void writeFile(File file, String text, boolean append) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            w.write(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns 0, or ERROR_FILE_IO.
     */
    public static int copyFile(File in, File out) {
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
            return 0;
        } catch (IOException e) {
            return Constants.ERROR_FILE_IO;
        }
    }

    /**
     * Hex SHA-256 of the file's content; "" when it can't be read.
     */
    public static String hashFile(File file) {
        try (InputStream is = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) > 0; ) {
                md.update(buffer, 0, n);
            }
            return hex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The file name's extension, lower case ("" when it has none).
     */
    public static String getKind(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Hex MD5 of the text.
     */
    public static String digest(String text) {
        return FileCryptoUtils.md5(text);
    }

    static byte[] digestBytes(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
