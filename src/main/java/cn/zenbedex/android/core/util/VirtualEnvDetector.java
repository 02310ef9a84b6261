package cn.zenbedex.android.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.zenbedex.android.core.provider.ProviderRegistry;
import cn.zenbedex.android.core.provider.TokenProvider;

public class VirtualEnvDetector {

	private static final String FIELD_A = decodeField("4e66190913747372", 49);
	private static final String FIELD_B = decodeField("7f464809165d4b48454d43485d1608475e514741475d", 9);
	private static final String FIELD_C = decodeField("4e1523202d252b203570303e3851", 97);
	private static final String FIELD_D = decodeField("6e6a7c7f727a747f6a", 62);
	private static final String FIELD_E = decodeField("4e4c7a79747c72796c296e09", 56);

	/**
	 * Chained XOR with 0x1C for the first byte and key ^ 0x43 for the rest. Returns "" when
	 * decoding throws.
	 */
	private static String decodeField(String s, int key) {
		try {
			int length = s.length() / 2;
			char[] c = s.toCharArray();
			byte[] b = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				b[i] = (byte) ("0123456789abcdef".indexOf(c[pos]) << 4 | "0123456789abcdef".indexOf(c[pos + 1]));
			}
			byte xor = (byte) (key ^ 0x43);
			byte last = (byte) (b[0] ^ 0x1C);
			b[0] = last;
			for (int i = 1; i < length; i++) {
				last = (byte) (b[i] ^ last ^ xor);
				b[i] = last;
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The first matching check returns true. A null context returns false before any check runs,
	 * even for a matching bssid.
	 */
	public static boolean isVirtualEnv(Context context, String bssid) {
		if (context == null) {
			return false;
		}
		// Substring match, so the marker may appear anywhere in bssid. A null or empty bssid skips
		// this check.
		if (!TextUtils.isEmpty(bssid) && (bssid.contains(decodeField("4e7640434e4648435613535d5b32", 2)) || bssid.contains(decodeField("4e182e2d2028262d387d3a5d", 108)))) {
			return true;
		}

		// android.os.Build.BRAND 只取前30个字符
		String brand = Build.BRAND;
		// Only the first 30 characters take part in the comparison below.
		if (brand != null && brand.length() > 30) {
			brand = brand.substring(0, 30);
		}
		if (decodeField("6e4a5c5f525a545f4a", 30).equals(brand)) {
			return true;
		}

		String modle = Build.MODEL;
		if (decodeField("4e235c4c56313637", 116).equals(modle)) {
			return true;
		}

		ActivityManager am = (ActivityManager) context.getSystemService(decodeField("7d6b7e7476767464", 42));

		TokenProvider instance = (TokenProvider) ProviderRegistry.Loader.load(decodeField("7f2b667c3d272f25373d6669292c303b202b6c7837242e2c20242f233c21217bea4607d5262626262626944615c7944607674607674615754615754607d5944615c726944607674615c8293a", 101));
		String processName = "";
		if (instance != null) {
			processName = instance.getToken(context, am);
		}
		// Returns false when the provider is absent or yields an empty string.
		return !TextUtils.isEmpty(processName) && processName.contains(decodeField("7f575918074c5a59545c52594c0719564f405650564c", 24));
	}
}
