/*
 * Response with an upload token, a key prefix, lists of pictures to classify and to upload, and a
 * flag limiting uploads to Wi-Fi.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class ImgAnalysisForClassifyResponse extends YqdBaseResponse {

    public ForClassify body;

    public static class ForClassify {
        public String uploadToken;
        public String keyPrefix;
        public List<String> pictureForClassify;
        public List<String> pictureForUpload;
        public boolean wifiUploadOnly;
    }
}
