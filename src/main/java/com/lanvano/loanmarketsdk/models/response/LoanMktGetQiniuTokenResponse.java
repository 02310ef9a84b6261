/*
 * Response for getQiniuToken; its body holds a single upload token string.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktGetQiniuTokenResponse extends YqdBaseResponse {

    public UploadToken body;

    public class UploadToken{
        public String uploadToken;
    }
}
