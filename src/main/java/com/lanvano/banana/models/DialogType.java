/*
 * Defines home dialog kinds as key and priority pairs and orders them by priority, highest first.
 * A sorted list or priority queue of these therefore yields the most important dialog first.
 */
package com.lanvano.banana.models;

import androidx.annotation.NonNull;

public class DialogType implements Comparable<DialogType> {

    public String key;
    public int priority;

    /**
     * The constructor is package-private, so new types come only from this package; the constants
     * below are the predefined ones.
     */
    DialogType(String key, int priority) {
        this.key = key;
        this.priority = priority;
    }

    /*隐私协议弹窗*/
    public static final DialogType HOME_PRIVACY_POLICY = new DialogType("home_privacy_policy",90);
    /*登录有礼弹窗*/
    public static final DialogType HOME_LOGIN = new DialogType("home_login",80);
    /*复借优惠券弹窗*/
    public static final DialogType HOME_RENEW = new DialogType("home_renew",75);
    /*临时额度弹窗*/
    public static final DialogType HOME_TEMP_CREDIT = new DialogType("home_temp_credit",70);
    /*加额券弹窗*/
    public static final DialogType HOME_INCREASE_LOAN_AMOUNT_COUPON = new DialogType("home_increase_loan_amount_coupon",65);
    /*运营弹窗*/
    public static final DialogType HOME_OPERATION_LOAN = new DialogType("home_operation_loan",63);
    /*放款成功弹窗*/
    public static final DialogType HOME_WITHDRAW_CONFIRM_DIALOG = new DialogType("home_withdraw_confirm",60);
    /**
     * 息费减免弹窗
     */
    public static final DialogType HOME_INTEREST_CUT= new DialogType("home_interest_cut",55);
    /**
     * 广告弹窗
     */
    public static final DialogType HOME_ADVERTISEMENT= new DialogType("home_advertisement",50);
    /**
     * Higher priority sorts earlier. Comparing the login dialog (80) with the privacy dialog (90)
     * returns 1, so privacy comes first. The method never returns 0; equal priorities give -1.
     */
    @Override
    public int compareTo(@NonNull DialogType o) {
        if (o.priority > this.priority) {
            return 1;
        } else {
            return -1;
        }
    }
}
