package cn.zenbedex.android.core.util;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.core.provider.ProviderRegistry;
import cn.zenbedex.android.core.provider.TokenProvider;

public class TokenHelper {

	/**
	 * Never returns null: a missing provider or a null token both give "". Calls are serialized on
	 * the class, unlike the two-argument overload.
	 */
	public static synchronized String getToken(Context context) {
		TokenProvider instance = (TokenProvider) ProviderRegistry.Loader.load(decode("09236e74352f272d3f356e6121243833282364703f2c2624282c272b34292973e24e0fdd2e2e2e2e2e2e9c4e1dcf9c4e0f6f4e0f6f4e1d7d4e1d7d4e0fdd9c4e1dcf2e9c4e0f6f4e1dc02132", 58));
		String token = null;
		if (instance != null) {
			token = instance.getToken(context);
		}

		return token == null ? "" : token;
	}

	public static String getToken(Context context, ActivityManager activityManager) {
		TokenProvider instance = (TokenProvider) ProviderRegistry.Loader.load(decode("09470a10514b43495b510a0545405c574c4700145b4842404c48434f504d4d17862a6bb94a4a4a4a4a4af82a79abf82a6b0b2a6b0b2a79192a79192a6bb9f82a79ab4af82a6b0b2a79a44556", 94));
		String token = null;
		if (instance != null) {
			token = instance.getToken(context, activityManager);
		}
		return token == null ? "" : token;
	}

	/**
	 * Hex pairs become bytes. The first byte is XORed with 0x6A, and each later byte with the
	 * previous result and (key ^ 0x14). Any failure, including empty input, returns "".
	 */
	private static String decode(String s, int key) {
		try {
			int length = s.length() / 2;
			char[] c = s.toCharArray();
			byte[] b = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				b[i] = (byte) ("0123456789abcdef".indexOf(c[pos]) << 4 | "0123456789abcdef".indexOf(c[pos + 1]));
			}
			byte xor = (byte) (key ^ 0x14);
			byte last = (byte) (b[0] ^ 0x6A);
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
}
