/*
 * Response whose body holds a bizToken and a sign, with success narrowed so that it requires a
 * token.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class FaceIdBizTokenResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public String bizToken;
        public String sign;

        public Body() {
        }
    }

    @Override // com.lanvano.generalloanlib.models.response.YqdBaseResponse
    public boolean isSuccess() {
        Body body;
        // Succeeds only when the base check passes, body is present and bizToken is neither null
        // nor empty; sign is not checked.
        return super.isSuccess() && (body = this.body) != null && !TextUtils.isEmpty(body.bizToken);
    }
}
