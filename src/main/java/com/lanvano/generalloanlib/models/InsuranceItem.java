/*
 * Serializable text bundle for the insurance deduction screens: the fee, button label, dialog
 * titles and warnings, plus a PICC notice made up of a title and a list of sub-notices.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;
import java.util.List;

public class InsuranceItem implements Serializable{

    public PiccInsuranceNotice piccInsuranceNotice;
    /**
     * 代扣金额
     */
    public String insuranceFee;
    /**
     * 底部注意项
     * <p>
     * 气球提示
     */
    public String insuranceNotice;
    /**
     * 扣款按钮文案
     */
    public String deductInsuranceFeeButton;
    /**
     * 授权告知文案
     */
    public String authorizationAgreeInfo;
    /**
     * 代付授权弹窗标题
     */
    public String authorizationWarnInfo;
    /**
     * 代付弹窗标题
     */
    public String deductWarnInfo;
    /**
     * 未购买金融服务时的提示语
     */
    public String noInsuranceWarningInfo;
    /**
     * 选择购买保险时的弹窗提示语
     */
    public String insuranceWarnInfo;
    /**
     * 点击返回键的阻塞弹窗的内容
     */
    public String returnBackWarningInfo;


    /**
     * Static nested class, so it does not hold a reference to an InsuranceItem and can be
     * serialized on its own.
     */
    public static class PiccInsuranceNotice implements Serializable {
        public String title;
        public List<SubPiccInsuranceNotices> subPiccInsuranceNotices;
    }

    /**
     * One sub-notice entry made up of a subtitle and its content text.
     */
    public static class SubPiccInsuranceNotices implements Serializable {
        public String subTitle;
        public String content;
    }
}
