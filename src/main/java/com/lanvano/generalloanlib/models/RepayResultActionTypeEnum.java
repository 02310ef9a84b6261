/*
 * Enum of repay result actions, each with a description string.
 */
package com.lanvano.generalloanlib.models;

/**
 * APP跳转类型，目前是提供两种：
 * 1.返回首页
 * 2.H5跳转
 **/
public enum  RepayResultActionTypeEnum {
    /**返回首页*/
    HOME("返回首页"),
    /**H5跳转*/
    SKIP("跳转web"),
    /**未知状态*/
    UNKNOWN("未知状态");

    public String desc;

    RepayResultActionTypeEnum(String desc) {
        this.desc = desc;
    }

    /**
     * Matches the exact, case-sensitive constant name. Null or any other string, such as "home",
     * gives UNKNOWN instead of the exception valueOf would throw.
     */
    public static RepayResultActionTypeEnum fromName(String name) {
        for (RepayResultActionTypeEnum rrate : RepayResultActionTypeEnum.values()) {
            if (rrate.name().equals(name)) {
                return rrate;
            }
        }
        return UNKNOWN;
    }
}
