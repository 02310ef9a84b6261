/*
 * Response model for a verify call whose body carries a video key, an upload token and best-image
 * data, with a success rule that also depends on the body.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class FaceIdMktVerifyResponse extends YqdBaseResponse {
    public Body body;

    @Override
    public boolean isSuccess() {
        // Success needs the base check, a non-null body and a videoKey that is neither null nor
        // empty; a body whose videoKey is "" counts as a failure.
        return super.isSuccess()
                && body != null
                && !TextUtils.isEmpty(body.videoKey);
    }

    public class Body {
        public String videoKey;
        public String qiniuToken;
        public String imageBest;
        /**
         * bestImageMd5  base64.decode(imageBest).toByteArray().md5 值
         */
        public String bestImageMd5;
        /**
         * 用该值算 bestImageMd5  暂存
         */
        public byte[] bestImageByte;
    }
}
