// Stand-in for the privovel evidence SDK (com.privovel.evidenceSdk: recognises a user's records from other apps'
// screens through a floating window and a vendor OCR cloud, not served): a plain stand-in. It keeps the settings
// its own request classes read (company, user, base URL) and asks for the screen recording the recognition needs
// (request 10086, which the calling screen hands back through onActivityResult); with no recogniser here it
// reads no screen: the callback of the running recognition waits for deliver(), where a test plays that part.
package com.privovel.evidenceSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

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
    private EvidenceCallback<?> pending;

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
        if (context instanceof Activity) {
            MediaProjectionManager projection = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            ((Activity) context).startActivityForResult(projection.createScreenCaptureIntent(), 10086);
        }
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
        pending = callback;
    }

    public void recognizeDegreeInfo(Activity activity, EvidenceCallback<DegreeValidResult> callback) {
        pending = callback;
    }

    public void recognizeGjjInfo(Activity activity, EvidenceCallback<GjjValidResult> callback) {
        pending = callback;
    }

    public void recognizeWldNameInfo(Activity activity, EvidenceCallback<WldNameValidResult> callback) {
        pending = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release(Context context) {
        pending = null;
    }

    /** Hands what the recognition read to the running recognition's callback. */
    @SuppressWarnings("unchecked")
    public <T> void deliver(T result) {
        ((EvidenceCallback<T>) pending).onResult(result);
    }
}
