/*
 * Null-safe emptiness test for any CharSequence, where null counts as empty.
 */
package cn.zenbedex.android.core.layout;

final class StringChecker {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
