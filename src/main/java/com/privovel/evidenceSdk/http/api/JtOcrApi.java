/*
 * Describes an OCR task request whose scene has no default, so callers pick one through setScene,
 * normally from the HB_ and JB_ constants. The constructor copies the company number from the
 * EvidenceSdk singleton. setImg attaches the image while refreshing user id, OCR id and a random
 * three-digit request number, and the fields are sent as a JSON body. HbMainResult is a separate
 * serializable holder for response values.
 */
package com.privovel.evidenceSdk.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.privovel.evidenceSdk.EvidenceSdk;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Random;

/**
 * @Interface ：vx/zfb金融 定制接口
 */

public class JtOcrApi implements IRequestApi,IRequestType {
    private String company_no ;
    private String ocr_id = "123456789";
    private String user_no = "1";
    /**
     * Stays null unless setScene is called, since no default is assigned here.
     */
    private String scene;//场景id
    private String is_last_scene = "0";
    private String biz_type = "BTL_ZFB";
    private String request_no = "123";
    private String img;
    private String img_time =  "";
    private String img_idx = "1";
    private Boolean need_anti_fraud = false;
    private int dev_type=2;

    public JtOcrApi() {
        this.company_no = EvidenceSdk.getInstance().getCompanyNo();
    }

    public JtOcrApi setImg(String img) {
        this.img = img;
        Random random = new Random();
        this.user_no = EvidenceSdk.getInstance().getUserId();
        this.ocr_id = EvidenceSdk.getInstance().getOcrId();
        // nextInt(999) yields 0 to 998; %03d pads it, so 42 becomes "042" and the value never
        // reaches 999.
        this.request_no = String.format("%03d", random.nextInt(999));
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/ocr/send_task_btl_zfb";
    }

    //场景
    // 花呗
    public static final String HB_MAIN = "hb_main_page";
    /**
     * Scene strings for setScene; all four go to the same endpoint with biz_type BTL_ZFB.
     */
    public static final String HB_CREDIT = "hb_credit_amount_page";
    // 借呗
    public static final String JB_MAIN = "jb_main_page";
    public static final String JB_CREDIT = "jb_credit_amount_page";


    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    public JtOcrApi setScene(String scene){
        this.scene = scene;
        return this;
    }

    /**
     * Serializable holder for result fields that exposes is_scene_valid and aux_scene through
     * getters and setters.
     */
    public static class HbMainResult implements Serializable {
        private String is_open;
        private String is_scene_valid;
        private String aux_scene;

        public String getAux_scene() {
            return aux_scene;
        }

        public String getIs_scene_valid() {
            return is_scene_valid;
        }

        public void setAux_scene(String aux_scene) {
            this.aux_scene = aux_scene;
        }

        public void setIs_scene_valid(String is_scene_valid) {
            this.is_scene_valid = is_scene_valid;
        }
    }


    /**
     * 指定场景值
     */
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {
    }

}
