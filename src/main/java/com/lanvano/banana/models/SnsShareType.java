/*
 * Lists the kinds of share, each with a short description string kept in a private field.
 */
package com.lanvano.banana.models;

public enum  SnsShareType {
    RED_ENVELOPE("分享领红包"),
    INVITE("邀请"),
    PRODUCT("产品分享"),
    FROM_WEB("网页分享");

    private String description;

    SnsShareType(String description) {
        this.description = description;
    }
}
