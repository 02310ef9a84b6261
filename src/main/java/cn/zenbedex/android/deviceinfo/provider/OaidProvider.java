/*
 * Reads device identifiers from an external service through one static binder proxy shared by
 * every instance. createIntent supplies the component and action for the connection, and
 * onServiceConnected stores the proxy and registers this provider. getOaid, getVaid and getAaid
 * each pass a decoded key name to queryIdentifier. That method returns null until a proxy is
 * stored, and otherwise calls fetchIdentifier with the caller's package name and a hex digest of
 * its first signing certificate, both cached in static fields. Every literal string goes through
 * decode before use.
 */
package cn.zenbedex.android.deviceinfo.provider;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.util.CryptoUtil;
import cn.zenbedex.android.deviceinfo.provider.BaseProvider;
import cn.zenbedex.android.deviceinfo.provider.ProviderConfig;

import java.security.MessageDigest;

/**
 * Oaid服务
 */
public class OaidProvider extends BaseProvider {

    /**
     * Static, so a connection made by one instance serves queries from all instances; null until
     * onServiceConnected runs.
     */
    private static ByteSource service;

    /**
     * Starts empty so the first fetchIdentifier call fills it from the context, and later calls
     * reuse it.
     */
    private static String packageName = "";

    /**
     * Lowercase hex digest of the first signing certificate; it stays null when the package
     * reports no signatures, and null is then sent to the service.
     */
    private static String signatureHash;

    public OaidProvider(Context context, ProviderConfig config) {
        super(context, config);
    }

    /**
     * 解密内置的appKey
     * @return appKey
     */
    private String readAppKey() {
        // The decoded literal is passed to CryptoUtil.decrypt; if decoding fails, it receives an
        // empty string instead.
        return CryptoUtil.decrypt(decode("2b174b461d160f024052191d0b100c0b4a4b150a15171708", 10));
    }

    @SuppressLint("PackageManagerGetSignatures")
    static String fetchIdentifier(Context context, String name) {
        try {
            if(TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            if (TextUtils.isEmpty(signatureHash)) {
                // Computed once per process. The whole body sits inside a catch-all, so a missing
                // package or an unknown digest algorithm yields null rather than an exception.
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;
                if(signatures != null && signatures.length > 0) {
                    String algorithm = decode("0a05176e", 30);
                    MessageDigest sha1 = MessageDigest.getInstance(algorithm);
                    byte[] sha1Value = sha1.digest(signatures[0].toByteArray());
                    StringBuilder sb = new StringBuilder();
                    for(byte b: sha1Value) {
                        // OR-ing 0x100 forces three hex digits so substring(1,3) keeps a leading
                        // zero: byte 0x0A becomes 0x10A, then "10a", then "0a".
                        sb.append(Integer.toHexString(b & 0xFF | 0x100).substring(1,3));
                    }
                    signatureHash = sb.toString();
                }
            }
            // If asInterface returned something other than a remote proxy, this cast throws, the
            // catch takes it and the result is null.
            String id = ((ByteSource.Stub.Proxy) service).getIdentifier(packageName, signatureHash, name);
            // An empty answer is reported as null, so callers see a single form for an absent
            // value.
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return id;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Turns pairs of lowercase hex digits into bytes ("a3" gives 10<<4 | 3 = 163) and XORs the
     * first byte with 89. Each later byte is XORed with the previous output byte and with a, and
     * the result is read as UTF-8. An odd trailing digit is ignored, and an empty input fails on
     * bytes[0] and returns "".
     */
    private static String decode(String str, int a){
        try {
            byte a1 = (byte) ( 0 ^ a);
            int len = str.length() / 2;
            String xString = "0123456789abcdef";
            char[] hex = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int p = i * 2;
                int h = xString.indexOf(hex[p]) << 4;
                int l = xString.indexOf(hex[p + 1]);
                bytes[i] = (byte) (h | l);
            }
            byte t1 = bytes[0];
            byte t2 = (byte) (t1 ^ 89);
            bytes[0] = t2;
            for (int i = 1; i < len; i++) {
                t2 = (byte) (t2 ^ bytes[i] ^ a1);
                bytes[i] = t2;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public String getOaid() {
        return queryIdentifier(context, decode("181e1607", 10));
    }

    @Override
    public boolean isSupported() {
        PackageManager pManager = context.getPackageManager();
        try {
            PackageInfo pInfo = pManager.getPackageInfo(decode("3a040a4b4e0514051d195649171d030f05", 8), 0);
            // getLongVersionCode exists only from API 28, so older releases read the int
            // versionCode field; a missing package throws NameNotFoundException and gives false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pInfo != null && pInfo.getLongVersionCode() >= 1;
            } else {
                return pInfo != null && pInfo.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public String getVaid() {
        return queryIdentifier(context, decode("1d6c6170", 125));
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(decode("3a2c2263662d3c2d35317e613f352b272d", 32),
                decode("3a5b5514115a4b5a4246091648425c505a1d307a565c4d4a58487d614053485d51", 87)));
        intent.setAction(decode("387e6b617a7d3c31707e3f3a716071696d223d6369777b71361d6369776d6a7167706a6b7863767a", 124));
        return intent;
    }

    @Override
    public String getAaid() {
        return queryIdentifier(context, decode("16484e5f", 82));
    }

    @Override
    @Nullable
    public String getAppKey() {
        return readAppKey();
    }

    /**
     * Checks the shared proxy first so that no package lookup or digest work happens before a
     * connection exists.
     */
    String queryIdentifier(Context context, String name) {
        if (service == null) {
            return null;
        }
        return fetchIdentifier(context, name);
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder service) {
        // Stored before registering, so a registered provider can already answer queries.
        OaidProvider.service = ByteSource.Stub.asInterface(service);
        providerRegistry.register(this);
    }

}
