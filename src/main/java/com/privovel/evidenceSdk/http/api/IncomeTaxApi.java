/*
 * Describes one OCR task request sent as JSON, with the private fields holding the values sent.
 * The constructor reads the company number from the EvidenceSdk singleton. setImg then attaches
 * the image and replaces user id, OCR id and request number, and setScene swaps the default scene.
 */
package com.privovel.evidenceSdk.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.privovel.evidenceSdk.EvidenceSdk;

import java.util.Random;

/**
 * @Interface ：个税收入识别（v2)
 */

public class IncomeTaxApi implements IRequestApi,IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "/ocr/send_task_gs_offline_v2";
    }
    private String company_no ;
    /**
     * This ocr_id default differs from the other request classes, but setImg replaces it with the
     * singleton's OCR id.
     */
    private String ocr_id = "1234567891";
    private String user_no = "1";
    private String scene = "ucenter_page";//场景id
    private String is_last_scene = "0";
    private String biz_type = "BTL_GS";
    private String request_no = "123";
    private String img;
    private String img_time =  "";
    private String img_idx = "1";
    private boolean need_anti_fraud = false;
    private int dev_type=2;

    public IncomeTaxApi() {
        this.company_no = EvidenceSdk.getInstance().getCompanyNo();
    }
    public IncomeTaxApi setImg(String img) {
        this.img = img;
        Random random = new Random();
        this.user_no = EvidenceSdk.getInstance().getUserId();
        this.ocr_id = EvidenceSdk.getInstance().getOcrId();
        // Zero-padded to three digits from 0 to 998, for example 15 becomes "015"; the value is
        // never 999.
        this.request_no = String.format("%03d", random.nextInt(999));
        return this;
    }

    public IncomeTaxApi setScene(String scene){
        this.scene = scene;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
