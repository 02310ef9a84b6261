// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): name digests and the
// encryption of a file into the store (AES, key as FileLoader keeps it: Base64 of CryptoUtils2.encryptKey).
package com.rensavex.utils;

import android.util.Base64;

import com.rensavex.Constants;

import java.io.File;

public class FileCryptoUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String md5(String text) {
        return CryptoUtils2.hex(CryptoUtils2.digestBytes("MD5", text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /**
     * Returns 0, or ERROR_CRYPTO_ENCRYPT when the file can't be encrypted into dest.
     */
    public static int encryptFile(File src, File dest, String base64Key) {
        boolean ok = CipherUtils.cryptFile(1, src, dest, Base64.decode(base64Key, Base64.DEFAULT));
        return ok ? 0 : Constants.ERROR_CRYPTO_ENCRYPT;
    }
}
