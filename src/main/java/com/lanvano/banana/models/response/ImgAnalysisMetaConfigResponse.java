/*
 * Configuration for image analysis: switches for classification and OCR, width, height and size
 * bounds for detection, a per-user picture count, and accepted formats.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class ImgAnalysisMetaConfigResponse extends YqdBaseResponse {

    public MetaConfig body;

    public static class MetaConfig {
        public boolean classifySwitch;
        public boolean ocrSwitch;
        /**
         * Numeric bounds default to 0 when unset, and the format list to null.
         */
        public int maxWidthForDetect;
        public int maxHeightForDetect;
        public int maxSizeForDetect;
        public int minSizeForDetect;
        public int pictureCountPerUser;
        public List<String> formatListForDetect;
    }
}
