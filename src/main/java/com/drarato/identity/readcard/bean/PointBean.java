/*
 * Records the outcome of one request: its sequence ID, a success flag, the ID the server returned,
 * and the app ID.
 */
package com.drarato.identity.readcard.bean;

import androidx.annotation.Keep;

@Keep
public class PointBean {

    // 成功或者失败情况下请求中的sequenceId
    private String sequenceId = "";

    // 判断本次请求 是否成功
    private boolean mSuccess = false;

    // 该请求是服务端返回的请求ID
    private String mUUID;

    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public String getmUUID() {
        return mUUID;
    }

    public boolean ismSuccess() {
        return mSuccess;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * For example, "ab-12-cd" is stored as "ab12cd"; a null value, an empty value, or a value
     * without "-" is stored as given.
     */
    public void setSequenceId(String sequenceId) {
        // 去掉其中的 "-"
        if (sequenceId == null || sequenceId.isEmpty() || !sequenceId.contains("-")) {
            this.sequenceId = sequenceId;
        } else {
            // Outside a character class, "-" is a literal in a regex, so replaceAll removes every
            // hyphen and nothing else.
            this.sequenceId = sequenceId.replaceAll("-", "");
        }
    }

    public void setmSuccess(boolean mSuccess) {
        this.mSuccess = mSuccess;
    }

    public void setmUUID(String mUUID) {
        this.mUUID = mUUID;
    }
}
