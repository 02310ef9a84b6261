/*
 * Response whose body carries the Qiniu upload token.
 */
package com.lanvano.generalloanlib.models.response;

public class GetQiniuUploadTokenResponse extends YqdBaseResponse {
    public class UploadToken{
        public String uploadToken;
    }
    public UploadToken body;
}
