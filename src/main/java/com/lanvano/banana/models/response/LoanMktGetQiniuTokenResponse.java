/*
 * Response carrying one upload token string inside body.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class  LoanMktGetQiniuTokenResponse extends YqdBaseResponse {
    public UploadToken body;

    public class UploadToken {
        public String uploadToken;
    }
}
