/*
 * Collects statistics for one identity-card reading session. enterNFC tracks the NFC reading page
 * and identityConfirm tracks the confirmation page. A list of error strings sits alongside them.
 * The two section objects are public fields and also have setters. Counters inside enterNFC grow
 * through argument-less set methods, while timestamps are appended to paired lists.
 */
package com.drarato.identity.readcard.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

// 读取身份证过程中详情类
@Keep
public class ReadDetailsBean {

    /**
     * Both sections are null on a new instance; callers must assign them before reading their
     * fields.
     */
    public enterNFC enterNFC;
    public identityConfirm identityConfirm;
    // 错误码信息列表
    private ArrayList<String> readErrorBeans;

    public ReadDetailsBean() {
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<String> getReadErrorBeans() {
        return readErrorBeans;
    }

    public void setEnterNFC(ReadDetailsBean.enterNFC enterNFCBean) {
        enterNFC = enterNFCBean;
    }

    public void setIdentityConfirm(ReadDetailsBean.identityConfirm identityConfirmBean) {
        identityConfirm = identityConfirmBean;
    }

    public void setReadErrorBeans(ArrayList<String> readErrorBeans) {
        this.readErrorBeans = readErrorBeans;
    }

    // 进入身份信息确认页面
    @Keep
    public static class identityConfirm {
        // 进入时间
        public long enterTime;
        // 离开时间
        public long leaveTime;
        // 是否点击确认信息按钮，true 为确认，false 为 未点击确认信息按钮
        public boolean isClickConfirmInfo = false;

        public void setClickConfirmInfo(boolean clickConfirmInfo) {
            isClickConfirmInfo = clickConfirmInfo;
        }

        public void setEnterTime(long enterTime) {
            this.enterTime = enterTime;
        }

        public void setLeaveTime(long leaveTime) {
            this.leaveTime = leaveTime;
        }
    }

    // 进入 nfc 读取身份证页面
    @Keep
    public static class enterNFC {
        // 进入时间
        public long enterTime;
        // 离开时间
        public long leaveTime;
        // 读取身份证的轮数
        public int roundNumber;
        // 读取身份证次数
        public int timesNumber;
        // 读取身份证是否超时
        public boolean overTime;
        // 读取身份超时次数
        public int overTimeNumber;
        // 是否支持NFC
        public boolean supportedNFC;
        // 是否获取到requestId
        public boolean obtainReqId;
        // 是否打开NFC
        public boolean nfcOpened;
        // NFC 是否自动触发
        public Boolean isAutoTriggerNFC = false;
        // 进入界面后提醒是否开启nfc次数
        public int nfcOpenedShowTimes = 0;
        // 点击开启nfc 的次数
        public int nfcOpenedShowClickTimes = 0;
        // 未打开nfc 界面点击取消次数
        public int nfcOpenedShowCancelTimes = 0;
        // 点击读取身份证按钮的次数
        public int clickReadTimes = 0;
        // 提示放身份证后，长时间无操作，点击重置按钮的次数
        public int nfcShowNotOperationCancelTimes = 0;
        // 正在读取证件信息，点击重置的次数
        public int nfcShowReadingCardCancelTimes = 0;
        //是否打开NFC设置界面
        public boolean handOpenNfc;

        // 每一次开始读取身份证的时间戳
        public ArrayList<Long> startReadTimes = new ArrayList<>();
        // 每一次证件读取结束的时间戳，与startReadTimes 搭配使用
        public ArrayList<Long> sencCardTimes = new ArrayList<>();

        /**
         * Adds the time to the end of the list, so the entries stay in call order.
         */
        public void addStartReadTime(long startReadTime) {
            startReadTimes.add(startReadTime);
        }

        public void addSencCardTimes(long sencCardTime) {
            sencCardTimes.add(sencCardTime);
        }

        public void setAutoTriggerNFC(Boolean autoTriggerNFC) {
            isAutoTriggerNFC = autoTriggerNFC;
        }
        public void setClickRead() {
            // Increments, so it counts clicks and never resets here.
            clickReadTimes++;
        }

        public void setEnterTime(long enterTime) {
            this.enterTime = enterTime;
        }

        public void setHandOpenNfc(boolean handOpenNfc) {
            this.handOpenNfc = handOpenNfc;
        }

        public void setLeaveTime(long leaveTime) {
            this.leaveTime = leaveTime;
        }

        public void setNfcOpened(boolean nfcOpened) {
            this.nfcOpened = nfcOpened;
        }

        public void setNfcOpenedShow() {
            // Counts each time the reminder to turn on NFC is shown.
            nfcOpenedShowTimes++;
        }

        public void setNfcOpenedShowCancel() {
            nfcOpenedShowCancelTimes++;
        }

        public void setNfcOpenedShowClick() {
            nfcOpenedShowClickTimes++;
        }

        public void setNfcShowNotOperationCancel() {
            nfcShowNotOperationCancelTimes++;
        }

        public void setNfcShowReadingCardCancel() {
            nfcShowReadingCardCancelTimes++;
        }

        public void setObtainReqId(boolean obtainedRequestId) {
            this.obtainReqId = obtainedRequestId;
        }

        public void setOverTime(boolean overTime) {
            this.overTime = overTime;
        }

        /**
         * Overwrites the value, unlike the counters, so the caller supplies the running total.
         */
        public void setOverTimeNumber(int overTimeNumber) {
            this.overTimeNumber = overTimeNumber;
        }

        /**
         * Round and attempt numbers are set as absolute values that the caller tracks.
         */
        public void setRoundNumber(int roundNumber) {
            this.roundNumber = roundNumber;
        }

        public void setSupportedNFC(boolean supportedNFC) {
            this.supportedNFC = supportedNFC;
        }

        public void setTimesNumber(int timesNumber) {
            this.timesNumber = timesNumber;
        }
    }
}
