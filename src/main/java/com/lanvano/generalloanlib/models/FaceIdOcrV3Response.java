/*
 * Response model whose body reports the recognition provider, a side code, the provider's parse
 * result as a JSON string and an HTTP status code.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class FaceIdOcrV3Response extends YqdBaseResponse {
    public Body body;
    public static class Body {
        // 识别服务商 ；unknown：未知服务商 face++:face++服务商
        public String providerType;
        // 图片类型 side=0:身份证正面扫描件；side=1:身份证反面扫描件；side=2:证件识别识别异常；side=3：证件为正常的翻拍件；side=4：证件为复印件；side=5：证件为屏幕翻拍件
        public int side;

        /*
        如果是face++的身份识别解析结果，这里是解析后的Json
        */
        public String content;

        /**
         * Held as a plain int, so it reads 0 whenever the value was never set.
         */
        public int httpCode;
    }
}
