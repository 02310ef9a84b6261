package cn.zenbedex.android.core.util;

import android.os.Build;

public class EmulatorDetector {
	private static final String ENCODED_MARK = decodeMark("3c10111d152725161a03080d051401", 38);

	/**
	 * Same chained XOR as TokenHelper.decode, with 0x54 for the first byte and key ^ 0x3F for the
	 * rest. Empty input fails on b[0] and yields "".
	 */
	private static String decodeMark(String s, int key) {
		try {
			int length = s.length() / 2;
			char[] c = s.toCharArray();
			byte[] b = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				b[i] = (byte) ("0123456789abcdef".indexOf(c[pos]) << 4 | "0123456789abcdef".indexOf(c[pos + 1]));
			}
			byte xor = (byte) (key ^ 0x3F);
			byte last = (byte) (b[0] ^ 0x54);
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
     * 检测是够是模拟器
     */
    public static boolean isEmulator() {
        // An exact match on either field is enough. A null field just fails its equals check.
        String product = Build.PRODUCT;
        String device = Build.DEVICE;

        if (decodeMark("3c1b1a161e2c2e1d110803060e1f0a", 45).equals(product)
                || decodeMark("3c0809050d3f3d0e021b10151d0c19", 62).equals(device)) {
            return true;
        }
        return false;
    }

}
