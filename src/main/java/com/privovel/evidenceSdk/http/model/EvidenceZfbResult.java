/*
 * Bundles a name and account string with three nested results, of types HbCreditValidResult,
 * JbCreditValidResult and ZmfValidResult, into one serializable object. It only stores them, and
 * toString prints every field, with each nested object rendered by its own toString.
 */
package com.privovel.evidenceSdk.http.model;

import androidx.annotation.Keep;

import com.privovel.evidenceSdk.callback.model.HbCreditValidResult;
import com.privovel.evidenceSdk.callback.model.JbCreditValidResult;
import com.privovel.evidenceSdk.callback.model.ZmfValidResult;

import java.io.Serializable;

@Keep
public class EvidenceZfbResult implements Serializable {

    private String name;
    private String account;
    private HbCreditValidResult hbInfo;
    private JbCreditValidResult jbInfo;
    private ZmfValidResult zmfInfo;

    public String getAccount() {
        return account;
    }

    public HbCreditValidResult getHbInfo() {
        return hbInfo;
    }

    public JbCreditValidResult getJbInfo() {
        return jbInfo;
    }

    public String getName() {
        return name;
    }

    public ZmfValidResult getZmfInfo() {
        return zmfInfo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setHbInfo(HbCreditValidResult hbInfo) {
        this.hbInfo = hbInfo;
    }

    public void setJbInfo(JbCreditValidResult jbInfo) {
        this.jbInfo = jbInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZmfInfo(ZmfValidResult zmfInfo) {
        this.zmfInfo = zmfInfo;
    }

    /**
     * Strings are quoted and nested values are not; a null nested result prints as null instead of
     * failing, because string concatenation turns null into the text null.
     */
    @Override
    public String toString() {
        return "EvidenceZfbResult{" +
                "name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", hbInfo=" + hbInfo +
                ", jbInfo=" + jbInfo +
                ", zmfInfo=" + zmfInfo +
                '}';
    }
}
