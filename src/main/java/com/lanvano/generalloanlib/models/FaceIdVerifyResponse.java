/*
 * Response model for a verify call whose body holds an attack result, a key, best-image data and a
 * result code.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class FaceIdVerifyResponse extends YqdBaseResponse {
    public Body body;

    @Override
    public boolean isSuccess() {
        // Success needs the base check, a non-null body and a key that is neither null nor empty;
        // a body with a null key fails even when the base response succeeds.
        return super.isSuccess()
                && body != null
                && !TextUtils.isEmpty(body.key);
    }

    public class Body {
        public AttackResult attackResult;
        public String key;

        public String bestImage;
        /**
         * bestImageMd5  base64.decode(bestImage).toByteArray().md5 值
         */
        public String bestImageMd5;
        /**
         * 用该值算 bestImageMd5  暂存
         */
        public byte[] bestImageByte;
        /**
         * Kept as a string, so no code mapping is applied in this class.
         */
        public String resultCode;
    }
}
