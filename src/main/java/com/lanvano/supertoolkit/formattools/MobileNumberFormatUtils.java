/*
 * Masks, validates and shortens mobile number strings using regular expressions and length checks.
 * Every method is static and keeps no state.
 */
package com.lanvano.supertoolkit.formattools;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式化手机号的相关工具类
 *
 */
public class MobileNumberFormatUtils {

    /**
     * mobile 的长度，当前为11位
     */
    private static final int MOBILE_LENGTH = 11;
    @SuppressWarnings("unused")
    private static final int PREFIX_LENGTH = 4;


    /**
     * 格式化手机号码，把中间四位星号化
     *
     * @param mobile 真实手机号
     * @return 格式化之后的手机号
     */
    public static String maskMobileNumber(String mobile) {
        // Length is checked before spaces are removed, so "138 1234 5678" (13 characters)
        // qualifies.
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= MOBILE_LENGTH) {
            mobile = mobile.replaceAll(" ", "");
            // For example, "13812345678" becomes "138****5678". A 12-digit string has only its
            // first eleven digits matched, so "123456789012" becomes "123****89012". Text with no
            // such digit run comes back with its spaces removed.
            return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return mobile;
    }

    /**
     * 验证是否是以1开头的11位数字手机号码
     */
    public static boolean isMobileNumber(String input) {
        // Requires exactly 11 digits with a leading 1, so spaces or a country prefix make the
        // check fail.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        return pattern.matcher(input).matches();
    }


    /**
     * 取手机号后四位，如果长度不足四位则直接返回
     *
     * @param mobileNumber 完整手机号
     * @return 手机号后四位
     */
    public static String getLastFourDigits(String mobileNumber) {
        int lastFourDigitsLength = 4;
        // Null, empty and shorter-than-four strings come back unchanged.
        if (TextUtils.isEmpty(mobileNumber) || mobileNumber.length() < lastFourDigitsLength) {
            return mobileNumber;
        }

        // For example, "13812345678" gives "5678".
        return mobileNumber.substring(mobileNumber.length() - lastFourDigitsLength);
    }
}
