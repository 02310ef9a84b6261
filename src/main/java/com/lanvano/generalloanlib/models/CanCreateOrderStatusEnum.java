/*
 * Order-creation outcomes, each with a short code and a Chinese description.
 */
package com.lanvano.generalloanlib.models;

public enum CanCreateOrderStatusEnum {
    NEED_SUPPLEMENT_DATA("N","需要补充资料"),
    ROUTE_ERROR("E","路由错误"),
    SUCCESS("S","可以创建订单"),
    SUPPLEMENT_STEPS_SUPPLIED("Z","需要走补充资料步骤"),
    UNKNOWN("ERROR", "未知类型");

    private String code;
    private String desc;

    CanCreateOrderStatusEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Matches the constant name, not code. fromName("SUCCESS") gives SUCCESS, while "S", a wrong
     * case or null makes valueOf throw, and the exception is printed and mapped to UNKNOWN.
     */
    public static CanCreateOrderStatusEnum fromName(String name){
        try {
            return CanCreateOrderStatusEnum.valueOf(name);
        }catch (Exception e){
            e.printStackTrace();
            return UNKNOWN;
        }
    }
}
