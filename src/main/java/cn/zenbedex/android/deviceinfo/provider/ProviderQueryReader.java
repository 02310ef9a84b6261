/*
 * Reads device identifier values from content providers whose URIs, tags and column name are
 * stored as hex strings decoded by decodeString. Each public getter supplies a type tag and key.
 * queryValue maps the tag to a URI, queries the context's content resolver, and returns the first
 * row's value or null. isAvailable gates use by comparing a decrypted value with a decoded
 * constant, and prepare registers the reader with the shared config it was built with. Most
 * failures are swallowed and come back as null, false or an empty string.
 */
package cn.zenbedex.android.deviceinfo.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.util.CryptoUtil;
import cn.zenbedex.android.deviceinfo.provider.IdProviderBase;
import cn.zenbedex.android.deviceinfo.provider.ProviderConfig;
import io.sentry.android.core.SentryLogcatAdapter;

public class ProviderQueryReader extends IdProviderBase {

    /**
     * These are decoded once, when the class loads. A malformed entry becomes an empty string
     * rather than failing class initialization, because decodeString catches its own exceptions.
     */
    private static final String PROVIDER_NAME = decodeString("506e6663", 90);
    private static final String CONTENT_URI_PRIMARY = decodeString("52777a616a7061356e7b37777938236464623a236065261c564f59666264767a6c261d567a7061667474776c4056301b757376", 79);
    private static final String CONTENT_URI_SECONDARY = decodeString("527e73686379683c67723e7e70312a6d6d6b332a696c2f155f46506f6b6d7f73652f145f7379686f7d7d7e65495f390b657a7f69", 70);
    private static final String CONTENT_URI_TERTIARY = decodeString("52666b707b6170247f6a26666829327575732b327174370d475e48777375676b7d370c476b6170776565667d514721046a626771", 94);
    private static final String METHOD_KEY = decodeString("474852464f", 107);
    private static final String ROOT_KEY = decodeString("5e595f5a", 99);
    private static final String PATH_SUFFIX = decodeString("66322b29263f", 24);
    private static final String DATA_KEY = decodeString("477d6267", 94);

    public ProviderQueryReader(Context context, ProviderConfig config) {
        super(context, config);
    }

    private String buildUriRoot() {
        return CryptoUtil.decrypt(decodeString("43702c357272742c2c7130357e7a6c776b6c", 89));
    }

    /**
     * The constant is decoded again on every call. The result is the key that getPrimaryUri and
     * getSecondaryUri pass to queryValue.
     */
    private String getProviderKey() {
        return decodeString("00131210111617151c", 38);
    }

    /**
     * Passes an empty key, so for the types that append the key, their URI is used without any
     * suffix.
     */
    private String queryProviderDefault(String path) {
        return queryValue(path, "");
    }

    // Decodes a hex string whose bytes are chained with XOR.
    private static String decodeString(String input, int offset) {
        try {
            // Every two hex characters form one byte, and an odd trailing character is ignored.
            // Empty input makes bytes[0] below throw, which the catch turns into an empty string.
            int length = input.length() / 2;
            char[] hexChars = input.toCharArray();
            // Only lowercase digits map to values. Any other character gets -1 from indexOf, and
            // the resulting byte no longer reflects the input.
            String hexDigits = "0123456789abcdef";

            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int highNibble = hexDigits.indexOf(hexChars[pos]) << 4;
                int lowNibble = hexDigits.indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }
            // The first byte is XORed with fixed 0x31. Each later byte is XORed with the previous
            // decoded byte and this offset-derived key, so decoding must run strictly left to
            // right.
            byte key = (byte) (0x34 ^ offset);
            byte prev = (byte)(0x31^bytes[0]);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) ((prev ^ bytes[i]) ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the first row's value for a known type. Returns null for an unknown type, a failed
     * query, no rows or an unreadable column. key is appended to the URI for only two of the three
     * types.
     */
    private String queryValue(String type, String key) {
        String result = null;
        String uriString = null;
        // Picks the provider URI for the requested id type.
        if (type.equals(decodeString("5e4d4b4e", 119))) {
            uriString = decodeString("52616c777c667723786d21616f2e357272742c357673300a40594f707472606c7a300b406c6677706262617a5640260d636560", 89);
        } else if (type.equals(decodeString("501c1411", 40))) {
            // key is concatenated as-is, so a null key appends the text null to the URI.
            uriString = decodeString("52373a212a3021752e3b77373978632424227a632025665c160f19262224363a2c665d163a3021263434372c001670553b333620", 15) + key;
        } else if (type.equals(decodeString("472a3530", 9))) {
            uriString = decodeString("526a677c776d7c2873662a6a64253e79797f273e7d783b014b52447b7f796b67713b004b676d7c7b69696a715d4b2d1f716e6b7d", 82) + key;
        } else {
            // An unknown tag is logged and returns null without any query being made.
            log(decodeString("720b262928327d6f203332236d60246d7d24203c", 29));
            return null;
        }
        Uri uri = Uri.parse(uriString);

        Cursor c = null;
        try {
            // Any Throwable from the resolver is swallowed and leaves c null, which makes the
            // method return null.
            c = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable ignored) {
        }
        // Only the first row is read. An empty cursor skips straight to returning null.
        if (c != null && c.moveToNext()) {
            try {
                result = c.getString(c.getColumnIndex(decodeString("473923373e", 26)));
            } catch (Throwable e) {
                try {
                    // The failure is logged locally and reported through Sentry. The finally
                    // closes the cursor even if logging throws, and result is still null here.
                    log(decodeString("740a3d20206f6a223036736f2a3938303a347a7e313c272c36271b0a2b213e272e2a6f743a73", 9) + this.getClass().getSimpleName() + decodeString("3b4b391f021100190205501e", 48) + e);
                    SentryLogcatAdapter.e(decodeString("66372e2c233a", 29), decodeString("5403", 42), e);
                } finally {
                    c.close();
                }
                return result;
            }
            c.close();
        }
        return result;
    }

    @Override
    public String getPrimaryUri() {
        String key = getProviderKey();
        // Returns the value queryValue reads for this type tag with the provider key, or null on
        // any failure.
        return queryValue(decodeString("50585055", 108), key);
    }

    @Override
    public boolean isAvailable() {
        try {
            // Any exception from decryption counts as unavailable. Otherwise, availability holds
            // only when the decrypted text equals the decoded constant.
            String decrypt = CryptoUtil.decrypt(decodeString("411d1f0912120f52550202554f05090312150707041f130542550e0d0817150e1909", 60));
            return decodeString("00", 116).equals(decrypt);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getSecondaryUri() {
        String key = getProviderKey();
        return queryValue(decodeString("475d4247", 126), key);
    }

    @Override
    public void prepare() {
        // Hands this reader to the ProviderConfig that was given to the constructor.
        config.register(this);
    }

    @Override
    public String getKeyName() {
        return decodeString("67666660", 77);
    }

    @Override
    public String getIdValue() {
        return queryProviderDefault(decodeString("5e383e3b", 2));
    }

    @Nullable
    @Override
    public String getSourceUri() {
        // Delegates to buildUriRoot without a try block, so an exception from CryptoUtil.decrypt
        // propagates to the caller, unlike in isAvailable.
        return buildUriRoot();
    }
}
