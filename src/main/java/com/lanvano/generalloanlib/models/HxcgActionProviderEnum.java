/*
 * Action types, each with a readable Chinese label; fromName maps an incoming name to a constant
 * and falls back to DEFAULT.
 */
package com.lanvano.generalloanlib.models;

public enum HxcgActionProviderEnum {
    /**
     * 借款
     */
    LOAN("借款"),
    /**
     * 还款
     */
    REPAYMENT("还款"),
    /**
     * 开户
     */
    OPEN_ACCOUNT("开户"),
    /**
     * 销户
     */
    DEL_ACCOUNT("销户"),
    /**
     * 绑新银行卡
     */
    ADD_BANKCARD("绑新银行卡"),
    /**
     * 删卡
     */
    DEL_BANKCARD("删除银行卡"),
    /**
     * 修改手机号
     */
    CHANGE_MOBILE("修改手机号"),
    /**
     * 修改授权
     */
    CHANGE_ENTRUST("修改授权"),
    /**
     * 修改交易密码
     */
    CHANGE_PWD("修改交易密码"),
    /**
     * 重置交易密码
     */
    RESET_PWD("重置交易密码"),
    /**
     * 首页修改交易密码弹窗
     */
    HOME_CHANGE_PWD_DIALOG("首页修改交易密码弹窗"),
    /**
     * 未命中
     */
    DEFAULT("default");
    private String info;

    HxcgActionProviderEnum(String info) {
        this.info = info;
    }
    /**
     * Compares against constant names exactly and with case, so "LOAN" gives LOAN while "loan",
     * null or "借款" give DEFAULT, because the info labels are never matched.
     */
    public static HxcgActionProviderEnum fromName(String name){
        for (HxcgActionProviderEnum value : HxcgActionProviderEnum.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return DEFAULT;
    }
}
