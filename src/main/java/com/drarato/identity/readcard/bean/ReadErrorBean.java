/*
 * Holds one failed read: its error code, its message, and the round and attempt numbers when it
 * happened. All values are fixed in the constructor, and the class has no getters or setters.
 */
package com.drarato.identity.readcard.bean;

import androidx.annotation.Keep;

// 读取身份证过程中，失败的错误码信息
@Keep
public class ReadErrorBean {
    // 错误码
    private String errorCode;
    // 错误信息
    private String errorMsg;
    // 轮数
    private int roundNumber;
    // 次数
    private int timesNumber;

    /**
     * Stores the arguments exactly as given, with no null checks or range checks.
     */
    public ReadErrorBean(String errorCode, String errorMsg, int roundNumber, int timesNumber) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.roundNumber = roundNumber;
        this.timesNumber = timesNumber;
    }
}
