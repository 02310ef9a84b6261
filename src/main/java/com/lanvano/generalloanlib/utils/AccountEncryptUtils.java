/*
 * Hashes an account string with MD5 after removing its spaces and, where eleven digits run
 * together, joining the 3-4-4 digit groups with fixed separator text. A null account, or one
 * shorter than eleven characters with its spaces still counted, gives null.
 */
package com.lanvano.generalloanlib.utils;

import androidx.annotation.NonNull;

import com.lanvano.supertoolkit.customtools.MD5Util;

public class AccountEncryptUtils {

    private static final int MIN_ACCOUNT_LENGTH = 11;

    private static String buildDigest(@NonNull String account) {
        String formatted = account.replaceAll(" ", "")
                .replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1-acmecorp-$2-android-$3");
        return MD5Util.md5(formatted);
    }

    public static String encrypt(String account) {
        if (account != null && account.length() >= MIN_ACCOUNT_LENGTH) {
            return buildDigest(account);
        }

        return null;
    }
}
