/*
 * Supplies device identifiers through a class that is loaded by reflection from an encoded name
 * and instantiated once, in the constructor. The three tiered id getters each call a method on
 * that instance whose name is decoded at call time and which takes the Context, and they return
 * null on any failure. getId instead joins four decoded parts with decoded separators. All literal
 * text passes through the local decode routine before use.
 */
package cn.zenbedex.android.deviceinfo.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import cn.zenbedex.android.core.util.CryptoUtil;
import cn.zenbedex.android.deviceinfo.provider.IdProviderBase;
import cn.zenbedex.android.deviceinfo.provider.ProviderConfig;

public class DeviceIdProvider extends IdProviderBase {

    /**
     * Stays null when the class cannot be loaded; isSupported and the id getters depend on that.
     */
    private Class providerClass;
    /**
     * Stays null when loading or instantiation fails; each id getter checks it before reflecting.
     */
    private Object providerInstance;

    public DeviceIdProvider(Context context, ProviderConfig config) {
        super(context, config);
        initProvider();
    }

    /**
     * The null check covers only the first, third and fourth parts, so an empty second part still
     * yields a joined string.
     */
    private String buildId() {
        String thirdPart = CryptoUtil.decode(decode("47471b195e46461d01461d02494d5b405c5b1a1a555652", 0x7e));
        String fourthPart = CryptoUtil.decode(decode("47520e0c4b535308175c584e55494e0f0243444e7564524b47", 0x6b));
        String firstPart = CryptoUtil.decode(decode("475f0301465e5e05195e051a515543584443020f4e4943", 0x66));
        if (TextUtils.isEmpty(firstPart) && TextUtils.isEmpty(fourthPart) && TextUtils.isEmpty(thirdPart)) {
            return null;
        }

        String secondPart = CryptoUtil.decode(decode("471a464b101b020f4d5f1410061d01064740000a16100f0f0c1d120a", 0x23));

        // four parts joined by separators
        return firstPart + decode("49", 0x41)
                + secondPart + decode("49", 0x74)
                + thirdPart + decode("49", 0x4d)
                + fourthPart;

    }

    /**
     * Any failure is swallowed and leaves the fields as they were (null). The provider then
     * reports itself unsupported or returns null ids, and the constructor does not fail.
     */
    @SuppressLint("PrivateApi")
    private void initProvider() {
        try {
            String className = decode("566866272b6b6e727962692e23692e236079782603495046797d7b6965735f407978", 0x40);
            providerClass = Class.forName(className);
            providerInstance = providerClass.newInstance();
        } catch (Throwable e) {
        }

    }


    /**
     * Turns each pair of lowercase hex characters into one byte. It XORs the first byte with 53,
     * then XORs each later byte with the already decoded byte before it and with a key derived
     * from initial, so bytes must be decoded in order. With initial 0x24 the key is 0, leaving
     * only the chaining. Empty input throws on decodeArr[0], and the catch returns "". An odd
     * trailing character is ignored, and a non-hex character gives -1 from indexOf, producing a
     * wrong byte rather than an error.
     */
    private static String decode(String data, int initial) {
        try {
            int len = data.length() / 2;
            char[] arr = data.toCharArray();
            byte[] decodeArr = new byte[len];
            for (int i = 0; i < len; i++) {
                decodeArr[i] = (byte) ((("0123456789abcdef").indexOf(arr[i * 2]) << 4) |
                        ("0123456789abcdef").indexOf(arr[i * 2 + 1]));
            }
            byte tmp = (byte) (initial ^ 36);
            decodeArr[0] = (byte) (decodeArr[0] ^ 53);
            for (int i = 1; i < len; i++) {
                decodeArr[i] = (byte) (decodeArr[i - 1] ^ decodeArr[i] ^ tmp);
            }
            return new String(decodeArr, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    public String getName() {
        return decode("6d4c55535f59", 0x79);
    }

    @Nullable
    @Override
    public String getId() {
        return buildId();
    }

    @Override
    public boolean isSupported() {
        // True when the class loaded even if instantiation failed; the id getters still return
        // null in that case.
        return providerClass != null || providerInstance != null;
    }

    @Override
    public void register() {
        IdRegistry.register(this);
    }

    @Override
    public String getPrimaryId() {
        if (providerInstance == null) {
            return null;
        }
        String value = null;
        String decode_str = decode("52203317222a2f", 0x6);
        try {
            // getDeclaredMethod finds only methods declared on the loaded class itself, not
            // inherited ones.
            Method method = providerClass.getDeclaredMethod(decode_str, Context.class);
            // A non-String result throws ClassCastException, which the catch turns into a null
            // return.
            value = (String) method.invoke(providerInstance, context);
        } catch (Throwable e) {
        }
        return value;
    }

    @Override
    public String getSecondaryId() {
        if (providerInstance == null) {
            return null;
        }
        String value = null;
        String decode_str = decode("520b182b1e0104", 0x2d);
        try {
            Method method = providerClass.getDeclaredMethod(decode_str, Context.class);
            value = (String) method.invoke(providerInstance, context);
        } catch (Throwable e) {
        }
        return value;
    }

    @Override
    public String getTertiaryId() {
        if (providerInstance == null) {
            return null;
        }
        String value = null;
        String decode_str = decode("526d7e54616762", 0x4b);
        try {
            Method method = providerClass.getDeclaredMethod(decode_str, Context.class);
            value = (String) method.invoke(providerInstance, context);
        } catch (Throwable e) {
        }
        return value;
    }
}
