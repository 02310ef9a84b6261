/*
 * Checks the app's installed signing certificates against an expected fingerprint. verifySignature
 * hashes each certificate with SHA1, Base64-encodes the digest and requires two fixed fragments in
 * it. The first certificate that fails sends an analytics event and a crash report with device
 * identifiers, and the method returns true, meaning the signature is wrong. Package lookup or
 * hashing failures are only logged and leave the result false.
 */
package com.lanvano.banana.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.customtools.SecurityUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class SignatureUtils {

    /**
     * @return true 表示签名异常
     */
    public static boolean verifySignature(Context context) {
        // Stays false unless a certificate fails, so a caught exception also yields false.
        boolean signatureIllegal = false;
        try {
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            for (Signature sign : packageInfo.signatures) {

                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.update(sign.toByteArray());
                // Base64.DEFAULT adds line wrapping and a trailing newline; the substring checks
                // below ignore that.
                String signature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
                // Both fixed fragments must appear somewhere in the encoded digest; missing either
                // one counts as a mismatch.
                if (!(signature.contains("dvI5QJa")
                        && signature.contains("8dcS0"))) {
                    signatureIllegal = true;
                    ThirdPartEventUtils.logUmengEvent(context, "signature_error");
                    AlmerixCrashReportUtils.reportException(
                            new IllegalArgumentException("签名异常，" + "deviceId: " + SecurityUtils.getDeviceName(context) + "IMEI：" + SecurityUtils.getDeviceId(context) + "signature：" + signature)
                    );
                    // Stops at the first mismatch, so one call sends at most one event and one
                    // report.
                    break;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // Logged at debug level with the stack trace; the method still returns false.
            Logger.getInstance()
                    .d(NoSuchAlgorithmException.class.getSimpleName() + "." + Arrays.toString(e.getStackTrace()));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance()
                    .d(PackageManager.NameNotFoundException.class.getSimpleName() + "." + Arrays.toString(e.getStackTrace()));
        }
        return signatureIllegal;
    }
}
