/*
 * String helpers for IPv4 text, literal splitting and blank checks. The regular expression and the
 * octet separators come from a private decode with its own constants.
 */
package cn.zenbedex.android.core.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextHelper {
    private static final Pattern PATTERN = Pattern.compile(decode("5d573b264f4a3c3949006f484a3c3848201939064a3c3d4d4342197a42196c205553273b264f4a3c3949006f484a3c3848201939064a3c3d4d4342197a42196c2173696f78", 24));

    /**
     * matches() requires the whole string to fit the pattern, and a null argument throws
     * NullPointerException.
     */
    public static boolean isMatch(String str) {
        return PATTERN.matcher(str).matches();
    }

    /**
     * Builds a netmask high byte first: 20 gives -1 << 12 = 0xFFFFF000, which is the bytes 255,
     * 255, 240, 0. Java uses only the low 5 bits of a shift count, so a prefix of 0 shifts by 0
     * and gives all-255 bytes, the same as 32.
     */
    public static String prefixToMask(int prefixLength) {
        int mask = (-1) << (32 - prefixLength);
        StringBuilder sb = new StringBuilder();
        sb.append((mask >> 24) & 255);
        sb.append(decode("2d", 8));
        sb.append((mask >> 16) & 255);
        sb.append(decode("2d", 5));
        sb.append((mask >> 8) & 255);
        sb.append(decode("2d", 25));
        sb.append(mask & 255);
        return sb.toString();
    }

    public static String reverse(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * Emits the lowest byte first, and & 255 drops the sign bits; 0x0100A8C0 gives 192, 168, 0, 1.
     */
    public static String intToIp(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(i & 255);
        sb.append(decode("2d", 55));
        sb.append((i >> 8) & 255);
        sb.append(decode("2d", 76));
        sb.append((i >> 16) & 255);
        sb.append(decode("2d", 96));
        sb.append((i >> 24) & 255);
        return sb.toString();
    }

    // Turns a hex string into bytes and undoes the chained XOR encoding.
    private static String decode(String str, int i) {
        try {
            int i2;
            byte b;
            // Same scheme as the decode in FileUtils, except the key is i ^ 57 and the first byte
            // is unmasked with 3.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1]));
            }
            byte b2 = (byte) (i ^ 57);
            b = (byte) (bArr[0] ^ 3);
            bArr[0] = b;
            for (i2 = 1; i2 < length; i2++) {
                b = (byte) (b ^ bArr[i2] ^ b2);
                bArr[i2] = b;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Splits on a literal separator using indexOf, not a regex, and drops empty pieces: "a,,b,"
     * with "," gives [a, b]. Null or empty text gives an empty list, an empty separator gives
     * [text], and text equal to the separator gives an empty list. Whitespace-only middle pieces
     * are kept, and only the tail is tested with isBlank.
     */
    public static List split(String text, String separator) {
        List arrayList = new ArrayList();
        if (!(text == null || text.length() == 0)) {
            if (separator == null || separator.length() == 0) {
                arrayList.add(text);
                return arrayList;
            } else if (text.equals(separator)) {
                return arrayList;
            } else {
                while (true) {
                    int indexOf = text.indexOf(separator);
                    if (indexOf == -1) {
                        break;
                    }
                    if (!(indexOf == 0 || indexOf < 1)) {
                        arrayList.add(text.substring(0, indexOf));
                    }
                    text = text.substring(separator.length() + indexOf);
                }
                if (!isBlank(text)) {
                    arrayList.add(text);
                }
            }
        }
        return arrayList;
    }

    /**
     * True for null, empty or whitespace-only text, since trim removes every char up to U+0020.
     */
    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim()) || str.length() == 0;
    }

    /**
     * True when the array is null, has no elements, or holds only null or "" elements; unlike
     * isBlank, whitespace counts as content here.
     */
    public static boolean isAllEmpty(String... strArr) {
        if (strArr == null) {
            return true;
        }
        for (String str : strArr) {
            if (str != null && !"".equals(str) && str.length() > 0) {
                return false;
            }
        }
        return true;
    }
}
