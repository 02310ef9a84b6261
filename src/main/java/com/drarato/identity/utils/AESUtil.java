/*
 * Turns strings into AES-CBC ciphertext with PKCS5 padding, carried as Base64 text without line
 * breaks, and back again. Every cipher call builds both the key and the IV from the bytes of one
 * key string, so that string must encode to exactly 16 bytes. encryption trims a longer key to 16
 * characters and calls Encrypt; Decrypt or decrypt with the same 16-character key reverses it. On
 * failure, Decrypt and decrypt return null and encryption returns "".
 */
package com.drarato.identity.utils;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final String KEY_ALGORITHM = "AES";
    private final static String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    @SuppressLint("NewApi")
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    private static final String TAG = "AESUtil";
    /**
     * Number of key characters kept by encryption; 16 ASCII characters give the 16-byte IV that
     * CBC needs, and an AES-128 key.
     */
    private static final int strLength = 16;

    public static String Decrypt(String sSrc, String sKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // The IV reuses the key bytes, so a key that is not exactly 16 bytes makes init throw to
        // the caller before any decoding.
        IvParameterSpec iv = new IvParameterSpec(sKey.getBytes("UTF-8"));
        SecretKeySpec keyspec = new SecretKeySpec(sKey.getBytes(), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
        cipher.init(Cipher.DECRYPT_MODE, keyspec, iv);
        byte[] encrypted1 = base64Decode(sSrc);
        // Only errors from doFinal, such as a wrong key or truncated ciphertext, are caught here;
        // they are printed and give null.
        try {
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, "utf-8");
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    public static String Encrypt(String sSrc, String sKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec iv = new IvParameterSpec(sKey.getBytes("UTF-8"));
        SecretKeySpec keyspec = new SecretKeySpec(sKey.getBytes(), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, iv);

        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        return base64Encode(encrypted);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Takes the key first, unlike Decrypt, and catches every failure, including bad Base64 and key
     * lengths, logging it and returning null.
     */
    public static String decrypt(String key, String data) {
        try {
            byte[] base64Message = base64Decode(data);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(key.getBytes(CHARSET_UTF8)));
            byte[] bytes = cipher.doFinal(base64Message);
            return new String(bytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
        }
        return null;
    }

    public static String encryption(String key, String data) {
        // A null key, a key under 16 characters, or null or empty data gives "" without
        // encrypting.
        if (key == null || key.length() < strLength || data == null || data.isEmpty()) {
            return "";
        }
        // Keeps the last 16 characters; a 20-character key keeps characters 4 to 19.
        key = key.substring(key.length() - strLength, key.length());
        try {
            return AESUtil.Encrypt(data, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Prints the stack trace and also logs it at error level, prefixed with the method name.
     */
    private static void handleException(String methodName, Exception e) {
        e.printStackTrace();
        Log.e(TAG, methodName + "---->" + e);
    }
}
