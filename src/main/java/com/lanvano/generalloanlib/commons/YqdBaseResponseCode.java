package com.lanvano.generalloanlib.commons;

/**
 * The status codes of the response envelope ({@code status.code}). The ERROR_CODE_* entries never
 * come from the server: the client raises them, and their text is what the user sees.
 */
public enum YqdBaseResponseCode {
    COMMON_SUCCESS(0, "成功"),
    UNKNOWN(-1, "未知错误"),
    SECURE_API_UNAUTHORIZED_USER(10001, "登录已失效，请重新登录"),
    SECURE_API_UNAUTHORIZED_USER_CONTACT(10002, "验证已失效，请重新验证"),
    NEED_CHECK_CAPTCHA(20001, "请输入图形验证码"),
    INVALID_CAPTCHA(20002, "图形验证码错误"),
    NEED_CHECK_JIYAN(20003, "请完成安全验证"),
    MOBILE_ALREADY_EXIST(20004, "该手机号已存在"),
    MOBILE_ALREADY_REGISTER_IN_YQD(20005, "该手机号已注册"),
    ERROR_CODE_NET_CONNECTION_ERROR(-1001, "网络连接失败，请检查网络后重试"),
    ERROR_CODE_DATE_PARSE_ERROR(-1002, "数据解析错误，请稍后重试"),
    ERROR_CODE_CERTIFICATE_ERROR(-1003, "证书校验失败，请检查网络环境");

    public final int code;
    public final String text;

    YqdBaseResponseCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    /**
     * The entry with this code; UNKNOWN when none has it, so a switch falls to its default branch.
     */
    public static YqdBaseResponseCode fromCode(int code) {
        for (YqdBaseResponseCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
