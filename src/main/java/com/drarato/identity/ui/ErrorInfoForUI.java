/*
 * Defines the failure codes that the read-card screens report through onReadCardFailed.
 * getErrorMsg maps each code to its user-facing Chinese message.
 */
package com.drarato.identity.ui;

import androidx.annotation.Keep;

@Keep
public class ErrorInfoForUI {

    // 读卡超时
    public static final int READ_OUT_TIME = 10001;
    // 读卡失败
    public static final int READ_ERROR = 10002;
    // 设备不支持NFC
    public static final int READ_NOT_SUPPORT_NFC = 10003;
    // 用户主动取消
    public static final int READ_CANCEL = 10004;
    // 用户选择其他方式
    public static final int READ_CANCEL_THREE = 10005;
    // 应用方主动关闭页面
    public static final int READ_APP_CLOSE = 10006;

    /**
     * Each of the six constants has its own message. Any other code, for example 0, returns an
     * empty string.
     */
    public static String getErrorMsg(int code) {
        String msg = "";
        switch (code) {
            case READ_OUT_TIME:
                msg = "读卡超时";
                break;
            case READ_ERROR:
                msg = "读卡失败";
                break;
            case READ_NOT_SUPPORT_NFC:
                msg = "设备不支持NFC";
                break;
            case READ_CANCEL:
                msg = "用户取消读取";
                break;
            case READ_CANCEL_THREE:
                msg = "用户选择其他方式";
                break;
            case READ_APP_CLOSE:
                msg = "应用方主动关闭页面";
                break;
        }
        return msg;
    }
}
