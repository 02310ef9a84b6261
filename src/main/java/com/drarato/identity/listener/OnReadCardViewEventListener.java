/*
 * Callback for the identity-card reading screen: subclasses must handle read failure and read
 * success, while onViewEvent has an empty default body, so overriding it is optional.
 */
package com.drarato.identity.listener;

import androidx.annotation.Keep;

import com.drarato.identity.readcard.bean.IdentityNFCData;

/**
 * 读取身份证UI事件回调
 */
@Keep
public abstract class OnReadCardViewEventListener {
    /**
     * Event string for the case where the user refuses to turn on NFC; being public static, it can
     * be compared against the value given to onViewEvent.
     */
    public static String EVENT_REFUSE_OPEN_NFC = "event_refuse_open_nfc";
    /**
     * 读取身份证UI界面事件
     */
    public void onViewEvent(String event) {

    }

    /**
     * 读取身份证失败
     */
    public abstract void onReadCardFailed(int failCode, String msg);

    /**
     * 读取身份证成功
     */
    public abstract void onReadCardSuccess(IdentityNFCData identityNFCData);
}
