// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): encrypts (mode 1) or decrypts
// (mode 2) a whole file with AES/CBC; the random IV is written before the cipher text.
package com.rensavex.utils;

import com.rensavex.base.SsLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    public static boolean cryptFile(int mode, File in, File out, byte[] key) {
        try (InputStream is = new BufferedInputStream(new FileInputStream(in))) {
            byte[] iv = new byte[16];
            if (mode == Cipher.ENCRYPT_MODE) {
                new SecureRandom().nextBytes(iv);
            } else if (is.read(iv) != iv.length) {
                return false;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                if (mode == Cipher.ENCRYPT_MODE) {
                    os.write(iv);
                }
                CipherOutputStream cos = new CipherOutputStream(os, cipher);
                byte[] buffer = new byte[8192];
                for (int n; (n = is.read(buffer)) > 0; ) {
                    cos.write(buffer, 0, n);
                }
                cos.close();
            }
            return true;
        } catch (Exception e) {
            SsLog.warn("CipherUtils", "crypt " + in + " failed:" + e);
            out.delete();
            return false;
        }
    }
}
