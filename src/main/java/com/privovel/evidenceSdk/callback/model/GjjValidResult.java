/*
 * Carries one account's fields as strings, plus a deposit flag and a list of dated amount entries
 * held in the nested item type. Getters and setters read and write the fields directly. The list
 * is stored and returned by reference, so later changes a caller makes to it show up in this
 * object. The deposit flag is false and the list is null until they are set.
 */
package com.privovel.evidenceSdk.callback.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GjjValidResult implements Serializable {
    private String gjjAcctNo;
    /**
     * List is an interface, so serializing an instance succeeds only if the concrete list passed
     * to setGjjInfos is itself serializable; otherwise writeObject throws
     * NotSerializableException. A null list serializes as null.
     */
    private List<DetailItem> gjjInfos;
    private boolean gjjIsDeposit;
    private String gjjOcrAccStatus;
    private String gjjOcrCoDepositRatio;
    private String gjjOcrCompanyName;
    private String gjjOcrIndDepositBase;
    private String gjjOcrIndDepositRatio;
    private String gjjOcrName;

    /**
     * Each entry pairs an amount with a date, both as unparsed strings. Entries are independent,
     * and the outer list keeps whatever order the caller supplied.
     */
    public static class DetailItem implements Serializable {
        private String gjjOcrAmt;
        private String gjjOcrDate;

        public String getGjjOcrAmt() {
            return this.gjjOcrAmt;
        }

        public String getGjjOcrDate() {
            return this.gjjOcrDate;
        }

        public void setGjjOcrAmt(String gjjOcrAmt) {
            this.gjjOcrAmt = gjjOcrAmt;
        }

        public void setGjjOcrDate(String gjjOcrDate) {
            this.gjjOcrDate = gjjOcrDate;
        }
    }

    public String getGjjAcctNo() {
        return this.gjjAcctNo;
    }

    public List<DetailItem> getGjjInfos() {
        return this.gjjInfos;
    }

    public String getGjjOcrAccStatus() {
        return this.gjjOcrAccStatus;
    }

    public String getGjjOcrCoDepositRatio() {
        return this.gjjOcrCoDepositRatio;
    }

    public String getGjjOcrCompanyName() {
        return this.gjjOcrCompanyName;
    }

    public String getGjjOcrIndDepositBase() {
        return this.gjjOcrIndDepositBase;
    }

    public String getGjjOcrIndDepositRatio() {
        return this.gjjOcrIndDepositRatio;
    }

    public String getGjjOcrName() {
        return this.gjjOcrName;
    }

    /**
     * The is-prefix is added to a field already named with Is, which gives the accessor name
     * isGjjIsDeposit.
     */
    public boolean isGjjIsDeposit() {
        return this.gjjIsDeposit;
    }

    public void setGjjAcctNo(String gjjAcctNo) {
        this.gjjAcctNo = gjjAcctNo;
    }

    public void setGjjInfos(List<DetailItem> gjjInfos) {
        this.gjjInfos = gjjInfos;
    }

    public void setGjjIsDeposit(boolean gjjIsDeposit) {
        this.gjjIsDeposit = gjjIsDeposit;
    }

    public void setGjjOcrAccStatus(String gjjOcrAccStatus) {
        this.gjjOcrAccStatus = gjjOcrAccStatus;
    }

    public void setGjjOcrCoDepositRatio(String gjjOcrCoDepositRatio) {
        this.gjjOcrCoDepositRatio = gjjOcrCoDepositRatio;
    }

    public void setGjjOcrCompanyName(String gjjOcrCompanyName) {
        this.gjjOcrCompanyName = gjjOcrCompanyName;
    }

    public void setGjjOcrIndDepositBase(String gjjOcrIndDepositBase) {
        this.gjjOcrIndDepositBase = gjjOcrIndDepositBase;
    }

    public void setGjjOcrIndDepositRatio(String gjjOcrIndDepositRatio) {
        this.gjjOcrIndDepositRatio = gjjOcrIndDepositRatio;
    }

    public void setGjjOcrName(String gjjOcrName) {
        this.gjjOcrName = gjjOcrName;
    }
}
