/*
 * Response listing pictures to run OCR on and abnormal pictures to upload; both lists are null
 * until set.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class ImgAnalysisForOcrResponse extends YqdBaseResponse {
    public ForOcr body;

    public static class ForOcr {
        public List<String> picturesForOcr;
        public List<String> abnormalListForUpload;
    }
}
