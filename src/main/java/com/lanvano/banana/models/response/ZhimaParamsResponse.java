/*
 * Response model whose body carries three strings for a Zhima request: an app id, params and a
 * sign.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class ZhimaParamsResponse extends YqdBaseResponse {
    public static class ZhimaParams{
        public String zhimaAppId;

        public String params;

        public String sign;
    }

    public ZhimaParams body;


}
