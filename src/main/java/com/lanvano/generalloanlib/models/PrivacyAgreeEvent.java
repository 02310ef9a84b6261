package com.lanvano.generalloanlib.models;

/**
 * 隐私协议同意事件
 */
public class PrivacyAgreeEvent {
}
