/*
 * Options for handling a trade password change, each with a description of the screen or web page
 * it opens.
 */
package com.lanvano.banana.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

/**
 * 修改交易密码的选项
 */

public enum ChangePasswordOption {

    CHANGE("打开华夏修改交易密码Web页"),
    FORGET("打开华夏忘记交易密码Web页"),
    USER_CHOICE("打开TradePasswordManageActivity"),
    WEB("打开web页"),
    UNKNOWN("");

    private String description;

    ChangePasswordOption(String description){
        this.description = description;
    }

    /**
     * Matches names exactly. Null or unknown input logs a warning and returns UNKNOWN. This enum
     * logs through a different Logger class than the other models.
     */
    public static ChangePasswordOption fromName(String name) {
        for (ChangePasswordOption option:ChangePasswordOption.values()) {
            if (option.name().equals(name)) {
                return option;
            }
        }
        Logger.getInstance().warn("Unknown status: " + name);
        return UNKNOWN;
    }
}
