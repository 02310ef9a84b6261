/*
 * Pairs a View with the kind of input it holds, so a checker can pick the rule for each field.
 */
package com.lanvano.banana.models;

import android.view.View;

public class InputCheckItem {


    /**
     * Each constant names one field kind, such as mobile number, password, identity number or bank
     * card number.
     */
    public enum InputType {
        MOBILE_NUMBER,//手机号
        VERIFICATION_CODE,//验证码
        PASSWORD_TO_LOGIN,//登录密码
        OLD_PASSWORD,//旧密码
        NEW_PASSWORD,//新密码
        NAME,
        IDENTITY_NUMBER,
        BANK_CARD_NUMBER,
        GRAPH_VERIFICATION_CODE,//图形验证码
    }

    public View view;
    public InputType inputType;

    public InputCheckItem(View view, InputType inputType) {
        this.view = view;
        this.inputType = inputType;
    }
}
