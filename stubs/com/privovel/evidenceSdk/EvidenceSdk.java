// Stand-in for the privovel evidence SDK (com.privovel.evidenceSdk: recognises a user's records from other apps'
// screens through a floating window and a vendor OCR cloud, not served): a plain stand-in. It keeps the settings
// its own request classes read (company, user, base URL), but starts no recognition, so the callbacks are never
// called.
package com.privovel.evidenceSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privovel.evidenceSdk.callback.EvidenceCallback;
import com.privovel.evidenceSdk.callback.model.DegreeValidResult;
import com.privovel.evidenceSdk.callback.model.GjjValidResult;
import com.privovel.evidenceSdk.callback.model.WldNameValidResult;
import com.privovel.evidenceSdk.callback.model.ZmfValidResult;

import java.util.UUID;

public class EvidenceSdk {
    private static final EvidenceSdk INSTANCE = new EvidenceSdk();
    private String baseUrl;
    private String companyNo;
    private String userId;
    private final String ocrId = UUID.randomUUID().toString();

    public static EvidenceSdk getInstance() {
        return INSTANCE;
    }

    public EvidenceSdk openLog(boolean open) {
        return this;
    }

    public EvidenceSdk setBackAction(String action) {
        return this;
    }

    public EvidenceSdk setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EvidenceSdk enableOpenFloat(boolean enable) {
        return this;
    }

    public EvidenceSdk setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
        return this;
    }

    public EvidenceSdk init(Context context, String userId) {
        this.userId = userId;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getOcrId() {
        return ocrId;
    }

    public void recognizeZfbInfo(Activity activity, EvidenceCallback<ZmfValidResult> callback) {
    }

    public void recognizeDegreeInfo(Activity activity, EvidenceCallback<DegreeValidResult> callback) {
    }

    public void recognizeGjjInfo(Activity activity, EvidenceCallback<GjjValidResult> callback) {
    }

    public void recognizeWldNameInfo(Activity activity, EvidenceCallback<WldNameValidResult> callback) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release(Context context) {
    }
}
